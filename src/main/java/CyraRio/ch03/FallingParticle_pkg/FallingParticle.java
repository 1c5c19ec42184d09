package CyraRio.ch03.FallingParticle_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

import javax.swing.JOptionPane;

import org.colos.ejs.library.AbstractModel;
import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.external.ExternalApp;
import org.colos.ejs.library.external.ExternalAppsHandler;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.numerics.GeneralStateEvent;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODEInterpolatorEventSolver;
import org.opensourcephysics.numerics.ODESolverInterpolator;
import org.opensourcephysics.numerics.rk.RK4;
import org.opensourcephysics.tools.ResourceLoader;
import org.opensourcephysics.tools.ToolForData;
import org.opensourcephysics.tools.ToolForDataFull;

//--------------------------------------------------------------------------------------------------
// Source file to be used by Easy Java Simulations
// declarations for variables and methods common to all customizations
//--------------------------------------------------------------------------------------------------

public class FallingParticle extends AbstractModel {
	static {
		// Runs once when the class loads, so the full data tool is in place before any model or
		// view is built.
		ToolForData.setTool(new ToolForDataFull());
	}

	//--------------------------------------------------------------------------------------------------
	// Common variables and methods
	//--------------------------------------------------------------------------------------------------
	public FallingParticleSimulation _simulation = null;
	public FallingParticleView _view = null;
	public FallingParticle _model = this;

	/**
	 * Maps an ODE page name to its solver wrapper. Each _ODE_evolution1 constructor puts itself
	 * here, so a later reset() replaces the entry under the same key.
	 */
	protected Hashtable<String, __PrivateODE> _privateOdesList = new Hashtable<String, __PrivateODE>();
	/**
	 * Gets an event solver specific for a certain ODE
	 * @param odeName String
	 * @return ODEInterpolatorEventSolver
	 */
	public ODEInterpolatorEventSolver _getEventSolver(String odeName) {
		try {
			// An unknown name makes get return null. The resulting NullPointerException is caught,
			// so callers get null instead of an exception.
			return _privateOdesList.get(odeName).__getEventSolver();
		}
		catch (Exception exc) {
			return null;
		}
	}

	/**
	 * Sets the class for the Solver.
	 *
	 * The class should be a class implementing the interface org.opensourcephysics.numerics.ODESolverInterpolator and
	 * should have a constructor with a single argument of type org.opensourcephysics.numerics.ODE.
	 * @param odeName String
	 * @param solverClass Class<?>
	 */
	public void _setSolverClass(String odeName, Class<?> solverClass) {
		try {
			// Any exception lands here, including an unknown name. Failures while rebuilding the
			// solver are caught inside __initializeSolver, not here.
			_privateOdesList.get(odeName).__setSolverClass(solverClass);
		}
		catch (Exception exc) {
			System.err.println("There is no ODE with this name " + odeName);
		}
	}

	/**
	 * This is the default
	 *
	 * @return int
	 */
	public int _getStepsPerDisplay() {
		// One model step per display frame. FallingParticleSimulation passes this value to
		// setStepsPerDisplay.
		return 1;
	}

	/**
	 * Gets the path to the EJS xml file for this model
	 * @return String
	 */
	public static String _getEjsModel() {
		return "CyraRio/ch03/FallingParticle.xml";
	}

	/**
	 * Gets the path to this model
	 * @return String
	 */
	public static String _getModelDirectory() {
		return "PhysicsModeling/ch03/";
	}

	/**
	 * Gets the list of resources used by this model
	 * @return Set<String>
	 */
	public static Set<String> _getEjsResources() {
		Set<String> list = new HashSet<String>();
		list.add("CyraRio/ch03/FallingParticle/falling.txt");
		list.add("CyraRio/ch03/FallingParticle/FallingParticle.html");
		list.add("CyraRio/ch03/FallingParticle/Fallinng2DBall.gif");
		list.add("CyraRio/ch03/FallingParticle/FallingParticle.html");
		return list;
	}

	/**
	 * The main method to run as standalone. Make sure that the EJS library is reachable.
	 *
	 * Some options can be specified as "-switch":
	 * 		-_lookAndFeel lookAndFeelName
	 * 		-_decorateWindows
	 * 		-_doNotDecorateWindows
	 */
	public static void main(String[] args) {
		String laf = null;
		boolean decorate = true;
		if (args != null) {
			for (int i = 0; i < args.length; i++) {
				if (args[i].equals("-_lookAndFeel")) { // sets look and feel
					// Consumes the following argument as the look-and-feel name and skips it in
					// the loop.
					laf = args[++i];
				}
				else if (args[i].equals("-_decorateWindows")) { // decorate windows in look and feel
					decorate = true;
				}
				else if (args[i].equals("-_doNotDecorateWindows")) { // do not decorate windows in look and feel
					decorate = false;
				}
			}
		}
		// The decorate switch has an effect only together with -_lookAndFeel.
		if (laf != null) OSPRuntime.setLookAndFeel(decorate, laf);
		// Add search path for resources
		ResourceLoader.addSearchPath("PhysicsModeling/ch03/");
		// See if it runs inside Ejs
		boolean insideEjs = false;
		try {
			// The osp_ejs property marks a launch from EJS. If reading it throws, the program runs
			// as stand-alone.
			if (System.getProperty("osp_ejs")!=null) {
				Simulation.setPathToLibrary("C:/ejs/EJS_4.2/bin/config/");
				insideEjs = true;
			}
		}
		catch (Exception _e) {}
		// Define the default screen if needed
		try {
			// The screen property is optional. If it is missing or not a number, parseInt throws,
			// the exception is swallowed, and the default screen stays.
			EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen")));
		}
		catch (Exception _e) {}
		// Start the simulation
		if (!insideEjs) {
			// Sets the path to the Ejs library if it is not set (ie when run as stand-alone)
			Simulation.setPathToLibrary("C:/ejs/EJS_4.2/bin/config/");
		}
		new FallingParticle(args);
	}

	/**
	 * The main constructor. Creates the simulation and the view.
	 *
	 */
	public FallingParticle() {
		// autoplayStart is false here, so the simulation resets before autoplay is set.
		this(null, null, null, null, null, false); // called for EJS
	}

	/**
	 * Constructor when running as application
	 * @param args String[] The application arguments if any
	 */
	public FallingParticle(String[] args) {
		this(null, null, null, null, args, true); // called if run as application
	}

	/**
	 * General constructor
	 * @param windowName
	 * @param viewParent Frame
	 * @param codeBase URL
	 * @param applet LauncherApplet
	 * @param args String[]
	 * @param autoplayStart boolean If true, autoplay is set before the simulation is reset, otherwise after it
	 */
	public FallingParticle(String windowName, Frame viewParent, URL codeBase, LauncherApplet applet, String[] args, boolean autoplayStart) {
		__theArguments = args;
		__theApplet = applet;
		NumberFormat format = NumberFormat.getInstance();
		if (format instanceof DecimalFormat) {
			DecimalFormatSymbols symbols = ((DecimalFormat) format).getDecimalFormatSymbols();
			symbols.setDecimalSeparator('.');
			((DecimalFormat) format).setDecimalFormatSymbols(symbols);
		}
		// This constructor stores itself in _simulation and the view in _view and calls reset().
		// So _ODEi_evolution1 exists once it returns.
		_simulation = new FallingParticleSimulation(this, windowName, viewParent, codeBase, autoplayStart);
		_view = (FallingParticleView) _simulation.getView();
		// Arguments are processed only after the simulation and view exist.
		_simulation.processArguments(args);
	}

	/**
	 * Returns the custom or default view
	 */
	public View getView() {
		return _view;
	}

	/**
	 * Returns the simulation
	 */
	public Simulation getSimulation() {
		return _simulation;
	}

	public void _resetSolvers() {
		// Only marks the solver for reinitialization on its next step. Needs _ODEi_evolution1 to
		// be non-null, which holds after reset() and before _freeMemory().
		_ODEi_evolution1.__resetSolver();
		_external.resetIC();
}

	/**
	 * Sets up the external initClassName
	 * @param initClassName String
	 * @return String
	 */
	public String _externalInitCommand(String initClassName) {
		return null;
	}

	/**
	 * Sets the values of a given external application
	 * @param initializing boolean
	 * @param jsApp ExternalApp
	 */
	public synchronized void _externalSetValues(boolean initializing, ExternalApp jsApp) {
}

	/**
	 * Gets the values from a given external application
	 * @param initializing boolean
	 * @param jsApp ExternalApp
	 */
	public synchronized void _externalGetValues(boolean initializing, ExternalApp jsApp) {
}

	/**
	 * Field initializer: it runs before the constructor body, so the handler exists before the
	 * simulation calls back into the model.
	 */
	private ExternalAppsHandler _external = new ExternalAppsHandler(this);

	//--------------------------------------------------------------------------------------------------
	// defined variables
	//--------------------------------------------------------------------------------------------------
	public double x0 = 0;
	public double y0 = 0.5;
	public double vx0 = 0;
	public double vy0 = 10;
	public double g = 9.8;
	/**
	 * The state starts from the initial values; reset() repeats these same assignments.
	 */
	public double y = y0;
	public double vy = vy0;
	public double t = 0;
	public double dt = 0.1;
	private boolean _isEnabled_evolution1 = true;
	/**
	 * The Maximum Height event is off by default. The flag is read only when the solver is built.
	 */
	private boolean _isEnabled_evolution1_Event1 = false;

	//--------------------------------------------------------------------------------------------------
	// generated code: ODE evolution1
	//--------------------------------------------------------------------------------------------------
	private class _ODE_evolution1 implements __PrivateODE {
		private ODESolverInterpolator __solver = null;
		private ODEInterpolatorEventSolver __eventSolver = null;
		private Class<?> __solverClass = null;
		private double[] __state = null;
		private boolean __mustReinitialize = true;

		/**
		 * Uses RK4 by default, builds the solver from the current y, vy and t, and registers under
		 * the page name used by _setPageEnabled.
		 */
		_ODE_evolution1() {
			__solverClass = RK4.class;
			__initializeSolver();
			_privateOdesList.put("Falling particle evolution", this);
		}

		public ODEInterpolatorEventSolver __getEventSolver() {
			return __eventSolver;
		}

		public void __setSolverClass(Class<?> solverClass) {
			__solverClass = solverClass;
			__initializeSolver();
		}

		private void __initializeSolver() {
			// State layout is [y, vy, t]. __pushState, __stepODE, getRate and the event's evaluate
			// and action all rely on this order.
			__state = new double[3];
			__pushState();
			try {
				Class<?>[] paramTypes = { ODE.class };
				Object[] args = { this };
				// The solver class needs a public constructor taking an ODE. On failure the trace
				// is printed and __solver keeps its previous value, which is null on first build.
				__solver = (ODESolverInterpolator) __solverClass.getDeclaredConstructor(paramTypes).newInstance(args);
			} catch (Exception exc) {
				exc.printStackTrace();
			}
			__eventSolver = new ODEInterpolatorEventSolver(__solver);
			__eventSolver.initialize(dt);
			__eventSolver.setBestInterpolation(false);
			// The event is added only when the flag is set at build time. Changing the flag alone
			// has no effect until the solver is rebuilt.
			if (_isEnabled_evolution1_Event1) {
				__eventSolver.addEvent(new _ODE_evolution1_Event1());
			}
			__eventSolver.setEstimateFirstStep(false);
			__eventSolver.setEnableExceptions(false);
			__mustReinitialize = true;
			__eventSolver.setTolerances(0.001, 0.001);
		}

		private void __pushState() {
			int _setindex = 0;
			// Compares before overwriting, so any outside change to y, vy or t, such as a field
			// edit or resetTime, forces a reinitialize on the next step.
			if (__state[_setindex] != y) __mustReinitialize = true;
			__state[_setindex++] = y;
			if (__state[_setindex] != vy) __mustReinitialize = true;
			__state[_setindex++] = vy;
			if (__state[_setindex] != t) __mustReinitialize = true;
			__state[_setindex++] = t;
		}

		public void __resetSolver() {
			__mustReinitialize = true;
		}

		void __stepODE() {
			// dt is read on every step, so an edit in dtField applies from the next step. With the
			// internal step equal to dt, RK4 takes one internal step per call.
			__eventSolver.setStepSize(dt);
			__eventSolver.setInternalStepSize(dt);
			__eventSolver.setTolerances(0.001, 0.001);
			__pushState();
			// Locks the model so the solver does not advance while other synchronized model
			// methods change state.
			synchronized (_model) {
				if (__mustReinitialize) {
					__eventSolver.reinitialize();
					__mustReinitialize = false;
				}

				// A NaN from step signals failure. The user chooses whether to continue; answering
				// anything but Yes pauses the simulation.
				if (Double.isNaN(__eventSolver.step())) {
					Component comp = _view.getComponent(_simulation.getMainWindow());
					if (JOptionPane.showConfirmDialog(comp,FallingParticleSimulation.getEjsString("ODEError.Continue"), FallingParticleSimulation.getEjsString("Error"),JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
						_pause();
				}
			}
			int _getindex = 0;
			// Copies back the state the solver advanced in place, including any values written by
			// an event action.
			y = __state[_getindex++];
			vy = __state[_getindex++];
			t = __state[_getindex++];
		}
		public double[] getState() {
			return __state;
		}

		public void getRate(double[] state, double rate[]) {
			rate[rate.length - 1] = 0.0;
			int _getindex = 0;
			double _y = state[_getindex++];
			double _vy = state[_getindex++];
			double _t = state[_getindex++];
			int _setindex = 0;
			rate[_setindex++] = _vy;
			rate[_setindex++] = -g;
			// t advances at rate 1, so state[2] tracks simulated time.
			rate[_setindex++] = 1.0;
		}

		private class _ODE_evolution1_Event1 implements GeneralStateEvent {
			public int getTypeOfEvent() {
				return 2;
			}

			public int getRootFindingMethod() {
				return 0;
			}

			public int getMaxIterations() {
				return 100;
			}

			public String toString() {
				return "Maximum Height";
			}

			public double getTolerance() {
				return 1.0e-6;
			}

			public double evaluate(double[] state) {
				int _getindex = 0;
				double _y = state[_getindex++];
				double _vy = state[_getindex++];
				double _t = state[_getindex++];
				// A sign change of vy across a step triggers the event at the top of the flight.
				return _vy;
			}

			public boolean action() {
				// Loads solver state into the model fields so the user action sees event-time
				// values, then writes them back so changes reach the solver.
				int _getindex = 0;
				y = __state[_getindex++];
				vy = __state[_getindex++];
				t = __state[_getindex++];
				boolean stopIntegration = userDefinedAction();
				int _setindex = 0;
				__state[_setindex++] = y;
				__state[_setindex++] = vy;
				__state[_setindex++] = t;
				return stopIntegration;
			}

			private boolean userDefinedAction() {
_println("maximum height = "+y);
				// Returning true stops integration at the event.
				return true;
			}

		}

	}

	private interface __PrivateODE extends ODE {
		public ODEInterpolatorEventSolver __getEventSolver();
		public void __setSolverClass(Class<?> solverClass);
	}

	private _ODE_evolution1 _ODEi_evolution1;

	//--------------------------------------------------------------------------------------------------
	// generated methods
	//--------------------------------------------------------------------------------------------------
	/**
	 * Enables or disables a page of the simulation.
	 *
	 * Pages are typically associated with the time-dependent equations of a simulation:
	 * evolution, equilibration ...
	 * @param _pageName String
	 */
	public void _setPageEnabled(String _pageName, boolean _enabled) {
		boolean _found = false;
		// Names must match the keys registered by the ODE and the event's toString.
		if ("Falling particle evolution".equals(_pageName)) {
			_found = true;
			_isEnabled_evolution1 = _enabled;
			_resetSolvers();
		}
		if ("Maximum Height".equals(_pageName)) {
			_found = true;
			_isEnabled_evolution1_Event1 = _enabled;
			// Rebuilds the solver so the event is added or dropped according to the new flag.
			_ODEi_evolution1.__initializeSolver();
		}
		if (!_found) System.out.println("_setPageEnabled() warning. Page not found: " + _pageName);
	}

//--------------------------------------------------------------------------------------------------
// Custom methods and view actions
//--------------------------------------------------------------------------------------------------
	public void resetTime() {
  // Pauses before changing state. The next __pushState sees the changed values and reinitializes
  // the solver.
  _pause();
  t = 0;
  y = y0;
  vy = vy0;
  _view.clearData();
}

public void _method_for_vArrow_dragAction() {
  // Dragging the arrow keeps the horizontal launch velocity at zero.
  vx0 = 0;
}

public void _method_for_startStopButton_actionOn() {
_play();
}

public void _method_for_startStopButton_actionOff() {
_pause();
}

public void _method_for_stepButton_action() {
_step();
}

public void _method_for_resetTimeButton_action() {
resetTime();
}

public void _method_for_resetButton_action() {
_reset();
}

public void _method_for_clearButton_action() {
_view.clearData();
}

public void _method_for_toolButton_action() {
_tools.showDataTool(_view.yTrail);
}


	//--------------------------------------------------------------------------------------------------
	// Standard EJS methods in case the user does not override or define them in the Java panel
	//--------------------------------------------------------------------------------------------------

	/**
	 * Resets the model (with GUI support)
	 *
	 * Enables all pages, restores the default values of the variables and recreates the ODE solver.
	 * It does NOT reset the views.
	 */
	public synchronized void reset() {
		_isEnabled_evolution1 = true;
		_isEnabled_evolution1_Event1 = false;
		x0 = 0;
		y0 = 0.5;
		vx0 = 0;
		vy0 = 10;
		g = 9.8;
		y = y0;
		vy = vy0;
		t = 0;
		dt = 0.1;
		// Builds a fresh solver from the defaults just restored; its constructor replaces the map
		// entry.
		_ODEi_evolution1 = new _ODE_evolution1();
	}

	/**
	 * Initializes the ODE solvers (with GUI support)
	 */
	public synchronized void initialize() {
		_resetSolvers();
	}

	/**
	 * Advances the ODE one step if its page is enabled (with GUI support)
	 */

	public synchronized void step() {
		// When the page is disabled, step does nothing and time stays frozen.
		if(_isEnabled_evolution1)_ODEi_evolution1.__stepODE();
	}

	/**
	 * Updates the model (nothing to do here)
	 */
	public synchronized void update() {
	}

	/**
	 * Frees memory needed by ODE solvers and interpolations
	 */
	public void _freeMemory() {
		// After this call, step() and _resetSolvers() fail until reset() creates a new solver.
		_ODEi_evolution1 = null;
		System.gc();
	}

}
