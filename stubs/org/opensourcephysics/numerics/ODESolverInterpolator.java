// Stand-in for the Open Source Physics numerics, written for this project.
package org.opensourcephysics.numerics;

/** A fixed-step solver that advances its ODE's own state array in place. */
public abstract class ODESolverInterpolator {
  /** The ODE being solved. */
  protected final ODE ode;

  /** Creates a solver for the given ODE. */
  protected ODESolverInterpolator(ODE ode) {
    this.ode = ode;
  }

  /** Returns the ODE being solved. */
  public ODE getODE() {
    return ode;
  }

  /** Advances ode.getState() in place by h. */
  public abstract void step(double h);

  /** Returns the rate at state s in a new array. */
  protected double[] rate(double[] s) {
    double[] r = new double[s.length];
    ode.getRate(s, r);
    return r;
  }

  /** Returns s + h r in a new array. */
  protected static double[] add(double[] s, double h, double[] r) {
    double[] p = new double[s.length];
    for (int i = 0; i < s.length; i++) p[i] = s[i] + h * r[i];
    return p;
  }
}
