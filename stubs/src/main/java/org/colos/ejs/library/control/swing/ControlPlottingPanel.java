// Stand-in for EJS's ControlPlottingPanel: a PlottingPanel2D with a title and autoscaled axes.
package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

public class ControlPlottingPanel extends ControlElement {
  private final PlottingPanel2D panel = new PlottingPanel2D();

  public Object getObject() { return panel; }

  protected void setValue(String property, Object value) {
    switch (property) {
      case "title": panel.title = (String) value; break;
      case "autoscaleX": panel.autoscaleX = (Boolean) value; break;
      case "autoscaleY": panel.autoscaleY = (Boolean) value; break;
      default: super.setValue(property, value); return;
    }
    panel.repaint();
  }
}
