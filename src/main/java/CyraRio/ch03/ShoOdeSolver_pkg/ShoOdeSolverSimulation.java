/*
 * Connects a ShoOdeSolver model to a newly built view and sets playback defaults, then names the
 * windows and fills in the view elements' titles, sizes, labels and icons. The constructor sets
 * the model's _simulation before it creates the view, because the view is built from this
 * simulation and stored back into the model's _view field. Setup ends with a reset and with
 * autoplay off.
 */
package CyraRio.ch03.ShoOdeSolver_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.TranslatorUtil;
import org.colos.ejs.library.utils.VideoUtilClass;

/**
* ShoOdeSolverSimulation extends Simulation.
*/
class ShoOdeSolverSimulation extends Simulation {
  /**
  * Constructor
  * @param _model the model
  * @param _name the name of the main window
  * @param _frame the parent frame
  * @param _codebase the codebase
  * @param _autoplayFirst whether autoplay is set before the reset
  */
  public ShoOdeSolverSimulation(ShoOdeSolver _model, String _name,Frame _frame, URL _codebase, boolean _autoplayFirst) {
		translatorUtil = new TranslatorUtil();
		videoUtil = new VideoUtilClass();
		// Under-EJS mode is on only when the osp_ejs system property is exactly "true". Any
		// exception while reading the property leaves it off.
		try { setUnderEjs("true".equals(System.getProperty("osp_ejs"))); }
		catch(Exception exc) { setUnderEjs(false); }
    setCodebase(_codebase);
    setModel(_model);
    _model._simulation = this;
    setView(_model._view = new ShoOdeSolverView(this,_name,_frame));
		// In an applet, the applet takes over the main window under the name mainFrame, which
		// matches getMainWindow.
		if (_model._isApplet()) _model._getApplet().captureWindow(_model,"mainFrame");
    // Animation is set to 10 frames per second, and the model supplies how many steps each frame
    // advances.
    setFPS(10);
    setStepsPerDisplay(_model._getStepsPerDisplay());
		// Autoplay always ends up false; only the order relative to reset() depends on _autoplayFirst.
		if(_autoplayFirst) { setAutoplay(false); reset(); }
		else { reset(); setAutoplay(false); }
		// The description page opens at 655 by 536.
		addDescriptionPage("SHO ODE Solver Solution","CyraRio/ch03/ShoOdeSolver/ShoOdeSolver.html",655,536);
  }
  /** 
  * Gets the list of window names
  * @return List<String>
  */
  public List<String> getWindowsList() {
     // Each call builds a new list, with the main window first and the data window second.
     List<String> names = new ArrayList<String>();
     names.add("mainFrame");
     names.add("dataFrame");
     return names;
  }
  /** 
  * Gets the name of the main window
  * @return String 
  */
  public String getMainWindow() {
     return "mainFrame";
  }
  /**
  * Sets the locale for the view.
  */
  protected void setViewLocale() {
    // Lookups that are not followed by setProperty only fetch the element here. Sizes are given as
    // "width,height" strings.
    getView().getElement("mainFrame").setProperty("title","Simple harmonic oscillator").setProperty("size","425,262");
    getView().getElement("shoPlottingPanel");
    getView().getElement("massShape");
    getView().getElement("vArrow");
    getView().getElement("forceArrow");
    getView().getElement("forceText").setProperty("text","force");
    getView().getElement("controlPanel");
    getView().getElement("buttonPanel").setProperty("size","150,24");
    getView().getElement("startStopButton").setProperty("imageOn","/org/opensourcephysics/resources/controls/images/play.gif").setProperty("imageOff","/org/opensourcephysics/resources/controls/images/pause.gif");
    getView().getElement("stepButton").setProperty("image","/org/opensourcephysics/resources/controls/images/stepforward.gif");
    getView().getElement("resetTimeButton").setProperty("image","/org/opensourcephysics/resources/controls/images/reset1.gif");
    getView().getElement("resetButton").setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif");
    getView().getElement("inputPanel");
    getView().getElement("tPanel");
    getView().getElement("tLabel").setProperty("text","t = ");
    getView().getElement("tField");
    getView().getElement("dtPanel");
    // The label text contains the Delta symbol in $...$ notation, with the backslash escaped for
    // Java.
    getView().getElement("dtLabel").setProperty("text"," $\\Delta$t = ");
    getView().getElement("dtField");
    getView().getElement("dataFrame").setProperty("title","Position and Velocity").setProperty("size","427,298");
    getView().getElement("dataPlottingPanel").setProperty("menuName","Position and Velocity Data").setProperty("titleX","t").setProperty("titleY","x and v_x");
    getView().getElement("xTrail").setProperty("menuName","Position Data").setProperty("xLabel","t").setProperty("yLabel","x");
    getView().getElement("vxTrail").setProperty("menuName","Velocity Data").setProperty("xLabel","t").setProperty("yLabel","vx");
    getView().getElement("analysisControlPanel");
		getView().getElement("clearButton").setProperty("image","/org/opensourcephysics/resources/controls/images/erase.gif").setProperty("tooltip","Clears the data.");
    getView().getElement("toolButton").setProperty("image","/org/opensourcephysics/resources/controls/images/wrench_monkey.gif");
		// The superclass locale handling runs after all of the element settings above.
		super.setViewLocale();
	}
}
