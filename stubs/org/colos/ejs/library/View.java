/*
 * Stand-in for the view interface of the Easy Java Simulations library, written for this
 * project. The project's views implement it through control.EjsControl.
 */
package org.colos.ejs.library;

import java.awt.Component;

import org.colos.ejs.library.control.ControlElement;

public interface View {
  /** The element of that name, whose properties setProperty sets. */
  ControlElement getElement(String name);
  /** The Swing component of the element of that name, or null when it has none. */
  Component getComponent(String name);
  /** Empties every trail of the view. */
  void clearData();
  /** Shows the model's current values. */
  void update();
}
