package CyraRio.ch03.FallingParticle_pkg;

import java.awt.Frame;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

//--------------------------------------------------------------------------------------------------
// Source file to be used by Easy Java Simulations
// defines extensions of the LauncherApplet class
//--------------------------------------------------------------------------------------------------

public class FallingParticleApplet extends LauncherApplet {
	static {
		// Do not load the translator and export tools
		OSPRuntime.loadTranslatorTool = false;
		// Set in a static block so the flags are in place before init() runs.
		OSPRuntime.loadExportTool = false;
	}

	@Override
	public void init() {
		super.init();
		// Resources are searched relative to the applet's code base first, then by the plain
		// relative path.
		ResourceLoader.addSearchPath(getCodeBase() + "PhysicsModeling/ch03/");
		ResourceLoader.addSearchPath("PhysicsModeling/ch03/");
		// With a parent frame the view builds into "mainFrame"; otherwise it gets no window name
		// or frame.
		if (getParentFrame() != null && getParentFrame() instanceof Frame) {
			_model = new FallingParticle("mainFrame", getParentFrame(), getCodeBase(), this, null, true);
			_simulation = _model.getSimulation();
			_view = _model.getView();
		}
		else {
			_model = new FallingParticle(null, null, getCodeBase(), this, null, true);
			_simulation = _model.getSimulation();
			_view = _model.getView();
		}
		// Called only after the model, simulation and view fields are set.
		_simulation.initEmersion();
	}

	/**
	 * Resets the applet
	 */
	@Override
	public void _reset() {
		_model._reset();
	}

	/**
	 * Initializes the applet
	 */
	@Override
	public void _initialize() {
		_model._initialize();
	}

	/*
	 * Stops the applet
	 */
	@Override
	public void stop() {
		_model._onExit();
	}
}
