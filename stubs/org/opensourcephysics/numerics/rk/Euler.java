// Stand-in for the Open Source Physics numerics, written for this project.
package org.opensourcephysics.numerics.rk;

import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODESolverInterpolator;

/** Explicit Euler: s += h f(s). */
public class Euler extends ODESolverInterpolator {
  /** Creates an Euler solver for the given ODE. */
  public Euler(ODE ode) {
    super(ode);
  }

  /** Advances the ODE's state in place by h. */
  public void step(double h) {
    double[] s = ode.getState(), k = rate(s);
    for (int i = 0; i < s.length; i++) s[i] += h * k[i];
  }
}
