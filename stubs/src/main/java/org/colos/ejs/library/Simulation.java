// Stand-in for EJS's Simulation: runs the model's loop on a Swing timer and joins model and view.
package org.colos.ejs.library;

import java.net.URL;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import javax.swing.Timer;

import org.colos.ejs.library.utils.TranslatorUtilClass;
import org.colos.ejs.library.utils.VideoUtilClass;

public abstract class Simulation {
  static private String pathToLibrary;
  protected TranslatorUtilClass translatorUtil;
  protected VideoUtilClass videoUtil;
  private AbstractModel model;
  private View view;
  private final Timer timer = new Timer(50, e -> runStep());
  private final ReentrantLock loop = new ReentrantLock();
  private int stepsPerDisplay = 1;
  private boolean autoplay, underEjs;
  private URL codebase;

  static public void setPathToLibrary(String path) { pathToLibrary = path; }

  public void setModel(AbstractModel model) { this.model = model; }

  public AbstractModel getModel() { return model; }

  public void setView(View view) { this.view = view; }

  public View getView() { return view; }

  public void setFPS(int fps) { timer.setDelay(1000 / fps); }

  public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }

  public void setAutoplay(boolean play) { autoplay = play; }

  public void setCodebase(URL url) { codebase = url; }

  public void setUnderEjs(boolean under) { underEjs = under; }

  /** Plain stand-in: rocket.main reads the program's options itself */
  public void processArguments(String[] args) { }

  /** Plain stand-in: an applet's windows stay captured */
  public void initEmersion() { }

  /** No other language is shipped: the default */
  public String translateString(String key, String defaultValue) { return defaultValue; }

  /** The hook that a change of language would call */
  protected void setViewLocale() { }

  public abstract List<String> getWindowsList();

  public void play() { timer.start(); }

  public void pause() {
    disableLoop();
    timer.stop();
    enableLoop();
  }

  public boolean isPlaying() { return timer.isRunning(); }

  public boolean isPaused() { return !isPlaying(); }

  public void reset() {
    pause();
    model.reset();
    model.initialize();
    view.reset();
    view.update();
    if (autoplay) play();
  }

  public void initialize() {
    model.initialize();
    view.initialize();
    view.update();
  }

  /** No step runs until enableLoop() */
  public void disableLoop() { loop.lock(); }

  public void enableLoop() { loop.unlock(); }

  public void apply(String variable) { view.read(variable); }

  public void updateAfterModelAction() { view.update(); }

  private void runStep() {
    if (!loop.tryLock()) return;
    try {
      for (int i = 0; i < stepsPerDisplay && isPlaying(); i++) {
        model.step();
        model.update();
      }
      view.update();
    } finally {
      loop.unlock();
    }
  }
}
