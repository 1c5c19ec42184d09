package CyraRio.ch03.ShoOdeSolver_pkg;

import java.util.Hashtable;

import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODEInterpolatorEventSolver;
import org.opensourcephysics.numerics.ODESolverInterpolator;
import org.opensourcephysics.tools.ToolForData;
import org.opensourcephysics.tools.ToolForDataFull;

/**
 * Model of a simple harmonic oscillator integrated with an ODE solver.
 */
public class ShoOdeSolver extends org.colos.ejs.library.AbstractModel  {
	
  /**
   * The actual simulation.
   * @j2sOptimize=false
   */
	public ShoOdeSolverSimulation _simulation = null;

  /** 
   * The view
   * @j2sOptimize=false
   */
	public ShoOdeSolverView _view = null;
/** Model itself */
  public ShoOdeSolver _model;
	
	/**
   * Constructors.
   */
	public ShoOdeSolver () {
	  // Creates the model with no name, frame, applet or arguments, and with autoplayFirst false.
	  this (null, null, null, null, null, false);
  }
	public ShoOdeSolver (final String[] _arguments) {
	  this (null, null, null, null, _arguments, true);
  }
	public ShoOdeSolver (final String _name, final java.awt.Frame _frame, final java.net.URL _codebase, final org.colos.ejs.library.LauncherApplet _applet,
                      final String[] _arguments, final boolean _autoplayFirst) {
    _model = this;
    __theArguments = _arguments;
    __theApplet = _applet;
    java.text.NumberFormat __nf = java.text.NumberFormat.getInstance ();
    if (__nf instanceof java.text.DecimalFormat) {
      java.text.DecimalFormat __df = (java.text.DecimalFormat) __nf;
      java.text.DecimalFormatSymbols __dfs = __df.getDecimalFormatSymbols();
      __dfs.setDecimalSeparator('.'); 
      __df.setDecimalFormatSymbols(__dfs);
    }

    // The simulation constructor fills _simulation and _view and calls reset(). reset() creates
    // _ODEi_evolution2.
    _simulation = new ShoOdeSolverSimulation (this, _name, _frame, _codebase, _autoplayFirst);
    _view = (ShoOdeSolverView) _simulation.getView();
    _simulation.processArguments (_arguments);
  }
	
  /**
   * Main method.
   */
  public static void main (final String[] _args) {
  	String _lookAndFeel = null;
		boolean _decorateWindows = true;
  	if (_args != null) {
			for (int _i = 0; _i<_args.length; _i++) {
				if (_args[_i].equals("-_lookAndFeel")) { _i++; _lookAndFeel = _args[_i]; }
				else if (_args[_i].equals("-_decorateWindows")) { _decorateWindows = true; }
				else if (_args[_i].equals("-_doNotDecorateWindows")) { _decorateWindows = false; }
			}
		}
    if (_lookAndFeel!=null) org.opensourcephysics.display.OSPRuntime.setLookAndFeel (_decorateWindows, _lookAndFeel);
  	org.opensourcephysics.tools.ResourceLoader.addSearchPath("PhysicsModeling/ch03/");
    boolean _ejs = false;
    try {
      if (System.getProperty ("osp_ejs") != null) {
      	org.colos.ejs.library.Simulation.setPathToLibrary("C:/ejs/EJS_4.2/bin/config/");
        _ejs = true;
      }
    }
    catch (final Exception _exc) {
      _ejs = false;
    }
    try {
      org.colos.ejs.library.control.EjsControl.setDefaultScreen (Integer.parseInt (System.getProperty("screen")));
    }
    catch (final Exception _excNAN) {}
    if (!_ejs) org.colos.ejs.library.Simulation.setPathToLibrary("C:/ejs/EJS_4.2/bin/config/");
    
    new ShoOdeSolver(_args);
  }  
	
	public org.colos.ejs.library.View getView() {
    return _view;
  }

  public org.colos.ejs.library.Simulation getSimulation() {
    return _simulation;
  }

  //static constructor
	static {
    ToolForData.setTool(new ToolForDataFull());
  }
  
  /**
   * Translation of the external command containing the class and name of the external application.
   */
  public String _externalInitCommand (final String _name) {
    return null;
  }

  /**
   * Field initializer. It runs before the constructor body, so it exists when reset() is first
   * called.
   */
  private org.colos.ejs.library.external.ExternalAppsHandler _external = new org.colos.ejs.library.external.ExternalAppsHandler(this);

  /**
   * Setting values to the external application.
   */
  public synchronized void _externalSetValues (final boolean _started, final org.colos.ejs.library.external.ExternalApp _application) {
  }

  /**
   * Getting values from the external application when stepping or pausing.
   */
  public synchronized void _externalGetValues (final boolean _stepping, final org.colos.ejs.library.external.ExternalApp _application) {
  }

  /**
   * Reset the ODE solver and the external applications.
   */
  public void _resetSolvers() {
    // Assumes reset() has created _ODEi_evolution2 and _freeMemory() has not cleared it. The
    // solver is only flagged here; it reinitializes on the next step.
    _ODEi_evolution2.__resetSolver();
    _external.resetIC ();    
  }

	/**
   * Steps per display.
	 * @j2sOptimize=false
   */
	public int _getStepsPerDisplay() {
		return 1;
	}

  // ------------------------------------------
  // Variables
  // ------------------------------------------

  public double energy;

  public double x0 = 0.0;

  public double y0 = 0.0;

  public double vx0 = 5.0;

  public double vy0 = 0.0;

  public double k = 1.0;

  public double m = 1.0;

  public int counter = 0;

  public double x = x0;

  public double vx = vx0;

  public double t = 0.0;

  public double dt = 0.1;

	/** In Easy Java Simulations the resource path is in general not the same as the model path */
	public static String _getEjsModel() {
		return "CyraRio/ch03/ShoOdeSolver.xml";
	}

	/** In Easy Java Simulations the model tree may be different than the resource tree */
	public static String _getModelDirectory() {
		return "PhysicsModeling/ch03/";
	}

  public static java.util.Set<String> _getEjsResources () {
    java.util.Set<String> _resources = new java.util.HashSet<String>();
    _resources.add("CyraRio/ch03/ShoOdeSolver/ShoOdeSolver.html");
    _resources.add("CyraRio/ch03/ShoOdeSolver/OdeEditor.gif");
    _resources.add("CyraRio/ch03/ShoOdeSolver/ShoOdeSolver.html");
    return _resources;
  }

  // ------------------------------------------
  // Enabling/Disabling evolution, constraints and displays
  // ------------------------------------------

  private boolean _isEnabled_evolution1

	/**
	 * @j2sOptimize=false
	 */
	=false; 


  /**
   * Only the ODE page advances the state by default. The Euler page starts disabled.
   */
  private boolean _isEnabled_evolution2

	/**
	 * @j2sOptimize=false
	 */
	=true; 


  private boolean _isEnabled_constraints1

	/**
	 * @j2sOptimize=false
	 */
	=true; 


  /**
   * Implements the enabling/disabling of evolution, constraints and displays
   * @j2sOptimize=false
   * @param _pageName java.lang.String
   * @param _enable boolean
   */
  public void _setPageEnabled(String _pageName, boolean _enable) {

		boolean _pageFound = false;

		// If both evolution pages were enabled, each step would advance x, vx and t twice, once
		// per page.
		if ("SHO Euler method solution".equals(_pageName)) {
			_pageFound = true;
			_isEnabled_evolution1 = _enable;
		}

		if ("ODE Solver method".equals(_pageName)) {
			_pageFound = true;
			_isEnabled_evolution2 = _enable;
			// Forces solver reinitialization on the next step, so changes made while the page was
			// off are picked up.
			_resetSolvers();
		}

		if ("Energy relation".equals(_pageName)) {
			_pageFound = true;
			_isEnabled_constraints1 = _enable;
		}

		if (!_pageFound) {
      System.out.println ("_setPageEnabled() warning. Page not found: "+_pageName);
		}

	};

  // ------------------------------------------
  // Methods for _evolution1
  // ------------------------------------------

  /**
  	 * @j2sOptimize=false
  	 */
  public void _evolution1() {
		// Same explicit Euler update as the ODE page with the default solver class. From x=0, vx=5
		// and dt=0.1 it gives x=0.5, then x=1.0 with vx=4.95.
		double ax;

		counter = counter + 1;
    ax = -k * x / m;
    x = x + vx * dt;
    vx = vx + ax * dt;
    t = t + dt;
  };

  // ------------------------------------------
  // Methods for _evolution2
  // ------------------------------------------

  private class _ODE_evolution2  implements __PrivateODE {

    private ODESolverInterpolator __solver = null;
    private ODEInterpolatorEventSolver __eventSolver = null;
    private Class<?> __solverClass = null;
    private double[] __state = null;
    private boolean __mustReinitialize;

    /**
     * Euler is the default solver class. Each reset() builds a new instance, and that instance
     * replaces the previous one under the same page name in _privateOdesList.
     */
    _ODE_evolution2() {
      __mustReinitialize = true;
      __solverClass = org.opensourcephysics.numerics.rk.Euler.class;
      __initializeSolver();
      _privateOdesList.put ("ODE Solver method", this);
    }

    /**
     * Gets the ODEEventSolver
     */
    public ODEInterpolatorEventSolver __getEventSolver() {
      return __eventSolver;
    }

    /**
     * Sets the class type of the solver (EULER, RK2, RK4, etc...)
     */
    public void __setSolverClass(Class<?> _solverClass) {
      __solverClass = _solverClass;
      __initializeSolver();
    }

    /**
     * __initialize the Solver
     */
    private void __initializeSolver() {

      // The state layout is [x, vx, t]. pushState, the copy-back in __stepODE and getRate must all
      // use this order.
      __state = new double[3];
      this.__pushState();
      try {
        Class<?>[] __argTypes = {ODE.class};
        Object[] __argValues = {this};
        // The solver class must declare a constructor that takes an ODE.
        __solver = (ODESolverInterpolator) __solverClass.getDeclaredConstructor(__argTypes).newInstance(__argValues);
      }
      catch (Exception e) {
        e.printStackTrace();
      }
      __eventSolver = new ODEInterpolatorEventSolver(__solver);
      // The solver starts with the current dt as its step.
      __eventSolver.initialize(dt);
      __eventSolver.setBestInterpolation(false);
      __eventSolver.setEstimateFirstStep(false);
      __eventSolver.setEnableExceptions(false);

      // Ensures the first step reinitializes the solver from the pushed state.
      this.__mustReinitialize = true;
      __eventSolver.setTolerances(0.001, 0.001);

    }

    private void __pushState() {

      int __index = 0;
      // Every value is always copied. Only the reinitialize flag depends on the comparison, so
      // edits made outside the solver (field edits, reset, resetTime) trigger a reinitialize.
      if (__state[__index] != x) this.__mustReinitialize = true;
        this.__state[__index++] = x;
      if (__state[__index] != vx) this.__mustReinitialize = true;
        this.__state[__index++] = vx;
      if (__state[__index] != t) this.__mustReinitialize = true;
        this.__state[__index++] = t;

    }

    public void __resetSolver() {
      this.__mustReinitialize = true;
    }

    /**
     * Step the ODE one step
     */
     void __stepODE() {

      // Step sizes are set on every step, so an edited dt takes effect on the next step.
      __eventSolver.setStepSize(dt);
      __eventSolver.setInternalStepSize(dt);
      __eventSolver.setTolerances(0.001, 0.001);
      this.__pushState();

      // Locks on the model, the same lock used by the model's synchronized methods.
      synchronized (_model) {
        if (this.__mustReinitialize) {
          __eventSolver.reinitialize();
          this.__mustReinitialize = false;
        }
        // A NaN step asks the user whether to continue. Any answer other than YES pauses the
        // simulation. The dialog is shown while the model lock is held.
        if (Double.isNaN(__eventSolver.step())) {
          java.awt.Component _jFrame = _view.getComponent (_simulation.getMainWindow());
          String _message = ShoOdeSolverSimulation.getEjsString ("ODEError.Continue");
          int _option = javax.swing.JOptionPane.showConfirmDialog(_jFrame,_message,ShoOdeSolverSimulation.getEjsString ("Error"),javax.swing.JOptionPane.YES_NO_OPTION);
          if (_option != javax.swing.JOptionPane.YES_OPTION)  _pause();
        }
      }

      // Copies the solver result back into the model variables in state-array order.
      int __index = 0;
      x = this.__state[__index++];
      vx = this.__state[__index++];
      t = this.__state[__index++];

    }

    public double[] getState() {
      return __state;
    }

    public void getRate(double[] _state, double[] _rate) {

      _rate[_rate.length - 1] = 0;
      int __index = 0;
      double __x = _state[__index++];
      double __vx = _state[__index++];
      double __t = _state[__index++];

      __index = 0;
      // The rates are dx/dt=vx, dvx/dt=-k·x/m and dt/dt=1. The solver therefore advances t itself.
      _rate[__index++] = __vx;
      _rate[__index++] = -k * __x / m;
      _rate[__index++] = 1;

    }

  } // End _evolution2   class definition

  /**
     * An interface for the private ODE used in this model
   *
   */
  private interface __PrivateODE extends ODE {
    /**
     * Lets the model reach an ODE's event solver and solver class by page name.
     */
    ODEInterpolatorEventSolver __getEventSolver();
    void __setSolverClass(Class<?> _solverClass);
  }

  // ------------------------------------------
  // Methods for _constraints1
  // ------------------------------------------

  /**
  	 * @j2sOptimize=false
  	 */
  public void _constraints1() {
    // At reset, x=0 and vx=5, so energy = 0.5·1·25 = 12.5.
    energy = 0.5 * m * vx * vx + 0.5 * k * x * x;
  };

  // ------------------------------------------
  // Methods for reset time
  // ------------------------------------------

  /**
  	 * @j2sOptimize=false
  	 */
  public void resetTime() {
    t = 0;
    x = x0;
    vx = vx0;
  };

  // ------------------------------------------
  // Interactive Commands
  // ------------------------------------------

  /**
  	 * @j2sOptimize=false
  	 */
  public String _method_for_shoPlottingPanel_TLmessage() {
    // Shows energy with four decimals, for example "Energy=12.5000".
    return "Energy=" + _format(energy, "0.0000");
  };

  /**
  	 * @j2sOptimize=false
  	 */
  public void _method_for_massShape_dragAction() {
    y0 = 0;
  };

  /**
  	 * @j2sOptimize=false
  	 */
  public void _method_for_vArrow_dragAction() {
    vy0 = 0;
  };

  /**
  	 * @j2sOptimize=false
  	 */
  public double _method_for_forceArrow_sizeX() {
    return -k * x;
  };

  /**
  	 * @j2sOptimize=false
  	 */
  public void _method_for_startStopButton_actionOn() {
    _play();
  };

  /**
  	 * @j2sOptimize=false
  	 */
  public void _method_for_startStopButton_actionOff() {
    _pause();
  };

  /**
  	 * @j2sOptimize=false
  	 */
  public void _method_for_stepButton_action() {
    _step();
  };

  /**
  	 * @j2sOptimize=false
  	 */
  public void _method_for_resetButton_action() {
    _reset();
  };

  /**
  	 * @j2sOptimize=false
  	 */
  public void _method_for_clearButton_action() {
    _view.clearData();
  };

  /**
  	 * @j2sOptimize=false
  	 */
  public void _method_for_toolButton_action() {
    // Opens the data tool on the position and velocity trails.
    _tools.showDataTool(_view.xTrail, _view.vxTrail);
  };

  // ------------------------------------------
  // Methods used in init panels and buttons
  // ------------------------------------------

  /**
  	 * @j2sOptimize=false
  	 */
  synchronized public void reset() {

		// Restores the default page states, so only the ODE page advances.
		_isEnabled_evolution1 = false;

		_isEnabled_evolution2 = true;

		_isEnabled_constraints1 = true;

    x0 = 0;
    y0 = 0;
    vx0 = 5;
    vy0 = 0;
    k = 1;
    m = 1;
    counter = 0;
    x = x0;
    vx = vx0;
    t = 0;
    dt = 0.1;

      // Create the ODE of page ODE Solver method
  _ODEi_evolution2 = new _ODE_evolution2();

  };
  /**
   * null until the first reset() and after _freeMemory(). step() and _resetSolvers() need it set.
   */
  private _ODE_evolution2 _ODEi_evolution2;


  /**
   * Keyed by page name. Each new ODE object overwrites its own entry.
   */
  protected Hashtable<String,__PrivateODE> _privateOdesList = new Hashtable<String,__PrivateODE>();
  /**
  	 * Returns the EventSolver of a given ODE at run time
  	 * @j2sOptimize=false
  	 */
  public ODEInterpolatorEventSolver _getEventSolver (String _odeName) {
    // An unknown name makes get return null. The resulting exception is caught and null is
    // returned.
    try {
      return _privateOdesList.get(_odeName).__getEventSolver();
    }
    catch (Exception _exc) {
      return null;
    }
  }

  /**
  	 * Sets the class of the solver at run time
  	 * @j2sOptimize=false
  	 * @param _odeName java.lang.String
  	 * @param _solverClass java.lang.Class
  	 */
  public void _setSolverClass (String _odeName, Class<?> _solverClass) {
    // An unknown name prints a message and leaves every solver unchanged.
    try {
      _privateOdesList.get(_odeName).__setSolverClass(_solverClass);
    }
    catch (Exception _exc) {
      System.err.println ("There is no ODE with this name "+_odeName);
    }
  }

/**
  * initialize method. Initialize all solvers of all pages
	* @j2sOptimize=false
  */
  synchronized public void initialize() {

    // Reset the solvers
    _resetSolvers();

  };

  /**
   * step method. Evolves all pages
	 * @j2sOptimize=false
   */
  synchronized public void step() {

		// Step code for page evolution1
    if (_isEnabled_evolution1) {
			_evolution1();
		}

		// Step code for page evolution2
    if (_isEnabled_evolution2) {
			// If both pages were enabled, Euler would run first and the ODE solver would then see
			// a changed state and reinitialize.
			_ODEi_evolution2.__stepODE();
		}

  };

  /**
   * update is used to update the output of the _calculation.
	 * @j2sOptimize=false
   */
  synchronized public void update() {

		// Update code of page constraints1
    if (_isEnabled_constraints1) {
			// Runs after step(), so energy reflects the state after the step.
			_constraints1();
		}

  };

  /**
   * Frees the memory
	 * @j2sOptimize=false
   */
  public void _freeMemory() {

  // After this call the model cannot be stepped or initialized until reset() creates a new ODE.
  _ODEi_evolution2 = null;
    System.gc();
  };


  
    
}
