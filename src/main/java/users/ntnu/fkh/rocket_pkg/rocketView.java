/*
 * Builds and runs the Swing window of a rocket simulation on the Easy Java Simulations control
 * library, and keeps it in step with a shared rocket model object. The constructor registers the
 * simulation and model as targets and builds the element tree on the event dispatch thread. It
 * then listens for 25 named variables. read(String) copies one named variable from the control
 * into a model field, and propagateValues() copies every model field, plus the play and pause
 * state, back into the control. reset() reapplies the fixed titles, images and slider ranges
 * before the library's own reset.
 */
package users.ntnu.fkh.rocket_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.displayejs.ControlTrace;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlPlottingPanel;
import org.colos.ejs.library.control.swing.ControlSlider;
import org.colos.ejs.library.control.swing.ControlTwoStateButton;
import org.colos.ejs.library.control.swing.JSliderDouble;
import org.opensourcephysics.displayejs.InteractiveTrace;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

/**
 * rocketView is the view class for the rocket simulation 
 */
class rocketView extends EjsControl implements View {
  /**
   * Owning simulation, asked for its play and pause state and for the translated titles, images
   * and formats.
   */
  private rocketSimulation  _simulation;
  /**
   * Model taken from the simulation in the constructor; read(String) writes its fields and
   * propagateValues() reads them.
   */
  private rocket  _model;
  /**
   * Widget fields are filled by createControl() from each element's getObject(), so they stay null
   * until that method has run.
   */
  public Component drawingFrame;
  public JPanel panel;
  public PlottingPanel2D plottingPanel;
  public InteractiveTrace trace;
  public PlottingPanel2D plottingPanel2;
  public InteractiveTrace trace2;
  public JPanel panel3;
  public JPanel panel2;
  public JButton resetButton;
  public JButton buttoninit;
  public JButton playPauseButton;
  public JPanel buttonsPanel;
  /**
   * Slider names don't match their variables: sliderMratio edits mratio, slidermpratio edits
   * mpratio, slidermT edits prate, slidermT2 edits mT, slideru edits u and sliderm edits M, as
   * bound in createControl().
   */
  public JSliderDouble sliderMratio;
  public JSliderDouble slidermpratio;
  public JSliderDouble slidermT;
  public JSliderDouble slidermT2;
  public JSliderDouble slideru;
  public JSliderDouble sliderm;

  /**
   * rocketView constructor
   *
   * @param simulation rocketSimulation
   * @param _ID String
   * @param root Frame
   */
  public rocketView(rocketSimulation simulation, String _ID, Frame root) {
    super(simulation, _ID, root);
    _simulation = simulation;
    // The cast throws ClassCastException if the simulation's model is not a rocket.
    _model      = (rocket) simulation.getModel();
    // Registers both objects under these names, which the property strings in createControl() use,
    // as in "_model._method_for_resetButton_action()".
    addTarget("_simulation", _simulation);
    addTarget("_model", _model);
    // The model is reset before initialize() hooks its variables, so the control starts from the
    // reset values.
    _model.reset();
    initialize();    // hook vars and methods
    // Simulation updates stay off while the view is half built, and are turned back on only once
    // the listeners are about to be added.
    setUpdateSimulation(false);

    try {
      // If the jnlp.codebase property is absent or not a valid URL, the URL constructor throws,
      // the empty catch swallows it and no codebase is set.
      setUserCodebase(new java.net.URL(System.getProperty("jnlp.codebase")));
    }

    catch(Exception exc) {}

    // This first update runs before any widget exists.
    update();
    /**
     *  participates in assuring execution in the event dispatching thread
     */
    if(SwingUtilities.isEventDispatchThread()) {
      // Already on the event dispatch thread, the elements are built directly; invokeAndWait from
      // here would throw.
      createControl();
    }

    else {
      try {
        // invokeAndWait blocks until createControl() has finished on the event dispatch thread, so
        // the code below sees the finished tree.
        SwingUtilities.invokeAndWait(new Runnable() {
          public void run() {
            createControl();
          }
        });
      } catch(InvocationTargetException exc) {
        // Failures are only printed and construction goes on, so some elements may be missing
        // afterwards.
        exc.printStackTrace();
      } catch(InterruptedException irq) {
        irq.printStackTrace();
      }
    }

    addElementsMenuEntries();
    // Second update, now that the widgets exist, so they show the model's values.
    update();
    setUpdateSimulation(true);
    // One listener for each of the 25 names read(String) handles; each listener's action is the
    // script apply with that same name.
    addListener("range", "apply(\"range\")");
    addListener("xmin", "apply(\"xmin\")");
    addListener("xmax", "apply(\"xmax\")");
    addListener("ymin", "apply(\"ymin\")");
    addListener("ymax", "apply(\"ymax\")");
    addListener("t", "apply(\"t\")");
    addListener("dt", "apply(\"dt\")");
    addListener("size", "apply(\"size\")");
    addListener("size2", "apply(\"size2\")");
    addListener("stroke", "apply(\"stroke\")");
    addListener("pi", "apply(\"pi\")");
    addListener("psize", "apply(\"psize\")");
    addListener("ntrace", "apply(\"ntrace\")");
    addListener("M", "apply(\"M\")");
    addListener("m", "apply(\"m\")");
    addListener("mratio", "apply(\"mratio\")");
    addListener("mpratio", "apply(\"mpratio\")");
    addListener("prate", "apply(\"prate\")");
    addListener("mrate", "apply(\"mrate\")");
    addListener("mT", "apply(\"mT\")");
    addListener("x", "apply(\"x\")");
    addListener("y", "apply(\"y\")");
    addListener("vx", "apply(\"vx\")");
    addListener("init", "apply(\"init\")");
    addListener("u", "apply(\"u\")");
  }

  /**
   * read
   */
  public void read() {}

  /**
   * Read
   */
  public void read(String _variable) {
    // Each test is a separate if, not else-if, so every name is compared on each call. At most one
    // matches, and an unknown name changes nothing. Names are case-sensitive, so "M" and "m" reach
    // different fields.
    if("range".equals(_variable)) {
      _model.range = getDouble("range");
    }

    if("xmin".equals(_variable)) {
      _model.xmin = getDouble("xmin");
    }

    if("xmax".equals(_variable)) {
      _model.xmax = getDouble("xmax");
    }

    if("ymin".equals(_variable)) {
      _model.ymin = getDouble("ymin");
    }

    if("ymax".equals(_variable)) {
      _model.ymax = getDouble("ymax");
    }

    if("t".equals(_variable)) {
      _model.t = getDouble("t");
    }

    if("dt".equals(_variable)) {
      _model.dt = getDouble("dt");
    }

    if("size".equals(_variable)) {
      _model.size = getDouble("size");
    }

    if("size2".equals(_variable)) {
      _model.size2 = getDouble("size2");
    }

    if("stroke".equals(_variable)) {
      _model.stroke = getDouble("stroke");
    }

    if("pi".equals(_variable)) {
      _model.pi = getDouble("pi");
    }

    if("psize".equals(_variable)) {
      // psize and ntrace are read as ints and init as a boolean; every other variable is read as a
      // double.
      _model.psize = getInt("psize");
    }

    if("ntrace".equals(_variable)) {
      _model.ntrace = getInt("ntrace");
    }

    if("M".equals(_variable)) {
      _model.M = getDouble("M");
    }

    if("m".equals(_variable)) {
      _model.m = getDouble("m");
    }

    if("mratio".equals(_variable)) {
      _model.mratio = getDouble("mratio");
    }

    if("mpratio".equals(_variable)) {
      _model.mpratio = getDouble("mpratio");
    }

    if("prate".equals(_variable)) {
      _model.prate = getDouble("prate");
    }

    if("mrate".equals(_variable)) {
      _model.mrate = getDouble("mrate");
    }

    if("mT".equals(_variable)) {
      _model.mT = getDouble("mT");
    }

    if("x".equals(_variable)) {
      _model.x = getDouble("x");
    }

    if("y".equals(_variable)) {
      _model.y = getDouble("y");
    }

    if("vx".equals(_variable)) {
      _model.vx = getDouble("vx");
    }

    if("init".equals(_variable)) {
      _model.init = getBoolean("init");
    }

    if("u".equals(_variable)) {
      _model.u = getDouble("u");
    }
  }

  /**
   * propagateValues
   */
  public void propagateValues() {
    // These two values come from the simulation, not the model; _isPaused is the variable that
    // playPauseButton shows.
    setValue("_isPlaying", _simulation.isPlaying());
    setValue("_isPaused", _simulation.isPaused());
    // Pushes model to control, the reverse of read(String), for the same 25 names in the same
    // order.
    setValue("range", _model.range);
    setValue("xmin", _model.xmin);
    setValue("xmax", _model.xmax);
    setValue("ymin", _model.ymin);
    setValue("ymax", _model.ymax);
    setValue("t", _model.t);
    setValue("dt", _model.dt);
    setValue("size", _model.size);
    setValue("size2", _model.size2);
    setValue("stroke", _model.stroke);
    setValue("pi", _model.pi);
    setValue("psize", _model.psize);
    setValue("ntrace", _model.ntrace);
    setValue("M", _model.M);
    setValue("m", _model.m);
    setValue("mratio", _model.mratio);
    setValue("mpratio", _model.mpratio);
    setValue("prate", _model.prate);
    setValue("mrate", _model.mrate);
    setValue("mT", _model.mT);
    setValue("x", _model.x);
    setValue("y", _model.y);
    setValue("vx", _model.vx);
    setValue("init", _model.init);
    setValue("u", _model.u);
  }

  /**
   * createControl
   */
  private void createControl() {
    // Hidden 100 by 100 green frame, added first and never shown.
    addElement(new ControlFrame(), "_TOP_SECRET_").setProperty("waitForReset", "true").setProperty("visible", "false").setProperty("background", "green").setProperty("size", "100,100");
    // Main window, and parent of panel and panel3. Closing it exits and runs _model._onExit().
    // Like every element below, it runs updateAfterModelAction() as its second action.
    drawingFrame = (Component) addElement(new ControlFrame(), "drawingFrame").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("exit", "true").setProperty("onExit", "_model._onExit()").setProperty("waitForReset", "true").setProperty("title", _simulation.translateString("View.drawingFrame.title", "\"Frame\"")).setProperty("layout", "border").setProperty("visible", "true").setProperty("location", "9,16").setProperty("size", _simulation.translateString("View.drawingFrame.size", "\"707,499\"")).getObject();
    // Each element names its parent by a name given in an earlier addElement call. panel fills the
    // centre of the frame and lays its two plots side by side.
    panel = (JPanel) addElement(new ControlPanel(), "panel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "drawingFrame").setProperty("layout", "HBOX").getObject();
    plottingPanel = (PlottingPanel2D) addElement(new ControlPlottingPanel(), "plottingPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "panel").setProperty("autoscaleX", "true").setProperty("autoscaleY", "true").setProperty("title", _simulation.translateString("View.plottingPanel.title", "\"x(t)\"")).getObject();
    // Plots x against t. Because memory is bound to ntrace, the model field sets how many earlier
    // traces are kept in light gray.
    trace = (InteractiveTrace) addElement(new ControlTrace(), "trace").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "plottingPanel").setProperty("x", "t").setProperty("y", "x").setProperty("memory", "ntrace").setProperty("memorycolor", "LIGHTGRAY").setProperty("norepeat", "true").setProperty("connected", "true").getObject();
    plottingPanel2 = (PlottingPanel2D) addElement(new ControlPlottingPanel(), "plottingPanel2").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "panel").setProperty("autoscaleX", "true").setProperty("autoscaleY", "true").setProperty("title", _simulation.translateString("View.plottingPanel2.title", "\"v(t)\"")).getObject();
    // Same setup as trace, but plots vx against t in the second panel.
    trace2 = (InteractiveTrace) addElement(new ControlTrace(), "trace2").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "plottingPanel2").setProperty("x", "t").setProperty("y", "vx").setProperty("memory", "ntrace").setProperty("memorycolor", "LIGHTGRAY").setProperty("norepeat", "true").setProperty("connected", "true").getObject();
    // South strip of the frame: panel2 holds the buttons on its east side and buttonsPanel holds
    // the sliders in its centre.
    panel3 = (JPanel) addElement(new ControlPanel(), "panel3").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "south").setProperty("parent", "drawingFrame").setProperty("layout", "border").getObject();
    // GRID:0,1 stacks the three buttons in one column.
    panel2 = (JPanel) addElement(new ControlPanel(), "panel2").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "east").setProperty("parent", "panel3").setProperty("layout", "GRID:0,1,0,0").getObject();
    resetButton = (JButton) addElement(new ControlButton(), "resetButton").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "panel2").setProperty("image", _simulation.translateString("View.resetButton.image", "/org/opensourcephysics/resources/controls/images/reset.gif")).setProperty("action", "_model._method_for_resetButton_action()").getObject();
    // Unlike the plain method calls in the action properties, enabled is wrapped in percent signs
    // around a model method.
    buttoninit = (JButton) addElement(new ControlButton(), "buttoninit").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "panel2").setProperty("text", _simulation.translateString("View.buttoninit.text", "\"init\"")).setProperty("enabled", "%_model._method_for_buttoninit_enabled()%").setProperty("action", "_model._method_for_buttoninit_action()").getObject();
    // Two-state button bound to _isPaused: imageOn (play) and actionOn pair up, as do imageOff
    // (pause) and actionOff.
    playPauseButton = (JButton) addElement(new ControlTwoStateButton(), "playPauseButton").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "panel2").setProperty("variable", "_isPaused").setProperty("imageOn", _simulation.translateString("View.playPauseButton.imageOn", "/org/opensourcephysics/resources/controls/images/play.gif")).setProperty("actionOn", "_model._method_for_playPauseButton_actionOn()").setProperty("imageOff", _simulation.translateString("View.playPauseButton.imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif")).setProperty("actionOff", "_model._method_for_playPauseButton_actionOff()").getObject();
    // GRID:2,0 lays the six sliders out in two rows.
    buttonsPanel = (JPanel) addElement(new ControlPanel(), "buttonsPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "panel3").setProperty("layout", "GRID:2,0,0,0").setProperty("borderType", "LOWERED_ETCHED").getObject();
    // enabled is bound to init, so all six sliders follow the model's init flag. This slider runs
    // from 2 to 100 with 50 ticks, and closest makes it snap to the nearest tick.
    sliderMratio = (JSliderDouble) addElement(new ControlSlider(), "sliderMratio").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "buttonsPanel").setProperty("variable", "mratio").setProperty("minimum", "2.0").setProperty("maximum", "100.0").setProperty("format", _simulation.translateString("View.sliderMratio.format", "\"ratio=0.0\"")).setProperty("ticks", "50").setProperty("closest", "true").setProperty("enabled", "init").setProperty("dragaction", "_model._method_for_sliderMratio_dragaction()").getObject();
    // Edits mpratio in the range 0 to 1, shown with three decimals.
    slidermpratio = (JSliderDouble) addElement(new ControlSlider(), "slidermpratio").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "buttonsPanel").setProperty("variable", "mpratio").setProperty("minimum", "0.0").setProperty("maximum", "1.0").setProperty("format", _simulation.translateString("View.slidermpratio.format", "\"pratio=0.000\"")).setProperty("enabled", "init").setProperty("dragaction", "_model._method_for_slidermpratio_dragaction()").getObject();
    // Despite its name, this slider edits prate, from 0.001 to 0.1.
    slidermT = (JSliderDouble) addElement(new ControlSlider(), "slidermT").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "buttonsPanel").setProperty("variable", "prate").setProperty("minimum", "0.001").setProperty("maximum", "0.1").setProperty("format", _simulation.translateString("View.slidermT.format", "\"dmdt=0.000\"")).setProperty("enabled", "init").setProperty("dragaction", "_model._method_for_slidermT_dragaction()").getObject();
    // Edits mT from 10 to 1000, labelled in seconds.
    slidermT2 = (JSliderDouble) addElement(new ControlSlider(), "slidermT2").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "buttonsPanel").setProperty("variable", "mT").setProperty("minimum", "10.0").setProperty("maximum", "1000.0").setProperty("format", _simulation.translateString("View.slidermT2.format", "\"T=0.0s\"")).setProperty("enabled", "init").setProperty("dragaction", "_model._method_for_slidermT2_dragaction()").getObject();
    // Of the six sliders, only this one sets no dragaction, so dragging it runs no model method.
    slideru = (JSliderDouble) addElement(new ControlSlider(), "slideru").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "buttonsPanel").setProperty("variable", "u").setProperty("minimum", "1.0").setProperty("maximum", "100.0").setProperty("format", _simulation.translateString("View.slideru.format", "\"u=0.0\"")).setProperty("enabled", "init").getObject();
    // Bound to capital M, not m, with a range of 1 to 10.
    sliderm = (JSliderDouble) addElement(new ControlSlider(), "sliderm").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "buttonsPanel").setProperty("variable", "M").setProperty("minimum", "1.0").setProperty("maximum", "10.0").setProperty("format", _simulation.translateString("View.sliderm.format", "\"m=0.0\"")).setProperty("enabled", "init").setProperty("dragaction", "_model._method_for_sliderm_dragaction()").getObject();
  }

  /**
   * Reset
   */
  public void reset() {
    // Restores only fixed properties such as titles, images, ranges and formats; parents, bindings
    // and actions set in createControl() are not repeated here.
    getElement("drawingFrame").setProperty("title", _simulation.translateString("View.drawingFrame.title", "\"Frame\"")).setProperty("visible", "true");
    // panel, panel3 and panel2 are only looked up; no property of theirs is set here.
    getElement("panel");
    getElement("plottingPanel").setProperty("autoscaleX", "true").setProperty("autoscaleY", "true").setProperty("title", _simulation.translateString("View.plottingPanel.title", "\"x(t)\""));
    getElement("trace").setProperty("memorycolor", "LIGHTGRAY").setProperty("norepeat", "true").setProperty("connected", "true");
    getElement("plottingPanel2").setProperty("autoscaleX", "true").setProperty("autoscaleY", "true").setProperty("title", _simulation.translateString("View.plottingPanel2.title", "\"v(t)\""));
    getElement("trace2").setProperty("memorycolor", "LIGHTGRAY").setProperty("norepeat", "true").setProperty("connected", "true");
    getElement("panel3");
    getElement("panel2");
    getElement("resetButton").setProperty("image", _simulation.translateString("View.resetButton.image", "/org/opensourcephysics/resources/controls/images/reset.gif"));
    getElement("buttoninit").setProperty("text", _simulation.translateString("View.buttoninit.text", "\"init\""));
    getElement("playPauseButton").setProperty("imageOn", _simulation.translateString("View.playPauseButton.imageOn", "/org/opensourcephysics/resources/controls/images/play.gif")).setProperty("imageOff", _simulation.translateString("View.playPauseButton.imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif"));
    getElement("buttonsPanel").setProperty("borderType", "LOWERED_ETCHED");
    // These ranges and formats must match the ones in createControl(), or a reset would change the
    // sliders.
    getElement("sliderMratio").setProperty("minimum", "2.0").setProperty("maximum", "100.0").setProperty("format", _simulation.translateString("View.sliderMratio.format", "\"ratio=0.0\"")).setProperty("ticks", "50").setProperty("closest", "true");
    getElement("slidermpratio").setProperty("minimum", "0.0").setProperty("maximum", "1.0").setProperty("format", _simulation.translateString("View.slidermpratio.format", "\"pratio=0.000\""));
    getElement("slidermT").setProperty("minimum", "0.001").setProperty("maximum", "0.1").setProperty("format", _simulation.translateString("View.slidermT.format", "\"dmdt=0.000\""));
    getElement("slidermT2").setProperty("minimum", "10.0").setProperty("maximum", "1000.0").setProperty("format", _simulation.translateString("View.slidermT2.format", "\"T=0.0s\""));
    getElement("slideru").setProperty("minimum", "1.0").setProperty("maximum", "100.0").setProperty("format", _simulation.translateString("View.slideru.format", "\"u=0.0\""));
    getElement("sliderm").setProperty("minimum", "1.0").setProperty("maximum", "10.0").setProperty("format", _simulation.translateString("View.sliderm.format", "\"m=0.0\""));
    // The library's reset runs last, after the fixed properties have been put back.
    super.reset();
  }
}
