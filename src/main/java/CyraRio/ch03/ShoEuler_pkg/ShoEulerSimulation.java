/*
 * Links the ShoEuler model to its simulation and view. The constructor stores this simulation and
 * a new ShoEulerView in the model, sets the frame rate and steps per display, resets the variables
 * with autoplay off, and adds a description page. getWindowsList and getMainWindow supply the
 * window names. setViewLocale fixes the titles, sizes, labels and button images of the view
 * elements.
 */
package CyraRio.ch03.ShoEuler_pkg;

/**
 * This class contains all information about the Simulation for use by the Model.
 */
class ShoEulerSimulation extends org.colos.ejs.library.Simulation {
	public ShoEulerSimulation (  final ShoEuler _model, final String _name, final java.awt.Frame _frame,
      final java.net.URL _codebase, final boolean _autoplayFirst) {
    translatorUtil = new org.colos.ejs.library.utils.TranslatorUtil();
    videoUtil = new org.colos.ejs.library.utils.VideoUtilClass();
    try {
      // Under-EJS mode needs osp_ejs to equal exactly "true". A missing property, or any exception
      // while reading it, leaves the mode false.
      setUnderEjs ("true".equals (System.getProperty("osp_ejs")));
    } catch (Exception e) {
      setUnderEjs (false);
    }
    setCodebase (_codebase);
    setModel (_model);
    // The view is built with this simulation and then registered with setView, so getView returns
    // it once the constructor finishes.
    _model._simulation = this;
    _model._view = new ShoEulerView (this, _name, _frame);
    setView (_model._view);
    if (_model._isApplet()) _model._getApplet().captureWindow (_model,"mainFrame");
    setFPS(10);
    // The model returns 1 here, so there is one model step per display.
    setStepsPerDisplay (_model._getStepsPerDisplay());
		// Both branches call reset once and leave autoplay false. Only the order differs: with
		// _autoplayFirst, autoplay is turned off before reset; otherwise it is turned off after.
		if (_autoplayFirst) {
			setAutoplay(false);// Disable autoplay while initializing
      reset();              // Initialize problem-defined variables
		}
		else {
      reset();              // Initialize problem-defined variables
			setAutoplay(false);
		}
    addDescriptionPage ("Falling Ball Visualization", "CyraRio/ch03/ShoEuler/ShoEuler.html", 655,536);
  }

  public java.util.List<String> getWindowsList() {
    java.util.List<String> _list = new java.util.ArrayList<String>();
    _list.add("mainFrame");
    _list.add("dataFrame");
    return _list;
  }
  public String getMainWindow() { return "mainFrame"; }
  /**
   * Sets the locale-dependent properties of the view elements
   */
  protected void setViewLocale () {
    // Each element is looked up by name, and any chained setProperty calls give it fixed text, a
    // size or an image.
    getView().getElement("mainFrame")
      .setProperty("title", "Simple harmonic oscillator")
      .setProperty("size", "425,262");
    getView().getElement("shoPlottingPanel");
    getView().getElement("massShape");
    getView().getElement("vArrow");
    getView().getElement("forceArrow");
    getView().getElement("forceText")
      .setProperty("text", "force");
    getView().getElement("controlPanel");
    getView().getElement("buttonPanel")
      .setProperty("size", "150,24");
    getView().getElement("startStopButton")
      .setProperty("imageOn", "/org/opensourcephysics/resources/controls/images/play.gif")
      .setProperty("imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif");
    getView().getElement("stepButton")
      .setProperty("image", "/org/opensourcephysics/resources/controls/images/stepforward.gif");
    getView().getElement("resetTimeButton")
      .setProperty("image", "/org/opensourcephysics/resources/controls/images/reset1.gif");
    getView().getElement("resetButton")
      .setProperty("image", "/org/opensourcephysics/resources/controls/images/reset.gif");
    getView().getElement("inputPanel");
    getView().getElement("tPanel");
    getView().getElement("tLabel")
      .setProperty("text", "t = ");
    getView().getElement("tField");
    getView().getElement("dtPanel");
    getView().getElement("dtLabel")
      .setProperty("text", " $\\Delta$t = ");
    getView().getElement("dtField");
    getView().getElement("dataFrame")
      .setProperty("title", "Position and Velocity")
      .setProperty("size", "427,298");
    getView().getElement("dataPlottingPanel")
      .setProperty("titleX", "t")
      .setProperty("titleY", "x and v_x");
    getView().getElement("xTrail");
    getView().getElement("vxTrail");
    // The superclass version runs last, after every element above has its properties.
    super.setViewLocale();
  }
  
}
