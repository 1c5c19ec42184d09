/*
 * Applet entry point that builds a Falling3DParticle model inside the browser, keeps that model's
 * simulation and view, and hands reset, initialize and stop on to the model.
 */
package CyraRio.ch03.Falling3DParticle_pkg;

import java.awt.Frame;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class Falling3DParticleApplet extends LauncherApplet {

  static {
    // Runs once when the class loads, before any applet instance exists, so these tools stay off
    // for the whole run.
    OSPRuntime.loadTranslatorTool = false;
    OSPRuntime.loadDataTool = false;
    OSPRuntime.loadFourierTool = false;
    OSPRuntime.loadExportTool = false;
  }

  /**
   * Initialize the applet
   */
  @Override
public void init() {
    super.init();
    org.opensourcephysics.tools.ResourceLoader.addSearchPath(getCodeBase()+"PhysicsModeling/ch03/");
    org.opensourcephysics.tools.ResourceLoader.addSearchPath("PhysicsModeling/ch03/");

		// With a parent frame, the model gets that frame and the window name mainFrame; otherwise
		// it gets neither and only the codebase.
		if ((getParentFrame()!=null) && (getParentFrame()instanceof Frame)) {
    	_model = new Falling3DParticle("mainFrame",getParentFrame(),getCodeBase(),this,null,true);
  		_simulation = _model.getSimulation();
    	_view = _model.getView();
    }
    else { 
    	_model = new Falling3DParticle(null,null,getCodeBase(),this,null,true);
  		_simulation = _model.getSimulation();
    	_view = _model.getView();
    }
    _simulation.initEmersion();
  }

  @Override
public void _reset() { _model._reset(); }

  @Override
public void _initialize() { _model._initialize(); }

  @Override
public void stop() { _model._onExit(); }

}
