/*
 * Stand-in for the external applications handler of the Easy Java Simulations library, written
 * for this project. The models configure no external application (their _externalInitCommand
 * answers null), so there is none to reset.
 */
package org.colos.ejs.library.external;

import org.colos.ejs.library.AbstractModel;

public class ExternalAppsHandler {
  public ExternalAppsHandler(AbstractModel model) {
  }

  /** Resets the initial conditions of the external applications: there are none. */
  public void resetIC() {
  }
}
