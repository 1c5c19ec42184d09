// Stand-in for the Open Source Physics numerics, written for this project.
package org.opensourcephysics.numerics;

import java.util.ArrayList;
import java.util.List;

/** Steps an ODE by a fixed step size with a fixed-step solver, handling state events. */
public class ODEInterpolatorEventSolver {
  private final ODESolverInterpolator solver;
  private final List<GeneralStateEvent> events = new ArrayList<>();
  private double stepSize = 0.1, inner = 0.1, absTol, relTol, lastTime;
  private boolean best, estimate, exceptions;
  private GeneralStateEvent last;

  /** Creates an event solver around the given solver. */
  public ODEInterpolatorEventSolver(ODESolverInterpolator solver) {
    this.solver = solver;
  }

  /** Sets the step size and the internal step size to h. */
  public void initialize(double h) {
    stepSize = inner = h;
    last = null;
  }

  /** Sets the time advanced by one step(). */
  public void setStepSize(double h) {
    stepSize = h;
  }

  /** Sets the largest solver step taken inside one step(). */
  public void setInternalStepSize(double h) {
    inner = h;
  }

  /** Stores the tolerances (unused by fixed-step solvers). */
  public void setTolerances(double abs, double rel) {
    absTol = abs;
    relTol = rel;
  }

  /** Stores the flag (unused by fixed-step solvers). */
  public void setBestInterpolation(boolean b) {
    best = b;
  }

  /** Stores the flag (unused by fixed-step solvers). */
  public void setEstimateFirstStep(boolean b) {
    estimate = b;
  }

  /** On, a failed step throws IllegalStateException; off, it returns NaN. */
  public void setEnableExceptions(boolean b) {
    exceptions = b;
  }

  /** Adds an event to watch for. */
  public void addEvent(GeneralStateEvent e) {
    events.add(e);
  }

  /** Takes the state as it now is and forgets the last handled event. */
  public void reinitialize() {
    last = null;
  }

  /** Advances the ODE by one step size; returns the new time, or NaN on failure. */
  public double step() {
    for (double left = stepSize; left > 0;) {
      double[] s = solver.getODE().getState(), s0 = s.clone(), end, at = null;
      int n = s.length;
      double h = inner > 0 && inner < left ? inner : left, hit = h;
      solver.step(h);
      if (!finite(s)) return fail();
      end = s.clone();
      GeneralStateEvent first = null;
      for (GeneralStateEvent e : events) {
        int type = e.getTypeOfEvent();
        double tol = e.getTolerance(), a = e.evaluate(s0), v = e.evaluate(end), lo = 0, hi = h;
        if (e == last && s0[n - 1] == lastTime && Math.abs(a) <= tol || !fires(type, a, v, tol)) {
          continue;
        }
        double[] p = end;
        for (int i = 0; i < e.getMaxIterations() && Math.abs(v) > tol; i++) {
          double m = (lo + hi) / 2;
          System.arraycopy(s0, 0, s, 0, n);
          solver.step(m);
          v = e.evaluate(s);
          if (Math.abs(v) <= tol || fires(type, a, v, tol)) {
            hi = m;
            p = s.clone();
          } else lo = m;
        }
        if (first == null || hi < hit) {
          first = e;
          hit = hi;
          at = p;
        }
      }
      System.arraycopy(first == null ? end : at, 0, s, 0, n);
      left -= hit;
      if (first != null) {
        boolean stop = first.action();
        s = solver.getODE().getState();
        last = first;
        lastTime = s[s.length - 1];
        if (stop) break;
      }
    }
    double[] s = solver.getODE().getState();
    return finite(s) ? s[s.length - 1] : fail();
  }

  private static boolean fires(int type, double a, double v, double tol) {
    return type == 0 ? a > -tol && v < -tol : a > 0 ? v < 0 : a < 0 && v > 0;
  }

  private static boolean finite(double[] s) {
    for (double x : s) if (!Double.isFinite(x)) return false;
    return true;
  }

  private double fail() {
    if (exceptions) throw new IllegalStateException("ODE state is not finite");
    return Double.NaN;
  }
}
