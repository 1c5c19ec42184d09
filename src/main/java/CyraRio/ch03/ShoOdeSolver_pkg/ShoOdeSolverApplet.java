/*
 * Runs the oscillator model inside an applet. On init it registers resource search paths, builds a
 * ShoOdeSolver, and keeps the model's simulation and view. The reset, initialize and stop hooks
 * all forward to that model.
 */
package CyraRio.ch03.ShoOdeSolver_pkg;

import java.awt.Frame;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class ShoOdeSolverApplet extends LauncherApplet {
	static {
		OSPRuntime.loadTranslatorTool = false;
		OSPRuntime.loadExportTool = false;
	}
	public void init() {
		super.init();
		ResourceLoader.addSearchPath(getCodeBase()+"PhysicsModeling/ch03/");
		ResourceLoader.addSearchPath("PhysicsModeling/ch03/");
		// When a parent Frame exists, the main window is tied to it under the name mainFrame;
		// otherwise both the name and the frame are passed as null.
		if (getParentFrame()!=null && getParentFrame() instanceof Frame)  {
			_model = new ShoOdeSolver("mainFrame",getParentFrame(),getCodeBase(),this,null,true);
			_simulation = _model.getSimulation();
			_view = _model.getView();
		}
		else {
			_model = new ShoOdeSolver(null,null,getCodeBase(),this,null,true);
			_simulation = _model.getSimulation();
			_view = _model.getView();
		}
		// This runs once, only after either branch has set _simulation.
		_simulation.initEmersion();
	}
	/**
	* Resets this model to its initial values.
	*/
	public void _reset() {
		_model._reset();
	}
	/**
	* Initializes the model.
	*/
	public void _initialize() {
		_model._initialize();
	}
	/**
	* Called when this model is stopped.
	*/
	public void stop() {
		_model._onExit();
	}
}
