/*
 * Builds the Simulation that drives a rocket model and its view, and supplies the view's
 * translated texts. The constructor sets up translation and video helpers, links model and
 * simulation to each other, creates the rocketView, sets the frame rate and steps per display, and
 * resets the model. setViewLocale applies translated titles, sizes, images and slider formats to
 * named view elements, then lets the superclass finish.
 */
package users.ntnu.fkh.rocket_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.TranslatorUtilClass;
import org.colos.ejs.library.utils.VideoUtilClass;

/**
* rocketSimulation creates and manages the elements
* in the rocket simulation view.
*/
class rocketSimulation extends Simulation {

  public rocketSimulation(final rocket _model, final String _name, final Frame _frame, final URL _codebase, final boolean _console) {
    translatorUtil = new TranslatorUtilClass (this);
    videoUtil = new VideoUtilClass();
    try {
      // Under EJS only when the osp_ejs property is exactly "true"; if reading the property
      // throws, for example from a security restriction, it is treated as not under EJS.
      setUnderEjs("true".equals(System.getProperty("osp_ejs"))); //$NON-NLS-1$ //$NON-NLS-2$
    } catch (Exception exc) {
      setUnderEjs(false);
    }

    setCodebase(_codebase);
    setModel(_model);
    // Both model fields are assigned here because the rocket constructor reads the view back
    // through getView once this constructor returns.
    _model._simulation = this;
    _model._view = new rocketView(this,_name,_frame);
    setView(_model._view);

    // If it is a model running as applet in a webpage, uses the applet's display toolbar
    if (_model._isApplet()) _model._getApplet().captureWindow(_model, "drawingFrame"); //$NON-NLS-1$

    // FPS Initialization
    setFPS(20);
    // The model returns 1, so each redraw follows one solver step, at 20 frames per second.
    setStepsPerDisplay(_model._getStepsPerDisplay());
    // Both branches leave autoplay off after a reset; they differ only in whether autoplay is
    // turned off before or after the reset.
    if (_console) {
      setAutoplay(false);
      reset();
    }
    else {
      reset();
      setAutoplay(false);
    }
  }

  /**
   * drawingFrame is the only window listed, and it is also the main window.
   */
  public List<String> getWindowsList() {
    List<String> winList = new ArrayList<String>();
        winList.add("drawingFrame"); //$NON-NLS-1$
    return winList;
  }
  public String getMainWindow() { return "drawingFrame"; } //$NON-NLS-1$

  /**
   * Each translateString call passes a key and a quoted default text; elements fetched without
   * setProperty get no translated property here.
   */
  protected void setViewLocale() {
    getView().getElement("drawingFrame")
      .setProperty("title", translateString("View.drawingFrame.title", "\"Frame\""))
      .setProperty("size", translateString("View.drawingFrame.size", "\"707,499\""));
    getView().getElement("panel");
    getView().getElement("plottingPanel")
      .setProperty("title", translateString("View.plottingPanel.title", "\"x(t)\""));
    getView().getElement("trace");
    getView().getElement("plottingPanel2")
      .setProperty("title", translateString("View.plottingPanel2.title", "\"v(t)\""));
    getView().getElement("trace2");
    getView().getElement("panel3");
    getView().getElement("panel2");
    getView().getElement("resetButton")
      .setProperty("image", translateString("View.resetButton.image", "/org/opensourcephysics/resources/controls/images/reset.gif"));
    getView().getElement("buttoninit")
      .setProperty("text", translateString("View.buttoninit.text", "\"init\""));
    getView().getElement("playPauseButton")
      .setProperty("imageOn", translateString("View.playPauseButton.imageOn", "/org/opensourcephysics/resources/controls/images/play.gif"))
      .setProperty("imageOff", translateString("View.playPauseButton.imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif"));
    getView().getElement("buttonsPanel");
    getView().getElement("sliderMratio")
      .setProperty("format", translateString("View.sliderMratio.format", "\"ratio=0.0\""));
    getView().getElement("slidermpratio")
      .setProperty("format", translateString("View.slidermpratio.format", "\"pratio=0.000\""));
    getView().getElement("slidermT")
      .setProperty("format", translateString("View.slidermT.format", "\"dmdt=0.000\""));
    getView().getElement("slidermT2")
      .setProperty("format", translateString("View.slidermT2.format", "\"T=0.0s\""));
    getView().getElement("slideru")
      .setProperty("format", translateString("View.slideru.format", "\"u=0.0\""));
    getView().getElement("sliderm")
      .setProperty("format", translateString("View.sliderm.format", "\"m=0.0\""));
    // The superclass runs last, after this view's own properties are set.
    super.setViewLocale();
  }
} // End of rocketSimulation class
