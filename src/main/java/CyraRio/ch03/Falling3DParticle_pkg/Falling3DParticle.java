package CyraRio.ch03.Falling3DParticle_pkg;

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
import org.opensourcephysics.numerics.rk.EulerRichardson;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * Model of a ball that falls onto a table and bounces,
 * shown in a 3D drawing panel.
 */
public class Falling3DParticle extends AbstractModel {
// Model components
 
  public Falling3DParticleSimulation _simulation = null;
  public Falling3DParticleView _view = null;
  public Falling3DParticle       _model = this;

  /**
   * Maps an evolution page name to its ODE. Each _ODE_evolution1 registers itself under "Evol
   * Page" when it is built, so a newer instance replaces the older entry.
   */
  protected Hashtable<String,__PrivateODE> _privateOdesList = new Hashtable<String,__PrivateODE>();

  /**
   * Gets the event solver of an ODE
   * @param _odeName String : Ode solver
   * @return org.opensourcephysics.numerics.ODEInterpolatorEventSolver
   */
  public ODEInterpolatorEventSolver _getEventSolver(String _odeName) {
    // An unknown name makes get() return null; the resulting exception is caught and null is
    // returned instead.
    try { return _privateOdesList.get(_odeName).__getEventSolver(); }
    catch (Exception exc) { return null; }
  }

  /**
   * Sets the solver class of an ODE
   * @param _odeName String
   * @param _solverClass Class<?>
   */
  public void _setSolverClass(String _odeName, java.lang.Class<?> _solverClass) {
    // An unknown name only prints a message; no exception reaches the caller.
    try { _privateOdesList.get(_odeName).__setSolverClass(_solverClass); }
    catch (Exception exc)  { System.err.println("There is no ODE with this name "+_odeName); }
  }

  /**
   * Gets number of steps per display
   * @return int
   */
  public int _getStepsPerDisplay() { return 1; }

  /**
   * This static method returns the path to the model XML file
   * @return String
   */
  static public String _getEjsModel() {
    return "CyraRio/ch03/Falling3DParticle.xml"; }

  /**
   * This static method returns the path to the model subdirectory
   * @return String
   */
  static public String _getModelDirectory() {
    return "PhysicsModeling/ch03/"; }

  /**
   * This static method returns a Set of Strings with the name of the resources needed by this model
   * @return Set<String>
   */
  static public Set<String> _getEjsResources() {
    Set<String> result = new HashSet<String>();
    result.add("CyraRio/ch03/Falling3DParticle/Falling3DParticle.html");
    result.add("CyraRio/ch03/Falling3DParticle/FallingBall.jpg");
    result.add("CyraRio/ch03/Falling3DParticle/Falling3DParticle.html");
    return result;
  }

/**
 * Launch this class as an application.
 * @param args String[] : the command line arguments
 */
  @SuppressWarnings("cast")
  static public void main(String[] args) {
    String lookAndFeel = null;
    boolean decorated = true;
    if (args!=null) {
    	for (int i=0;i<args.length;i++) {
    		// "-_lookAndFeel" takes the following argument as its value, so it must not be the
    		// last argument.
    		if (args[i].equals("-_lookAndFeel")) lookAndFeel = args[++i];
    		else if (args[i].equals("-_decorateWindows")) decorated = true;
    		else if (args[i].equals("-_doNotDecorateWindows")) decorated = false;
    	}
    }
    // The decoration flag is applied only together with a named look and feel.
    if (lookAndFeel!=null) org.opensourcephysics.display.OSPRuntime.setLookAndFeel(decorated,lookAndFeel);
    ResourceLoader.addSearchPath("PhysicsModeling/ch03/");
    boolean ejsCalled = false;
    try {
      if (System.getProperty("osp_ejs")!=null) {
        Simulation.setPathToLibrary("C:/ejs/EJS_4.2/bin/config/");
        ejsCalled = true;
      }
    } catch (Exception exc) { ejsCalled = false; }
    // If "screen" is missing or not an integer, parseInt throws and the default screen is left
    // unchanged.
    try { EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen"))); } 
    catch (Exception exc) {}
  	// Both branches set the same library path; ejsCalled only records which branch did it.
  	if (!ejsCalled) Simulation.setPathToLibrary("C:/ejs/EJS_4.2/bin/config/");
    new Falling3DParticle(args);
  }
 


  /**
   * Initializes a new model.
   */
  public Falling3DParticle() {
  	this(null,null,null,null,null,false);
  }
 
  /**
   * Initializes a new model in standalone application mode.
   * @param args String[]
   */
  public Falling3DParticle(String[] args) {
  	this(null,null,null,null,args,true);
  }
  
  /**
   * Initializes the model
   * @param _windowName String 
   * @param _frame Frame 
   * @param _codebase URL 
   * @param _applet LauncherApplet 
   * @param args String[]
   * @param _autoplayFirst boolean
   */
  public Falling3DParticle(String _windowName, Frame _frame, URL _codebase,
                     LauncherApplet _applet, String[] args, boolean _autoplayFirst) {
  	__theArguments = args;
  	__theApplet = _applet;
    // Use a period as decimal separator
	NumberFormat nf = NumberFormat.getInstance();
	if (nf instanceof DecimalFormat) {
    	DecimalFormatSymbols syms = ((DecimalFormat) nf).getDecimalFormatSymbols();
    	syms.setDecimalSeparator('.');
    	((DecimalFormat) nf).setDecimalFormatSymbols(syms);
	}
    // The simulation constructor assigns _simulation and _view on this model itself. The view is
    // read back afterwards through getView().
    _simulation = new Falling3DParticleSimulation(this,_windowName,_frame,_codebase,_autoplayFirst);
    _view = (Falling3DParticleView) _simulation.getView();
    // Arguments are processed only after the simulation and view exist.
    _simulation.processArguments(args);
  }

// Public methods

  /**
   * Gets the view
   * @return org.colos.ejs.library.View
   */
  @Override
  public View getView() { return _view; }

  /**
   * Gets the simulation
   * @return org.colos.ejs.library.Simulation
   */
  @Override
  public Simulation getSimulation() { return _simulation; }


  @Override
  public void _resetSolvers() {
    // Only flags the solver for reinitialization on the next step. _ODEi_evolution1 must already
    // have been built by reset().
    _ODEi_evolution1.__resetSolver();
    _external.resetIC();
  }

  public String _externalInitCommand(String command) { return null; }
  public synchronized void _externalSetValues (boolean withResize, ExternalApp theApp) { }
  public synchronized void _externalGetValues (boolean withResize, ExternalApp theApp) { }

  // Variable declarations *********************************
  
  private ExternalAppsHandler _external = new ExternalAppsHandler(this);
  /**
   * These start values must match the ones restored in reset().
   */
  public double t = 0.0;
  public double x = 0.0;
  public double y = 0.0;
  public double z = 2.0;
  public double vz = 0.0;
  public int projectionMode = 11;
  public double ballRadius = 0.2;
  /**
   * The rebound speed is this fraction of the impact speed: an impact at 6.0 leaves at 5.4.
   */
  public double coef_of_restitution = 0.9;
  public double g = 9.8;

  private boolean _isEnabled_evolution1 = true;
  private boolean _isEnabled_evolution1_Event1 = true;

  private _ODE_evolution1 _ODEi_evolution1;
  

  /**
   * Enables a page
   * @param _pageName String
   * @param enable boolean
   */
  public void _setPageEnabled(String _pageName, boolean enable) {
    boolean pageFound = false;
    if ("Evol Page".equals(_pageName)) {
      pageFound = true;
      // While disabled, step() does not advance the ODE.
      _isEnabled_evolution1 = enable;
      _resetSolvers();
    }
    if ("Event".equals(_pageName)) {
      pageFound = true;
      // The event is attached only when the solver is built, so toggling it requires a rebuild.
      _isEnabled_evolution1_Event1 = enable;
      _ODEi_evolution1.__initializeSolver();
    }
    if (!pageFound) System.out.println("_setPageEnabled() warning. Page not found: "+_pageName);
  }

  /**
   * This class solves an ODE
   */
  private class _ODE_evolution1 implements __PrivateODE {
    private ODESolverInterpolator __solver = null;
    private ODEInterpolatorEventSolver __eventSolver = null;
    private Class<?> __solverClass = null;
    private double[] __state = null;
    /**
     * Starts true, so the first step always reinitializes the solver.
     */
    private boolean __mustReinitialize = true ;

    _ODE_evolution1 () {
      __solverClass = EulerRichardson.class;
      __initializeSolver();
      _privateOdesList.put("Evol Page",this);
    }

    /**
     * Returns the event solver
     * @return org.opensourcephysics.numerics.ODEInterpolatorEventSolver
     */
    public ODEInterpolatorEventSolver __getEventSolver() { return __eventSolver; }
    
    /**
     * Sets the solver class
     * @param _solverClass Class<?>
     */
    public void __setSolverClass(Class<?> _solverClass) {
      // Rebuilds the solver and the event solver from the current variable values.
      __solverClass = _solverClass;
      __initializeSolver();
    }

    
    @SuppressWarnings("unchecked")
    private void __initializeSolver() {
      // State order is z, vz, t. getRate, evaluate, action and __stepODE all rely on this order.
      __state = new double[3];
      __pushState();
      try {
        Class<?>[] paramTypes = {org.opensourcephysics.numerics.ODE.class};
        Object[] arglist = { this };
        // Needs a constructor taking an ODE. On failure the trace is printed and __solver keeps
        // its previous value, which is null on the first build.
        __solver = (ODESolverInterpolator) __solverClass.getDeclaredConstructor(paramTypes).newInstance(arglist);
      }
      catch (Exception exc) { exc.printStackTrace(); }
      __eventSolver = new ODEInterpolatorEventSolver (__solver);
      // Step of 0.02 s, the same value that __stepODE sets before every step.
      __eventSolver.initialize(0.02);
      __eventSolver.setBestInterpolation(false);

      if (_isEnabled_evolution1_Event1) __eventSolver.addEvent(new _ODE_evolution1_Event1());

      __eventSolver.setEstimateFirstStep(false);
      // With exceptions off, a failed step shows up as a NaN return from step(), which __stepODE
      // handles.
      __eventSolver.setEnableExceptions(false);
      __mustReinitialize = true;
    } // end initialize

    private void __pushState() {
      int index = 0;
      // A variable changed outside the solver, for example by a drag or a reset, flags
      // reinitialization so the solver does not continue from its old internal data.
      if (__state[index] != z)  __mustReinitialize = true;
      __state[index++] = z;
      if (__state[index] != vz)  __mustReinitialize = true;
      __state[index++] = vz;
      if (__state[index] != t)  __mustReinitialize = true;
      __state[index++] = t;
    } // end pushState

    public void __resetSolver() { __mustReinitialize = true; }

    // Returns ODE values in EjsSimulation's original variables
    void __stepODE() {
      __eventSolver.setStepSize(0.02);
      __eventSolver.setInternalStepSize(0.02);
      this.__pushState();
      // Holds the model lock so changes from the view cannot interleave with a step.
      synchronized (_model) {  
        if (__mustReinitialize) {
          __eventSolver.reinitialize();
          __mustReinitialize = false;
        }
        double nextTime = __eventSolver.step();
        // NaN marks a failed step. Any answer other than Yes pauses the simulation.
        if (Double.isNaN(nextTime)) {
          java.awt.Component mainFrame = _view.getComponent(_simulation.getMainWindow());
          if (JOptionPane.showConfirmDialog( mainFrame, Falling3DParticleSimulation.getEjsString("ODEError.Continue"), 
            Falling3DParticleSimulation.getEjsString("Error"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) _pause();
        }
      }
      // Copies the solver state back into the model variables in state order.
      int index = 0;
      z = __state[index++];
      vz = __state[index++];
      t = __state[index++];
    }

    public double[] getState() { return __state; }
    
    public void getRate(double[] state, double[] rate) {
      rate[rate.length-1] = 0.0;
     
      int index = 0;
      double z = state[index++];
      double vz = state[index++];
      double t = state[index++];

      index = 0 ;
      // Rates follow state order: dz/dt = vz, dvz/dt = -g, dt/dt = 1.
      rate[index++] = vz;
      rate[index++] = -g;
      rate[index++] = 1;
    }
    
    private class _ODE_evolution1_Event1 implements GeneralStateEvent {
      public int getTypeOfEvent () { return 0; }
      
      public int getRootFindingMethod () { return 0; }
      
      public int getMaxIterations () { return 100; }
      
      public String toString() { return "Event"; }
      
      public double getTolerance () { return 1.0E-5; }
      
      public double evaluate(double[] state) {
        int index = 0;
        double z = state[index++];
        double vz = state[index++];
        double t = state[index++];
        // Returns 1 while the ball is rising, so a sign change is possible only while falling,
        // when the ball's bottom reaches z = 0.
        return vz > 0 ? 1  : z - ballRadius ;
      }

      public boolean action() {
        int index = 0 ;
        // Loads the state into the model fields so the user action works on them, then writes the
        // result back into the state.
        z = __state[index++];
        vz = __state[index++];
        t = __state[index++];
        // Execute the user-defined action
        boolean stopIntegration = this.userDefinedAction();
        index = 0 ;
        __state[index++] = z;
        __state[index++] = vz;
        __state[index++] = t;
        return stopIntegration;
      }
      
      private boolean userDefinedAction() {
    	// Sends the ball upward at the reduced speed: vz = -6.26 becomes 5.634.
    	vz  = Math.abs(vz) * coef_of_restitution;
    	
    	// g stays at 0 until a drag or reset() restores 9.8.
    	if (vz < 0.01) {vz = 0; g = 0;} // ensure the ball stops bouncing after many collisions
    	
        return false;
      }

    } // end Event1

  } // end evolution1


  private interface __PrivateODE extends ODE {
    public ODEInterpolatorEventSolver __getEventSolver();
    public void __setSolverClass(Class<?> _solverClass);
  }

  // Methods *****************************************
  /**
  dragAction in ballShape 
  **/
  public void _method_for_ballShape_dragAction() {
    x = 0.0;
    y = 0.0;
    // A dragged ball is held on the vertical axis and kept no lower than its resting height. g is
    // restored in case an earlier settling set it to 0.
    z = Math.max(z,ballRadius);
    g = 9.8;
  }
  /**
  sizeZ in velocityArrow 
  **/
  public double _method_for_velocityArrow_sizeZ() {
    // The arrow is one fifth of vz: vz = -5 draws an arrow of length -1.
    return vz/5.0;
  }
  /**
  actionOn in startStopButton 
  **/
  public void _method_for_startStopButton_actionOn() {
    _play();
  }
  /**
  actionOff in startStopButton 
  **/
  public void _method_for_startStopButton_actionOff() {
    _pause();
  }
  /**
  action in stepButton 
  **/
  public void _method_for_stepButton_action() {
    _step();
  }
  /**
  action in resetButton 
  **/
  public void _method_for_resetButton_action() {
    _reset();
  }
  /**
  actionon in perspective 
  **/
  public void _method_for_perspective_actionon() {
    projectionMode = 4;
  }
  /**
  actionon in noPerspective 
  **/
  public void _method_for_noPerspective_actionon() {
    projectionMode = 3;
  }
  /**
  actionon in xy 
  **/
  public void _method_for_xy_actionon() {
    projectionMode = 0;
  }
  /**
  actionon in xz 
  **/
  public void _method_for_xz_actionon() {
    projectionMode = 1;
  }
  /**
  actionon in yz 
  **/
  public void _method_for_yz_actionon() {
    projectionMode = 2;
  }

  /**
   * Resets the model to the initial state
   */
  synchronized public void reset() {
    _isEnabled_evolution1 = true;
    _isEnabled_evolution1_Event1 = true;
    t = 0.0;
    x = 0.0;
    y = 0.0;
    z = 2.0;
    vz = 0.0;
    projectionMode = 11;
    ballRadius = 0.2;
    coef_of_restitution = 0.9;
    g = 9.8;
    // Builds a new ODE from the values just reset, replacing the "Evol Page" entry.
    _ODEi_evolution1 = new _ODE_evolution1();
  }

  /**
   * Initialize the model to start runnning.
   */
  synchronized public void initialize() {_resetSolvers(); }
  
  /**
   * Advances the model by one step.
   */
  synchronized public void step() {
    if (_isEnabled_evolution1) _ODEi_evolution1.__stepODE();
  }
  
  /**
   * Forces the model to update its variables.
   */
  synchronized public void update() { }
  
  public void _freeMemory() {
    // Until reset() builds a new ODE, step() and _resetSolvers() must not be called.
    _ODEi_evolution1 = null;
    System.gc();
  }

}
