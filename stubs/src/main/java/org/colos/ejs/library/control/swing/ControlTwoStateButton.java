// Stand-in for EJS's ControlTwoStateButton: while its variable is true it shows imageOn and a press runs actionOn, else imageOff and actionOff.
package org.colos.ejs.library.control.swing;

import javax.swing.Icon;

import org.opensourcephysics.tools.ResourceLoader;

public class ControlTwoStateButton extends ControlButton {
  private boolean state = true;
  private Icon imageOn, imageOff;

  protected String actionName() { return state ? "actionOn" : "actionOff"; }

  protected void setValue(String property, Object value) {
    switch (property) {
      case "variable": state = (Boolean) value; break;
      case "imageOn": imageOn = ResourceLoader.getIcon((String) value); break;
      case "imageOff": imageOff = ResourceLoader.getIcon((String) value); break;
      default: super.setValue(property, value); return;
    }
    button.setIcon(state ? imageOn : imageOff);
  }
}
