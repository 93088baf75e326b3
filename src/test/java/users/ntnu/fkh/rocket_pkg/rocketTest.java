/*
 * Drives the rocket simulation through its Swing view as a user would, and checks both the model's
 * numbers and what the widgets show. Every widget action goes through onEdt, which runs it on the
 * event thread and waits for it. An empty onEdt call serves as a barrier, so updates already
 * queued there are applied before the next check. Runs are sped up with a 1 ms frame delay and
 * polled with waitFor until the model pauses itself. The last test runs this class's main in a
 * second JVM, since closing the window calls System.exit.
 */
package users.ntnu.fkh.rocket_pkg;

import static org.junit.jupiter.api.Assertions.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Point;
import java.awt.geom.Point2D;
import java.net.URL;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JSlider;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.Test;

class rocketTest {

  static void onEdt(Runnable run) throws Exception { EventQueue.invokeAndWait(run); }

  static void press(AbstractButton button) throws Exception { onEdt(button::doClick); }

  /** Moves the knob as a drag does, to the position of value */
  static void drag(JSlider slider, double min, double max, double value) throws Exception {
    // The slider's own change listener then turns the position back into a value, writes it to the
    // bound variable and runs dragaction, as for a real drag, because the change does not come
    // from the program's own setting; drag(slideru, 1, 100, 2) puts the knob at 1/99 of its range.
    onEdt(() -> slider.setValue((int) Math.round((value - min) / (max - min) * slider.getMaximum())));
  }

  static String shown(JSlider slider) { return ((TitledBorder) slider.getBorder()).getTitle(); }

  /**
   * Keeps only what follows the last slash of the icon's description, so a path ending in play.gif
   * gives play.gif.
   */
  static String icon(AbstractButton button) { return ((ImageIcon) button.getIcon()).getDescription().replaceAll(".*/", ""); }

  static void waitFor(BooleanSupplier condition) throws Exception {
    // The condition is checked before each 5 ms sleep, so one that is already true returns at
    // once; after 60 s the test fails.
    for (long end = System.currentTimeMillis() + 60000; !condition.getAsBoolean(); Thread.sleep(5))
      assertTrue(System.currentTimeMillis() < end, "timed out");
  }

  static rocket fastRocket() {
    rocket model = new rocket(new String[0]);
    // 1000 / 1000 gives the simulation timer a 1 ms delay between frames.
    model._simulation.setFPS(1000);
    return model;
  }

  /** Plays until the run stops by itself, checking that init and the sliders are disabled while it plays */
  static void runToBurnOut(rocket model) throws Exception {
    press(model._view.playPauseButton);
    // Waiting for t > 0 proves the run has started, and the empty onEdt call lets the view's
    // queued updates land before the enabled states are read.
    waitFor(() -> model.t > 0);
    onEdt(() -> { });
    assertFalse(model._view.buttoninit.isEnabled());
    assertFalse(model._view.sliderMratio.isEnabled());
    // The model pauses itself at burn-out; the last barrier lets the final view update finish
    // before callers read the traces.
    waitFor(model::_isPaused);
    onEdt(() -> { });
  }

  @Test
  void startShowsTheView() throws Exception {
    rocket model = new rocket(new String[0]);
    rocketView view = model._view;
    onEdt(() -> {
      JFrame frame = (JFrame) view.drawingFrame;
      assertTrue(frame.isVisible());
      assertEquals("Frame", frame.getTitle());
      assertEquals(new Point(9, 16), frame.getLocation());
      assertEquals(707, frame.getWidth());
      assertEquals(499, frame.getHeight());
      assertEquals("x(t)", view.plottingPanel.title);
      assertEquals("v(t)", view.plottingPanel2.title);
      assertSame(view.panel, view.plottingPanel.getParent());
      assertSame(view.panel, view.plottingPanel2.getParent());
      for (org.opensourcephysics.displayejs.InteractiveTrace trace : new org.opensourcephysics.displayejs.InteractiveTrace[] { view.trace, view.trace2 })
        assertEquals(List.of(List.of(new Point2D.Double(0, 0))), trace.getRuns());
      // The expected titles fit T = m × pratio / dmdt: 1 × 0.5 / 0.01 = 50 s.
      assertEquals("ratio=2.0 pratio=0.500 dmdt=0.010 T=50.0s u=1.0 m=1.0", String.join(" ", shown(view.sliderMratio), shown(view.slidermpratio),
        shown(view.slidermT), shown(view.slidermT2), shown(view.slideru), shown(view.sliderm)));
      assertSame(view.buttonsPanel, view.sliderm.getParent());
      assertEquals(BorderLayout.EAST, ((BorderLayout) view.panel3.getLayout()).getConstraints(view.panel2));
      assertEquals("reset.gif", icon(view.resetButton));
      assertEquals("init", view.buttoninit.getText());
      assertEquals("play.gif", icon(view.playPauseButton));
    });
  }

  @Test
  void playRunsToBurnOutAndPauseHolds() throws Exception {
    rocket model = fastRocket();
    press(model._view.playPauseButton);
    waitFor(() -> model.t > 5);
    // pause() takes the loop lock, so no step is in progress once it returns, and t must then stay
    // fixed through the 100 ms sleep.
    press(model._view.playPauseButton);
    double t = model.t;
    Thread.sleep(100);
    assertEquals(t, model.t);
    assertEquals("play.gif", icon(model._view.playPauseButton));
    runToBurnOut(model);
    assertEquals(50, model.t, 0.051);
    // These match the ideal rocket with u = 1 burning from mass 1 to 0.5 at 0.01 per second: v =
    // ln 2 and x = (0.5 − 0.5 ln 2) / 0.01 ≈ 15.34.
    assertEquals(15.34, model.x, 0.05);
    assertEquals(Math.log(2), model.vx, 0.05);
    assertTrue(model._view.buttoninit.isEnabled());
    List<Point2D.Double> run = model._view.trace.getRuns().get(0);
    // The x(t) trace's newest point holds the final position as its y.
    assertEquals(model.x, run.get(run.size() - 1).y);
  }

  @Test
  void initStartsANewRunAndKeepsThreeOld() throws Exception {
    rocket model = fastRocket();
    rocketView view = model._view;
    runToBurnOut(model);
    int points = view.trace.getRuns().get(0).size();
    press(view.buttoninit);
    assertEquals(0, model.t);
    assertEquals(0, model.x);
    assertEquals(0, model.vx);
    assertTrue(view.sliderMratio.isEnabled());
    // Init keeps the finished run's points in trace2 and starts a new run at (0, 0).
    assertEquals(points, view.trace2.getRuns().get(0).size());
    assertEquals(List.of(new Point2D.Double(0, 0)), view.trace2.getRuns().get(1));
    for (int i = 0; i < 3; i++) press(view.buttoninit);
    // Four inits in all would give five runs if none were dropped, so four means the current run
    // plus three remembered ones.
    assertEquals(4, view.trace.getRuns().size());
  }

  @Test
  void resetRestoresTheDefaults() throws Exception {
    rocket model = fastRocket();
    rocketView view = model._view;
    drag(view.slideru, 1, 100, 2);
    drag(view.sliderm, 1, 10, 2);
    runToBurnOut(model);
    press(view.buttoninit);
    press(view.resetButton);
    assertEquals(1, model.M);
    assertEquals(1, model.u);
    assertEquals("u=1.0 m=1.0 T=50.0s", String.join(" ", shown(view.slideru), shown(view.sliderm), shown(view.slidermT2)));
    // Reset also clears the remembered runs, leaving only the starting point.
    assertEquals(List.of(List.of(new Point2D.Double(0, 0))), view.trace.getRuns());
  }

  @Test
  void ratioSliderSetsTheBurnOut() throws Exception {
    rocket model = fastRocket();
    rocketView view = model._view;
    drag(view.sliderMratio, 2, 100, 4.05);
    // pratio = 1 − 1/4 = 0.75 and T = 1 × 0.75 / 0.01 = 75 s.
    assertEquals("ratio=4.0 pratio=0.750 T=75.0s", String.join(" ", shown(view.sliderMratio), shown(view.slidermpratio), shown(view.slidermT2)));
    runToBurnOut(model);
    assertEquals(75, model.t, 0.051);
    // The burn-out speed is u ln ratio = ln 4.
    assertEquals(Math.log(4), model.vx, 0.01);
  }

  @Test
  void slidersKeepTheParametersConsistent() throws Exception {
    rocket model = new rocket(new String[0]);
    rocketView view = model._view;
    drag(view.slidermT2, 10, 1000, 100);
    // T = 100 s with fuel 1 × 0.5 needs dmdt = 0.5 / 100 = 0.005.
    assertEquals("dmdt=0.005", shown(view.slidermT));
    drag(view.slidermT, 0.001, 0.1, 0.01);
    assertEquals("T=50.0s", shown(view.slidermT2));
    drag(view.sliderm, 1, 10, 2);
    assertEquals(model.M, model.m);
    // Doubling m doubles the fuel: 2 × 0.5 / 0.01 = 100 s.
    assertEquals("T=100.0s", shown(view.slidermT2));
    drag(view.slidermpratio, 0, 1, 0.8);
    // pratio 0.8 gives ratio 1 / (1 − 0.8) = 5 and T = 2 × 0.8 / 0.01 = 160 s.
    assertEquals(5, model.mratio, 1e-9);
    assertEquals("ratio=5.0 T=160.0s", shown(view.sliderMratio) + " " + shown(view.slidermT2));
  }

  @Test
  void appletShowsTheSimulationInsideItself() throws Exception {
    rocketApplet applet = new rocketApplet();
    URL codebase = Paths.get("target").toUri().toURL();
    // A minimal stub with the target folder as document and code base, no parameters and no applet
    // context.
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return codebase; }
      public URL getCodeBase() { return codebase; }
      public String getParameter(String name) { return null; }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) { }
    });
    Frame page = new Frame("page");
    onEdt(() -> page.add(applet));
    applet.init();
    applet.start();
    rocket model = (rocket) applet._model;
    onEdt(() -> {
      // Under an applet the frame's visible setting is ignored and its content pane is moved into
      // the applet.
      assertFalse(((JFrame) model._view.drawingFrame).isVisible());
      assertSame(applet.getContentPane(), ((JFrame) model._view.drawingFrame).getContentPane());
      assertSame(applet, javax.swing.SwingUtilities.getAncestorOfClass(rocketApplet.class, model._view.playPauseButton));
    });
    model._simulation.setFPS(1000);
    runToBurnOut(model);
    applet._initialize();
    assertEquals(0, model.t);
    // One finished run plus the new one.
    assertEquals(2, model._view.trace.getRuns().size());
    model.u = 5;
    applet._reset();
    assertEquals(1, model.u);
    assertEquals(1, model._view.trace.getRuns().size());
    press(model._view.playPauseButton);
    // Stopping the applet must pause a playing simulation.
    applet.stop();
    assertTrue(model._isPaused());
    onEdt(page::dispose);
  }

  /** The program of the test below: starts rocket and closes its window as a user does */
  public static void main(String[] args) throws Exception {
    // Each visible frame gets a WINDOW_CLOSING event, whose handler ends the JVM with status 0
    // when the frame is set to exit; reaching the finally block means it did not, and status 1
    // reports that.
    try {
      rocket.main(args);
      for (Frame frame : Frame.getFrames())
        if (frame.isVisible()) onEdt(() -> frame.dispatchEvent(new java.awt.event.WindowEvent(frame, java.awt.event.WindowEvent.WINDOW_CLOSING)));
    } finally {
      System.exit(1);
    }
  }

  @Test
  void closingTheWindowEndsTheProgram() throws Exception {
    // A separate JVM with the same class path is needed because a successful close calls
    // System.exit, which would otherwise end the test run itself.
    Process program = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
      "-cp", System.getProperty("java.class.path"), rocketTest.class.getName()).inheritIO().start();
    assertTrue(program.waitFor(60, TimeUnit.SECONDS));
    assertEquals(0, program.exitValue());
  }
}
