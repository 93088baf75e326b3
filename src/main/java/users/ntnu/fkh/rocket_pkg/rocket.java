package users.ntnu.fkh.rocket_pkg;

import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Set;

import org.colos.ejs.library.AbstractModel;
import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.external.ExternalApp;
import org.colos.ejs.library.external.ExternalAppsHandler;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.RK4;
import org.opensourcephysics.tools.ResourceLoader;
import org.opensourcephysics.tools.ToolForData;
import org.opensourcephysics.tools.ToolForDataFull;

/**
 * rocket is the simulation class for the simulation rocket.
 */

public class rocket extends AbstractModel {

  public rocketSimulation _simulation = null; 
  public rocketView _view = null;
  public rocket _model = this;

  /** Returns the desired number of steps per display */
  public int _getStepsPerDisplay()       { return 1; }

  /** Returns the filename of the model */
  public static String _getEjsModel() { return "users/ntnu/fkh/rocket.xml"; }   //$NON-NLS-1$

  /** Returns the directory of the model */
  public static String _getModelDirectory() { return "users/ntnu/fkh/"; }   //$NON-NLS-1$

  /** Returns the list of resources that have to be translated */
  public static Set <String> _getEjsResources() {
    Set <String> ejsResources = new HashSet<String>();
    ejsResources.add("users/ntnu/fkh/rocket_pkg/rocket_zh.properties"); //$NON-NLS-1$
    return ejsResources;
  }

  /**
   * Runs the simulation as an Application
   * @param _args String[]
   */
  public static void main(String[] _args) {
    String lookAndFeel = null;
    boolean decorateWindows = true;
    if (_args!=null) {
      for (int i = 0; i<_args.length; i++) {
        // The option's value is the next argument; ++i consumes it so the loop does not read it as
        // an option.
        if (_args[i].equals("-_lookAndFeel")) //$NON-NLS-1$
          lookAndFeel = _args[++i];
        else if (_args[i].equals("-_decorateWindows")) //$NON-NLS-1$
          decorateWindows = true;
        else if (_args[i].equals("-_doNotDecorateWindows")) //$NON-NLS-1$
          decorateWindows = false;
      }
    }
    if (lookAndFeel!=null) OSPRuntime.setLookAndFeel(decorateWindows, lookAndFeel);
    ResourceLoader.addSearchPath(_getModelDirectory());
    boolean _isEjs = false;
    try {
      // Under a security manager System.getProperty can throw SecurityException, which counts as
      // not running under EJS.
      if (System.getProperty("osp_ejs")!=null)  { //$NON-NLS-1$
        Simulation.setPathToLibrary("D:/EJS_4.1/bin/config/"); //$NON-NLS-1$
        _isEjs = true;
      }
    } catch (Exception exc) {
      _isEjs = false;
    }
    try {
      // parseInt throws on a missing or non-numeric property, and the empty catch then keeps the
      // default screen.
      EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen"))); //$NON-NLS-1$
    } catch (Exception exc) { }
    if (!_isEjs)
      Simulation.setPathToLibrary("D:/EJS_4.1/bin/config/"); //$NON-NLS-1$
    new rocket(_args);
  }

 /**
  * Creates a new rocket
  */
  public rocket() {
    this(null,null,null,null,null,false);
  }

  /**
   * Creates a new rocket
   * @param _args String[]
   */
  public rocket(String[] _args) {
    this(null,null,null,null,_args,true);
  }

  /**
   * Creates a new rocket
   * @param _name String
   * @param _frame Frame
   * @param _codebase URL
   * @param _applet LauncherApplet
   * @param _args String[]
   * @param _console boolean
   */
  public rocket(String _name, Frame _frame, URL _codebase, LauncherApplet _applet, String[] _args, boolean _console) {
    __theArguments = _args;
    __theApplet = _applet;

    NumberFormat _format = NumberFormat.getInstance();
    if (_format instanceof DecimalFormat)
      ((DecimalFormat) _format).getDecimalFormatSymbols().setDecimalSeparator('.');

    // The simulation constructor assigns _view itself, so the view exists before it is read back
    // and before the arguments are processed.
    _simulation = new rocketSimulation(this,_name,_frame,_codebase,_console);
    _view = (rocketView) _simulation.getView();
    _simulation.processArguments(_args);
    
  }

  /**
   * Gets the view.
   * @return View
   */
  public View getView() { return _view; }

  /**
   * Gets the simulation
   * @return Simulation
   */
  public Simulation getSimulation() { return _simulation; }

// ----------------------------
// Interactive methods
// ----------------------------

  /**
   * Reinitializes the variables and the solvers
   */
  public void _resetSolvers() {
    // resetSolver loads m, x and t as they are now, so _initialization1 must run before this, as
    // initialize() does.
    _ODEi_evolution1.resetSolver();
    _external.resetIC();
  }

  /** Initialize external applications
   * @param  _appName  - Name assigned in External Apps dialog.
   * @return String    - Message of result (may be null)
   */
  public String _externalInitCommand(String _appName) {
    return null;
  }

  /** Sets values to external model*/
  synchronized public void _externalSetValues(final boolean _firstTime, final ExternalApp _app) {
  }

  /** Get calculated values from external model */
  synchronized public void _externalGetValues(final boolean _hasStarted, final ExternalApp _app) {
  }

  private ExternalAppsHandler _external = new ExternalAppsHandler(this);

// ----------------------------------
// Program
// ----------------------------------

  public double range = 20;
  /**
   * With range 20 the axes span -10 to 10.
   */
  public double xmin = -range/2.0;
  public double xmax = range/2.0;
  public double ymin = -range/2.0;
  public double ymax = range/2.0;

  public double t = 0;
  public double dt = 0.05;

  /**
   * range 20 gives size 0.8 and size2 0.4.
   */
  public double size = range/25;
  public double size2 = size/2.0;

  public double stroke = 2;

  public double pi = Math.PI;

  public int psize = 5;
  public int ntrace = 3;

  public double M = 1;
  public double m =M;
  public double mratio = 2;
  /**
   * Fraction of the initial mass that is propellant; mratio 2 gives 0.5.
   */
  public double mpratio = 1 - 1/mratio;
  public double prate = 0.01; // kg/s 
  public double mrate = prate*M; //kg/s
  /**
   * Burn time in seconds; _initialization1 replaces it with mpratio*M/prate.
   */
  public double mT = 46.8577; //s

  public double x = xmin + size;
  public double y = 0;
  public double vx = 0;
  public boolean init = true;

  public double u = 1; // gas ejection velocity

  private _ODE_evolution1 _ODEi_evolution1;

  static {
    ToolForData.setTool(new ToolForDataFull());
  }

  public void _initialization1() {
    // runs before the initial values of evolution are set
	init = true;
	t = 0;
	m =M;
	vx = 0;
	x = 0;
    // Burn time is propellant mass over burn rate, for example 0.5*1/0.01 = 50 s.
    mT = mpratio*M/prate;
  }

  private class _ODE_evolution1 implements ODE {

    private RK4 __solver = null;
    private double[] __state = null;

    _ODE_evolution1() {
      initArrays();
      resetSolver();
    }

    private void initArrays() {
      // The state order is m, x, t; resetSolver, step and getRate must all use this order.
      __state = new double[3];
    }

    void resetSolver() {
      int i = 0;
      // prepare solver for evolution

              __state[i++] = m; // initial value for rate equation
       		  __state[i++] = x; // initial value for rate equation
		  __state[i++] = t; // initial value for rate equation
     __solver = new RK4(this);

      __solver.initialize(dt);
    }

    void step() {
      // The step size follows any change to dt made between steps.
      if(dt!=__solver.getStepSize()) __solver.setStepSize(dt);
      int i = 0;
      // Set __state  array with current values so they are used as initial values for this step.

              __state[i++] = m; // pass current value for variable to solver
		  __state[i++] = x; // pass current value for variable to solver
             	  __state[i++] = t; // pass current value for variable to solver

      // RK4 advances the array that getState returns, so the new values are read back from
      // __state.
      __solver.step();
      int j = 0;
      // Set variables with current values returned by solver after the step.

             	 m = __state[j++]; // read final value for variable from solver
		                                      	x = __state[j++]; // read final value for variable from solver
  		t = __state[j++]; // read final value for variable from solver

    }

    public double[] getState() {
      return __state;
    }

    /**
     * The rates are dm/dt = -prate, dx/dt = u*ln(M/m) (rocket-equation speed starting from rest),
     * and dt/dt = 1, so t advances with the solver.
     */
    public void getRate(double[] _state, double[] _rate) {
      int i = 0;
      double m = _state[i++];
	      double x = _state[i++];
	      double t = _state[i++];

      int j = 0;
      // differential equations
        _rate[j++] = - prate;
						// vx is set as a side effect of the latest rate evaluation. With M=1,
						// m=0.5 and u=1 it is ln 2 ≈ 0.693. m must stay positive for the log.
						_rate[j++] = vx = u*Math.log(M/m);
						_rate[j++] = 1;

    }

  }	//_ODE_evolution1 class end

  public void _constraints1() {
    // executes after a step of the solver
    if (init && t>0) init = false;
	// Pauses once the mass drops below the final mass M/mratio. The check runs after a step, so m
	// can undershoot by up to prate*dt, which is 0.0005 with the defaults.
	if (m < M/mratio) _pause();
  }

   double dv;
   public double dvalue(double u){
	if (u>0) dv=0.5;
	else if (u<0) dv=-0.5;
	else dv=0.0;
	// Rounds to two decimals, half away from zero: the cast truncates toward zero, so the ±0.5
	// offset gives the rounding. For example, -1.235 gives -124/100 = -1.24.
	return (int) (u*100+dv)/100.0;
  }
  public void _method_for_resetButton_action() {
  // The loop is disabled while the state changes, so a step never runs on half-updated values.
  _simulation.disableLoop();
    _reset();
    _simulation.enableLoop();
  }
  public boolean _method_for_buttoninit_enabled() {
    return _isPaused();
  }
  public void _method_for_buttoninit_action() {
  _simulation.disableLoop();
    _initialize();
    _simulation.enableLoop();
  }
  public void _method_for_playPauseButton_actionOn() {
  _simulation.disableLoop();
    _play();
    _simulation.enableLoop();
  }
  public void _method_for_playPauseButton_actionOff() {
  _simulation.disableLoop();
    _pause();
    _simulation.enableLoop();
  }
  public void _method_for_sliderMratio_dragaction() {
  _simulation.disableLoop();
    // Keeps mpratio consistent with mratio, then recomputes the burn time from them.
    mpratio = 1-1/mratio;
	mT = mpratio*M/prate;
    _simulation.enableLoop();
  }
  public void _method_for_slidermpratio_dragaction() {
  _simulation.disableLoop();
    // An mpratio of 1 makes mratio infinite.
    mratio = 1/(1-mpratio);
	mT = mpratio*M/prate;
    _simulation.enableLoop();
  }

  public void _method_for_slidermT_dragaction() {
  _simulation.disableLoop();
	mT = mpratio*M/prate;
    _simulation.enableLoop();
  }

  public void _method_for_slidermT2_dragaction() {
  _simulation.disableLoop();
	// Inverse of the burn-time formula: the rate is found from the chosen burn time. An mT of 0
	// gives an infinite rate.
	prate = mpratio*M/mT;
    _simulation.enableLoop();
  }

  public void _method_for_sliderm_dragaction() {
  _simulation.disableLoop();
	// A new initial mass restarts the current mass at M.
	m = M;
	mT = mpratio*M/prate;
    _simulation.enableLoop();
  }

  /**
   * Mirrors the field initializers, so defaults changed there must be changed here too.
   */
  synchronized public void reset() {
    range = 20;
    xmin = -range/2.0;
    xmax = range/2.0;
    ymin = -range/2.0;
    ymax = range/2.0;
    t = 0;
    dt = 0.05;
    size = range/25;
    size2 = size/2.0;
    stroke = 2;
    pi = Math.PI;
    psize = 5;
    ntrace = 3;
    M = 1;
	m = M;
    mratio = 2;
    mpratio = 1 - 1/mratio;
    prate = 0.01; // kg/s 
    mrate = prate*M; //kg/s
    mT = 46.8577; //s
    x = xmin + size;
    y = 0;
    vx = 0;
 	init = true;
    u = 1; // gas ejection velocity
    // The solver constructor reads m, x and t, so it must come after they are assigned.
    _ODEi_evolution1 = new _ODE_evolution1();
  }

  synchronized public void initialize() {
    _initialization1();
    _resetSolvers();
  }

  synchronized public void step() {
        _ODEi_evolution1.step();
  }

  synchronized public void update() {
        _constraints1();
  }

  public void _freeMemory() {
    _ODEi_evolution1 = null;
    System.gc();
  }

}		// end of class
