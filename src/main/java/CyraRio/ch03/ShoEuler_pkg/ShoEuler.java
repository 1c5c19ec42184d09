package CyraRio.ch03.ShoEuler_pkg;

import org.opensourcephysics.tools.ToolForData;
import org.opensourcephysics.tools.ToolForDataFull;

/**
 * Model of a simple harmonic oscillator integrated with the Euler method.
 */
public class ShoEuler extends org.colos.ejs.library.AbstractModel  {
	
  /**
   * The actual simulation.
   * @j2sOptimize=false
   */
	public ShoEulerSimulation _simulation = null;

  /** 
   * The view
   * @j2sOptimize=false
   */
	public ShoEulerView _view = null;
/** Model itself */
  public ShoEuler _model;
	
	/**
   * Constructors.
   */
	public ShoEuler () {
	  // Creates the model with no name, frame, applet or arguments, and with autoplayFirst false.
	  this (null, null, null, null, null, false);
  }
	public ShoEuler (final String[] _arguments) {
	  // Used from main. Passes autoplayFirst true and hands the command-line arguments on to the
	  // simulation.
	  this (null, null, null, null, _arguments, true);
  }
	public ShoEuler (final String _name, final java.awt.Frame _frame, final java.net.URL _codebase, final org.colos.ejs.library.LauncherApplet _applet,
                      final String[] _arguments, final boolean _autoplayFirst) {
    // Field initializers, including _external, have already run at this point. The simulation
    // built below can therefore call reset() on a fully initialized model.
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

    // The simulation constructor stores itself and a new view into this model's _simulation and
    // _view fields, then resets the variables. The next line reads the same view back.
    _simulation = new ShoEulerSimulation (this, _name, _frame, _codebase, _autoplayFirst);
    _view = (ShoEulerView) _simulation.getView();
    // Arguments are processed only after the view exists.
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
				// "-_lookAndFeel" takes the following argument as its value and skips over it.
				if (_args[_i].equals("-_lookAndFeel")) { _i++; _lookAndFeel = _args[_i]; }
				else if (_args[_i].equals("-_decorateWindows")) { _decorateWindows = true; }
				else if (_args[_i].equals("-_doNotDecorateWindows")) { _decorateWindows = false; }
			}
		}
    if (_lookAndFeel!=null) org.opensourcephysics.display.OSPRuntime.setLookAndFeel (_decorateWindows, _lookAndFeel);
  	org.opensourcephysics.tools.ResourceLoader.addSearchPath("PhysicsModeling/ch03/");
    boolean _ejs = false;
    try {
      // Both branches end with the same library path set exactly once. _ejs only records whether
      // the osp_ejs property was present. If reading it throws, the
      // !_ejs check below sets the path instead.
      if (System.getProperty ("osp_ejs") != null) {
      	org.colos.ejs.library.Simulation.setPathToLibrary("C:/ejs/EJS_4.2/bin/config/");
        _ejs = true;
      }
    }
    catch (final Exception _exc) {
      _ejs = false;
    }
    try {
      // A missing or non-numeric "screen" property makes parseInt throw. The exception is ignored,
      // so the default screen stays unchanged.
      org.colos.ejs.library.control.EjsControl.setDefaultScreen (Integer.parseInt (System.getProperty("screen")));
    }
    catch (final Exception _excNAN) {}
    if (!_ejs) org.colos.ejs.library.Simulation.setPathToLibrary("C:/ejs/EJS_4.2/bin/config/");
    
    // The instance is not kept. The simulation and view it creates keep the program running.
    new ShoEuler(_args);
  }  
	
	public org.colos.ejs.library.View getView() {
    return _view;
  }

  public org.colos.ejs.library.Simulation getSimulation() {
    return _simulation;
  }

  //static constructor
	static {
    // Runs once at class load, before any instance exists.
    ToolForData.setTool(new ToolForDataFull());
  }
  
  /**
   * Translation of the external command containing the class and name of the external application.
   */
  public String _externalInitCommand (final String _name) {
    // Returning null means no external application is configured.
    return null;
  }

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
   * Reset the external applications.
   */
  public void _resetSolvers() {
    // This model has no ODE solver, so only the external applications are reset.
    _external.resetIC ();    
  }

	/**
   * Steps per display.
	 * @j2sOptimize=false
   */
	public int _getStepsPerDisplay() {
		// One evolution step is taken per displayed frame.
		return 1;
	}

  // ------------------------------------------
  // Variables
  // ------------------------------------------

  public double x0 = 0.0;

  public double y0 = 0.0;

  public double vx0 = 5.0;

  public double vy0 = 0.0;

  public double k = 1.0;

  public double m = 1.0;

  public int counter = 0;

  /**
   * Copies x0 and vx0 only once, at construction. Later edits to x0 or vx0 take effect only
   * through resetTime() or reset().
   */
  public double x = x0;

  public double vx = vx0;

  public double t = 0.0;

  public double dt = 0.1;

	/** In Easy Java Simulations the resource path is in general not the same as the model path */
	public static String _getEjsModel() {
		return "CyraRio/ch03/ShoEuler.xml";
	}

	/** In Easy Java Simulations the model tree may be different than the resource tree */
	public static String _getModelDirectory() {
		return "PhysicsModeling/ch03/";
	}

  public static java.util.Set<String> _getEjsResources () {
    java.util.Set<String> _resources = new java.util.HashSet<String>();
    _resources.add("CyraRio/ch03/ShoEuler/ShoEuler.html");
    _resources.add("CyraRio/ch03/ShoEuler/ShoEulerAmplitude.gif");
    _resources.add("CyraRio/ch03/ShoEuler/ShoEuler.html");
    return _resources;
  }

  // ------------------------------------------
  // Enabling/Disabling evolution, constraints and displays
  // ------------------------------------------

  private boolean _isEnabled_evolution1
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

		boolean _evolution1Found = false;

		// The page name must match exactly. Unknown names only print a warning and change nothing.
		if ("SHO Euler method solution".equals(_pageName)) {
			_evolution1Found = true;
			_isEnabled_evolution1 = _enable;
		}

		if (!_evolution1Found) {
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
		// Explicit Euler: the acceleration and the new x both use the old state, and vx is updated
		// afterwards. With x=0, vx=5, k=m=1 and dt=0.1, one step gives x=0.5, vx=5, t=0.1, and the
		// next gives x=1.0, vx=4.95. The energy ½mvx²+½kx² grows by a factor of (1+k·dt²/m) each
		// step, from 12.5 to 12.625.
		double ax;

		counter = counter + 1;
    ax = -k * x / m;
    x = x + vx * dt;
    vx = vx + ax * dt;
    t = t + dt;
  };

  // ------------------------------------------
  // Methods for reset time
  // ------------------------------------------

  /**
  	 * @j2sOptimize=false
  	 */
  public void resetTime() {
    // Restores only time and the initial state. counter, k, m and dt are kept.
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
  public void _method_for_massShape_dragAction() {
    // Dragging is pinned to the x axis by forcing y0 back to 0.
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
    // The spring force -k·x does not depend on m.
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

  // ------------------------------------------
  // Methods used in init panels and buttons
  // ------------------------------------------

  /**
  	 * @j2sOptimize=false
  	 */
  synchronized public void reset() {

		// Re-enables the evolution page and restores the same defaults as the field initializers.
		_isEnabled_evolution1 = true;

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
  };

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

  };

  /**
   * update is used to update the output of the _calculation and remains empty for this _calculation.
	 * @j2sOptimize=false
   */
  synchronized public void update() {

  };

  /**
   * Frees the memory
	 * @j2sOptimize=false
   */
  public void _freeMemory() {    System.gc();  };


  
    
}
