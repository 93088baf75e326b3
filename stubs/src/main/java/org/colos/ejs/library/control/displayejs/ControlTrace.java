// Stand-in for EJS's ControlTrace: an InteractiveTrace on its parent panel that adds the point (x, y) on every update.
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveTrace;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

public class ControlTrace extends ControlElement {
  private final InteractiveTrace trace = new InteractiveTrace();
  private PlottingPanel2D panel;
  private double x, y;

  public Object getObject() { return trace; }

  protected void setValue(String property, Object value) {
    switch (property) {
      case "parent":
        panel = (PlottingPanel2D) control.getElement((String) value).getObject();
        panel.traces.add(trace);
        break;
      case "x": x = ((Number) value).doubleValue(); break;
      case "y": y = ((Number) value).doubleValue(); break;
      case "memory": trace.memory = integer(value); break;
      case "memorycolor": trace.memoryColor = color((String) value); break;
      case "norepeat": trace.norepeat = (Boolean) value; break;
      case "connected": trace.connected = (Boolean) value; break;
    }
  }

  protected void update() {
    super.update();
    trace.addPoint(x, y);
    panel.repaint();
  }

  /** Clears the current and the remembered runs */
  public void reset() {
    trace.clear();
    panel.repaint();
  }

  /** Remembers the finished run and begins a new one */
  public void initialize() {
    trace.initialize();
    panel.repaint();
  }
}
