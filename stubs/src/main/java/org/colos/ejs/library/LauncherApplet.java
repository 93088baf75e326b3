// Stand-in for EJS's LauncherApplet: an applet that shows a simulation's window inside itself.
package org.colos.ejs.library;

import java.awt.Frame;

import javax.swing.JApplet;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.control.EjsControl;

public class LauncherApplet extends JApplet {
  public AbstractModel _model;
  public Simulation _simulation;
  public View _view;

  /** The Frame around the applet, or null */
  public Frame getParentFrame() { return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this); }

  /** The named window's content shows inside the applet; the window itself never shows */
  public void captureWindow(AbstractModel model, String name) {
    EjsControl.onEventThread(() -> {
      setContentPane(((RootPaneContainer) model.getView().getElement(name).getObject()).getContentPane());
      validate();
    });
  }
}
