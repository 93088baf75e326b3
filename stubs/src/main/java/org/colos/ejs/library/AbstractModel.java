// Stand-in for EJS's AbstractModel: the base of a model; its _play(), _pause(), ... go to the simulation.
package org.colos.ejs.library;

import java.awt.Window;

import org.colos.ejs.library.control.EjsControl;

public abstract class AbstractModel {
  protected String[] __theArguments;
  protected LauncherApplet __theApplet;

  public abstract Simulation getSimulation();
  public abstract View getView();
  public abstract void reset();
  public abstract void initialize();
  public abstract void step();
  public abstract void update();
  public abstract void _freeMemory();

  public void _play() { getSimulation().play(); }

  public void _pause() { getSimulation().pause(); }

  public void _reset() { getSimulation().reset(); }

  public void _initialize() { getSimulation().initialize(); }

  public boolean _isPaused() { return getSimulation().isPaused(); }

  public boolean _isApplet() { return __theApplet != null; }

  public LauncherApplet _getApplet() { return __theApplet; }

  /** Stops the run, disposes the view's windows and frees the model's memory */
  public void _onExit() {
    _pause();
    EjsControl.onEventThread(() -> {
      for (String name : getSimulation().getWindowsList()) ((Window) getView().getElement(name).getObject()).dispose();
    });
    _freeMemory();
  }
}
