/*
 * Stand-in for the model base class of the Easy Java Simulations library, which no registry
 * serves. Written for this project from the models' own calls; it hands every _play/_pause/...
 * call on to the model's Simulation.
 */
package org.colos.ejs.library;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.opensourcephysics.tools.ToolForData;

public abstract class AbstractModel {
  /** The command-line arguments the model was built with (null in an applet). */
  protected String[] __theArguments;
  /** The applet that holds the model, or null when it runs as a program. */
  protected LauncherApplet __theApplet;
  /** Hands trails on to the data tool set with ToolForData.setTool. */
  protected ToolForData _tools = new ToolForData();

  public abstract View getView();
  public abstract Simulation getSimulation();
  /** Sets the variables to their start values. */
  public abstract void reset();
  /** Prepares the solvers after a reset or a change of state. */
  public abstract void initialize();
  /** Evolves the model one step. */
  public abstract void step();
  /** Computes the values that depend on the state. */
  public abstract void update();
  public abstract void _resetSolvers();
  public abstract void _freeMemory();

  public boolean _isApplet() { return __theApplet != null; }
  public LauncherApplet _getApplet() { return __theApplet; }
  public void _play() { getSimulation().play(); }
  public void _pause() { getSimulation().pause(); }
  public void _step() { getSimulation().step(); }
  public void _reset() { getSimulation().reset(); }
  public void _initialize() { getSimulation().initialize(); }
  /** Pauses, frees the model's memory and closes its windows. */
  public void _onExit() { getSimulation().onExit(); }
  public void _println(String text) { System.out.println(text); }

  /** Formats a value with a DecimalFormat pattern, with a point as decimal separator. */
  public String _format(double value, String pattern) {
    return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(value);
  }
}
