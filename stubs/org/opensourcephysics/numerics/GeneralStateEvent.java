// Stand-in for the Open Source Physics numerics, written for this project.
package org.opensourcephysics.numerics;

/** A condition on the state that the event solver watches for. */
public interface GeneralStateEvent {
  /** Returns 0 (fires when evaluate falls below -tolerance) or 2 (fires on a sign change). */
  int getTypeOfEvent();

  /** Returns the root-finding method (the stand-in always bisects). */
  int getRootFindingMethod();

  /** Returns the most bisection iterations used to locate the event. */
  int getMaxIterations();

  /** Returns the largest |evaluate| accepted at the located event. */
  double getTolerance();

  /** Returns the value whose crossing defines the event. */
  double evaluate(double[] state);

  /** Acts at the event; returns true to end the current step there. */
  boolean action();
}
