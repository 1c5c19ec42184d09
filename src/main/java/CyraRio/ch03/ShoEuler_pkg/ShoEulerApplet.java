/*
 * Runs the ShoEuler model inside an applet: init builds the model and keeps its simulation and
 * view, and the reset, initialize and stop calls are passed on to that model.
 */
package CyraRio.ch03.ShoEuler_pkg;

/**
 * An applet for ShoEuler
 */
public class ShoEulerApplet extends org.colos.ejs.library.LauncherApplet {

  static {
  	org.opensourcephysics.display.OSPRuntime.loadTranslatorTool = false;
  	org.opensourcephysics.display.OSPRuntime.loadExportTool = false;
  }
  
	public void init() {
		super.init();
		org.opensourcephysics.tools.ResourceLoader.addSearchPath(getCodeBase() + "PhysicsModeling/ch03/");
		org.opensourcephysics.tools.ResourceLoader.addSearchPath("PhysicsModeling/ch03/");
		// With a parent frame, the model is built named "mainFrame" in that frame; otherwise the
		// name and frame are both null.
		if (getParentFrame() != null && getParentFrame() instanceof java.awt.Frame) {
      _model = new ShoEuler("mainFrame",getParentFrame(),getCodeBase(),this,null,true);
      _simulation = _model.getSimulation();
      _view = _model.getView();
		}
		else {
      _model = new ShoEuler(null,null,getCodeBase(),this,null,true);
      _simulation = _model.getSimulation();
      _view = _model.getView();
    }
    _simulation.initEmersion();
	}

	public void _reset() {
    _model._reset();
	}

	public void _initialize() {
    _model._initialize();
	}

  public void stop() {
    _model._onExit();
  }

}
