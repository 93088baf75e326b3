// Stand-in for EJS's ControlPanel: a JPanel with a layout and a border.
package org.colos.ejs.library.control.swing;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import org.colos.ejs.library.control.ControlElement;

public class ControlPanel extends ControlElement {
  private final JPanel panel = new JPanel();

  public Object getObject() { return panel; }

  protected void setValue(String property, Object value) {
    if (property.equals("borderType") && value.equals("LOWERED_ETCHED")) panel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    else super.setValue(property, value);
  }
}
