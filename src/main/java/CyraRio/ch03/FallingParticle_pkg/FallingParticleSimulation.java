/*
 * Builds the simulation that joins the falling-particle model to its view and sets how that view
 * is shown. The constructor registers the model, creates the view, stores it on both objects and
 * sets the frame rate and steps per display. It then resets with autoplay left off, whichever
 * order the flag picks. The two overrides name the windows, and setViewLocale fills in the titles,
 * sizes, images and tooltips of the named view elements.
 */
package CyraRio.ch03.FallingParticle_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.TranslatorUtil;
import org.colos.ejs.library.utils.VideoUtilClass;

//--------------------------------------------------------------------------------------------------
// Source file to be used by Easy Java Simulations
// defines the simulation (title, multiple page options and description)
//--------------------------------------------------------------------------------------------------

class FallingParticleSimulation extends Simulation {

	public FallingParticleSimulation(FallingParticle _model, String _name, Frame _frame, URL _codebase, boolean _autoplayFirst) {
		translatorUtil = new TranslatorUtil();
		videoUtil = new VideoUtilClass();
		// check if under ejs
		try {
			setUnderEjs("true".equals(System.getProperty("osp_ejs")));
		} catch (Exception exc) { setUnderEjs(false); 	// property not accessible
		}
		// create the view
		setCodebase(_codebase);
		setModel(_model);
		// The model assigns _simulation only after this constructor returns, so setting it here
		// makes it available while the view is built and reset runs.
		_model._simulation = this; // to make sure
		// The view goes into the model's _view field and into this simulation, and the model's
		// constructor later reads it back through getView.
		setView(_model._view = new FallingParticleView(this, _name, _frame));
		if (_model._isApplet()) // when the view is for an applet, the initialization has to be on the applet level
			_model._getApplet().captureWindow(_model, "mainFrame");
		setFPS(10);
		// The model returns 1, so the view is updated after every single step.
		setStepsPerDisplay(_model._getStepsPerDisplay());
		// The application and applet constructors pass true, so autoplay is cleared before reset;
		// the no-argument constructor passes false, so it is cleared after. Autoplay ends up off
		// in both cases.
		if (_autoplayFirst) {
			setAutoplay(false);
			reset();
		}
		else {
			reset();
			setAutoplay(false);
		}

		addDescriptionPage("Falling Particle", "CyraRio/ch03/FallingParticle/FallingParticle.html", 650, 508);
	}

	@Override
	public List<String> getWindowsList() {
		java.util.List<String> list = new ArrayList<String>();
		// These names must match the frame elements configured in setViewLocale, and the first one
		// is also the main window.
		list.add("mainFrame");
		list.add("dataFrame");
		return list;
	}

	@Override
	public String getMainWindow() {
		return "mainFrame";
	}

	@Override
protected void setViewLocale() {
  // Locale-dependent properties of the view elements (titles, labels, images, tooltips)
  getView().getElement("mainFrame").setProperty("title","Falling Ball").setProperty("size","317,401");
  getView().getElement("ballPlottingPanel").setProperty("menuName","Ball Drawing");
  getView().getElement("ballShape");
  getView().getElement("vArrow");
  getView().getElement("controlPanel");
  getView().getElement("buttonPanel").setProperty("size","150,24");
  // The imageOn and imageOff pictures belong to the toggle whose on and off actions call _play and
  // _pause in the model.
  getView().getElement("startStopButton").setProperty("imageOn","/org/opensourcephysics/resources/controls/images/play.gif").setProperty("imageOff","/org/opensourcephysics/resources/controls/images/pause.gif");
  getView().getElement("stepButton").setProperty("image","/org/opensourcephysics/resources/controls/images/stepforward.gif");
  getView().getElement("resetTimeButton").setProperty("image","/org/opensourcephysics/resources/controls/images/reset1.gif").setProperty("tooltip","Resets the time.");
  getView().getElement("resetButton").setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif");
  getView().getElement("inputPanel");
  getView().getElement("tPanel");
  getView().getElement("tLabel").setProperty("text","t = ");
  getView().getElement("tField");
  getView().getElement("dtPanel");
  getView().getElement("dtLabel").setProperty("text"," $\\Delta$t = ");
  getView().getElement("dtField");
  getView().getElement("dataFrame").setProperty("title","Position Plot").setProperty("size","576,404");
  getView().getElement("dataPlottingPanel").setProperty("menuName","Postion Plot").setProperty("titleX","t").setProperty("titleY","y");
  getView().getElement("yTrail").setProperty("menuName","Numeric Solution");
  getView().getElement("analysisControlPanel");
  getView().getElement("clearButton").setProperty("image","/org/opensourcephysics/resources/controls/images/erase.gif").setProperty("tooltip","Clears the data.");
  getView().getElement("toolButton").setProperty("image","/org/opensourcephysics/resources/controls/images/wrench_monkey.gif");
    super.setViewLocale();
  }
}
