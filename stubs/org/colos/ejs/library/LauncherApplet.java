/*
 * Stand-in for the applet base of the Easy Java Simulations library, written for this project:
 * a Swing applet that shows the content of the model's main window.
 */
package org.colos.ejs.library;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JApplet;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

@SuppressWarnings("removal")
public abstract class LauncherApplet extends JApplet {
  protected AbstractModel _model;
  protected Simulation _simulation;
  protected View _view;

  public abstract void _reset();
  public abstract void _initialize();

  /** The frame that holds the applet, or null when it is in none. */
  public Frame getParentFrame() {
    Window window = SwingUtilities.getWindowAncestor(this);
    return window instanceof Frame ? (Frame) window : null;
  }

  /** Moves the content of the model's window of that name into the applet and hides the window. */
  public void captureWindow(AbstractModel model, String name) {
    Component window = model.getView().getComponent(name);
    setContentPane(((RootPaneContainer) window).getContentPane());
    setPreferredSize(window.getSize());
    window.setVisible(false);
  }
}
