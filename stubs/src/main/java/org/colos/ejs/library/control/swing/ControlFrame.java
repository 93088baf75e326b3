// Stand-in for EJS's ControlFrame: a JFrame; closing it runs onExit, then ends the program unless it runs as an applet.
package org.colos.ejs.library.control.swing;

import java.awt.Container;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.EjsControl;

public class ControlFrame extends ControlElement {
  private final JFrame frame = new JFrame(screen());
  private boolean exit;

  public ControlFrame() {
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent event) {
        if (!isUserAction()) return;
        act("onExit");
        if (exit && !inApplet()) System.exit(0);
      }
    });
  }

  public Object getObject() { return frame; }

  protected Container getContainer() { return frame.getContentPane(); }

  protected void setValue(String property, Object value) {
    switch (property) {
      case "title": frame.setTitle((String) value); break;
      case "visible": frame.setVisible((Boolean) value && !inApplet()); break; // an applet shows the window inside itself
      case "exit": exit = (Boolean) value; break;
      case "size": frame.setSize(pair(value)[0], pair(value)[1]); break;
      case "location":
        Rectangle bounds = frame.getGraphicsConfiguration().getBounds();
        frame.setLocation(bounds.x + pair(value)[0], bounds.y + pair(value)[1]);
        break;
      default: super.setValue(property, value);
    }
  }

  /** The default screen when it exists */
  static private GraphicsConfiguration screen() {
    GraphicsEnvironment environment = GraphicsEnvironment.getLocalGraphicsEnvironment();
    GraphicsDevice[] screens = environment.getScreenDevices();
    int screen = EjsControl.getDefaultScreen();
    return (screen >= 0 && screen < screens.length ? screens[screen] : environment.getDefaultScreenDevice()).getDefaultConfiguration();
  }

  static private int[] pair(Object value) {
    String[] parts = ((String) value).split(",");
    return new int[] { Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()) };
  }
}
