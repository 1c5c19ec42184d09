// Stand-in for the Open Source Physics numerics, written for this project.
package org.opensourcephysics.numerics;

/** A system of first-order ODEs whose state's last component is the time. */
public interface ODE {
  /** Returns the state array, which solvers advance in place. */
  double[] getState();

  /** Writes the derivatives at state into rate. */
  void getRate(double[] state, double[] rate);
}
