// Stand-in for EJS's ControlButton: a JButton with an image or a text; a press runs its action.
package org.colos.ejs.library.control.swing;

import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.tools.ResourceLoader;

public class ControlButton extends ControlElement {
  protected final JButton button = new JButton();

  public ControlButton() { button.addActionListener(event -> { if (isUserAction()) act(actionName()); }); }

  public Object getObject() { return button; }

  /** The action that a press runs */
  protected String actionName() { return "action"; }

  protected void setValue(String property, Object value) {
    if (property.equals("image")) button.setIcon(ResourceLoader.getIcon((String) value));
    else if (property.equals("text")) button.setText((String) value);
    else super.setValue(property, value);
  }
}
