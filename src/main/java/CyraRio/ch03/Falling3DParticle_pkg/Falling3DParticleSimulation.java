/*
 * Simulation controller for the falling-ball model. Its constructor links the model to a new
 * Falling3DParticleView, sets the frame rate and steps per display, and resets the model.
 * setViewLocale then fills in the view's window title, sizes, labels, tooltip and button images.
 * The only window it reports is mainFrame.
 */
package CyraRio.ch03.Falling3DParticle_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.TranslatorUtil;
import org.colos.ejs.library.utils.VideoUtilClass;

class Falling3DParticleSimulation extends Simulation {

  public Falling3DParticleSimulation(Falling3DParticle _model, String _windowName,
                       java.awt.Frame _frame, java.net.URL _codebase, boolean _autoplayFirst) {
   	translatorUtil = new TranslatorUtil();
    videoUtil = new VideoUtilClass();
	  try { setUnderEjs("true".equals(System.getProperty("osp_ejs"))); }
	  catch (Exception exc) { setUnderEjs(false); }
    setCodebase(_codebase);
    setModel(_model);
    // Sets the model's back-references here because the model's constructor assigns its own
    // _simulation only after this constructor returns.
    _model._simulation = this;
    _model._view = new Falling3DParticleView(this,_windowName,_frame);
    setView(_model._view);
    // When the model runs inside an applet, the applet takes over the mainFrame window.
    if (_model._isApplet()) _model._getApplet().captureWindow(_model,"mainFrame");
    setFPS(10);
    // The model returns 1, so each displayed frame follows one ODE step. At 10 frames per second
    // and the model's 0.02 step size, simulated time advances about 0.2 per second of wall time.
    setStepsPerDisplay(_model._getStepsPerDisplay());
    // Both branches leave autoplay off; they differ only in whether it is switched off before or
    // after reset runs.
    if (_autoplayFirst) { setAutoplay(false);reset(); } else { reset(); setAutoplay(false); }

    // ----   Build the help pages   ----
    addDescriptionPage("Falling 3D Particle","CyraRio/ch03/Falling3DParticle/Falling3DParticle.html",655,536);
  }

  public java.util.List<String> getWindowsList() {
    List<String> windows = new ArrayList<String>();
    windows.add("mainFrame");
    return windows;
  }

  /**
   * Must match the name in getWindowsList and in the applet's captureWindow call.
   */
  public String getMainWindow() { return "mainFrame"; }

  protected void setViewLocale() {
    // Each setProperty returns the element, so several properties can be chained in one statement.
    // Elements fetched without a setProperty get nothing from this method.
    getView().getElement("mainFrame").setProperty("title","Free Fall 3D")
                 .setProperty("size","448,559");
    getView().getElement("drawingPanel3D").setProperty("xFormat","null")
                 .setProperty("yFormat","null");
    getView().getElement("tableTopShape");
    getView().getElement("ballShape");
    getView().getElement("velocityArrow");
    getView().getElement("controlPanel");
    getView().getElement("buttonPanel")
                 .setProperty("size","120,22");
    getView().getElement("startStopButton")
                 .setProperty("imageOn","/org/opensourcephysics/resources/controls/images/play.gif")
                 .setProperty("imageOff","/org/opensourcephysics/resources/controls/images/pause.gif");
    getView().getElement("stepButton")
                 .setProperty("image","/org/opensourcephysics/resources/controls/images/stepforward.gif");
    getView().getElement("resetButton")
                 .setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif");
    getView().getElement("paramPanel");
    getView().getElement("kPanel");
    getView().getElement("kLabel")
                 .setProperty("text"," k = ")
                 .setProperty("tooltip","Coefficient of restitution.");
    getView().getElement("kField")
                 .setProperty("size","0,23");
    getView().getElement("velocityPanel");
    getView().getElement("vLabel")
                 .setProperty("text"," v = ");
    getView().getElement("vField")
                 .setProperty("size","0,23");
    getView().getElement("tPanel");
    getView().getElement("tLabel")
                 .setProperty("text"," t = ");
    getView().getElement("tField")
                 .setProperty("size","0,23");
    getView().getElement("perspectiveButtonPanel");
    getView().getElement("perspective")
                 .setProperty("text","perspective");
    getView().getElement("noPerspective")
                 .setProperty("text","no perspective");
    getView().getElement("xy")
                 .setProperty("text","xy");
    getView().getElement("xz")
                 .setProperty("text","xz");
    getView().getElement("yz")
                 .setProperty("text","yz");
    // The superclass call comes last, after every element above has its text and sizes.
    super.setViewLocale();
  }

}
