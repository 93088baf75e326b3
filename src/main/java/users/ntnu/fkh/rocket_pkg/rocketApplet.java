/*
 * Runs the rocket model as an applet: init registers resource search paths, builds a rocket tied
 * to this applet, takes its simulation and view, and starts the simulation through initEmersion,
 * while _reset, _initialize and stop forward to the model.
 */
package users.ntnu.fkh.rocket_pkg;

import java.awt.Frame;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * rocketApplet draws the view for the simulation rocket.
 */

public class rocketApplet extends LauncherApplet {

  static {
    OSPRuntime.loadExportTool = false;
  }
  
  public rocketApplet () {}
  
   /**
   * Initializes the applet.
   */
  public void init() {
    super.init();
    // The model directory is searched both relative to the applet codebase and as given.
    ResourceLoader.addSearchPath(getCodeBase() + rocket._getModelDirectory());
    ResourceLoader.addSearchPath(rocket._getModelDirectory());
    // With a parent frame, the model's view is created under the name drawingFrame in that frame.
    if (getParentFrame()!=null && getParentFrame() instanceof Frame)
      _model = new rocket("drawingFrame", getParentFrame(),getCodeBase(),this,null,true); //$NON-NLS-1$
    else
      _model = new rocket(null, null,getCodeBase(),this,null,true);
    _simulation = _model.getSimulation();
    _view = _model.getView();
    _simulation.initEmersion();
    }
  /**
   * Resets the simulation.
   */
  public void _reset() { _model._reset(); }
  
  /**
   * Initializes the simulation.
   */
  public void _initialize() { _model._initialize(); }
  
 public void stop() { _model._onExit(); }

}
