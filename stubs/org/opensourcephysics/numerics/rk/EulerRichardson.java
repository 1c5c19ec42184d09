// Stand-in for the Open Source Physics numerics, written for this project.
package org.opensourcephysics.numerics.rk;

import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODESolverInterpolator;

/** Midpoint method: s += h f(s + h/2 f(s)). */
public class EulerRichardson extends ODESolverInterpolator {
  /** Creates an Euler-Richardson solver for the given ODE. */
  public EulerRichardson(ODE ode) {
    super(ode);
  }

  /** Advances the ODE's state in place by h. */
  public void step(double h) {
    double[] s = ode.getState(), k = rate(add(s, h / 2, rate(s)));
    for (int i = 0; i < s.length; i++) s[i] += h * k[i];
  }
}
