// Stand-in for the Open Source Physics numerics, written for this project.
package org.opensourcephysics.numerics.rk;

import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODESolverInterpolator;

/** Classic fourth-order Runge-Kutta. */
public class RK4 extends ODESolverInterpolator {
  /** Creates an RK4 solver for the given ODE. */
  public RK4(ODE ode) {
    super(ode);
  }

  /** Advances the ODE's state in place by h. */
  public void step(double h) {
    double[] s = ode.getState(), k1 = rate(s), k2 = rate(add(s, h / 2, k1));
    double[] k3 = rate(add(s, h / 2, k2)), k4 = rate(add(s, h, k3));
    for (int i = 0; i < s.length; i++) s[i] += h / 6 * (k1[i] + 2 * k2[i] + 2 * k3[i] + k4[i]);
  }
}
