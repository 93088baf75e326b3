// Stand-in for EJS's ControlElement: one element of a view, its properties bound to variables, expressions and actions.
package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BoxLayout;

import org.colos.ejs.library.Simulation;

public abstract class ControlElement {
  static private final List<String> ACTIONS = Arrays.asList("action", "actionOn", "actionOff", "dragaction", "onExit", "_ejs_SecondAction_");
  protected EjsControl control;
  private final Map<String, String> bindings = new HashMap<String, String>(), actions = new HashMap<String, String>();
  private ControlElement parent;
  private String position;
  private boolean setting;

  /** A quoted string, a number, true or false is a constant; a variable's name or a %call% is bound; actions are kept */
  public ControlElement setProperty(String property, String value) {
    EjsControl.onEventThread(() -> {
      bindings.remove(property);
      if (ACTIONS.contains(property)) actions.put(property, value);
      else if (value.length() > 1 && value.startsWith("%") && value.endsWith("%") || control.hasVariable(value)) bindings.put(property, value);
      else apply(property, constant(value));
    });
    return this;
  }

  /** The Swing object */
  public abstract Object getObject();

  /** Where child elements go */
  protected Container getContainer() { return (Container) getObject(); }

  /** Applies one property: here those that every Swing element has; a plain setting that nothing shows is ignored */
  protected void setValue(String property, Object value) {
    switch (property) {
      case "parent": parent = control.getElement((String) value); break;
      case "position": position = Character.toUpperCase(((String) value).charAt(0)) + ((String) value).substring(1); break;
      case "layout": getContainer().setLayout(layout((String) value)); return;
      case "enabled": ((Component) getObject()).setEnabled((Boolean) value); return;
      case "background": getContainer().setBackground(color((String) value)); return;
      default: return;
    }
    if (parent == null) return;
    parent.getContainer().add((Component) getObject(), position);
    parent.getContainer().revalidate();
  }

  /** Refreshes the bound properties */
  protected void update() {
    for (Map.Entry<String, String> binding : bindings.entrySet()) {
      String name = binding.getValue();
      apply(binding.getKey(), name.startsWith("%") ? control.invoke(name.substring(1, name.length() - 1)) : control.getVariable(name));
    }
  }

  public void reset() { }

  public void initialize() { }

  /** True unless the change comes from the program itself */
  protected boolean isUserAction() { return !setting && control.updateSimulation; }

  /** The user acted: the property's action runs, then the second action */
  protected void act(String property) {
    if (actions.containsKey(property)) control.invoke(actions.get(property));
    if (actions.containsKey("_ejs_SecondAction_")) control.invoke(actions.get("_ejs_SecondAction_"));
  }

  /** The user changed the value of a bound property: its variable gets it and the variable's listeners run */
  protected void write(String property, Object value) { control.variableChanged(bindings.get(property), value); }

  protected boolean inApplet() {
    return control.defaultTarget instanceof Simulation && ((Simulation) control.defaultTarget).getModel()._isApplet();
  }

  static protected int integer(Object value) { return ((Number) value).intValue(); }

  static protected Color color(String name) {
    for (Field field : Color.class.getFields())
      if (field.getType() == Color.class && field.getName().replace("_", "").equalsIgnoreCase(name)) try {
        return (Color) field.get(null);
      } catch (IllegalAccessException exc) { }
    return Color.BLACK;
  }

  private void apply(String property, Object value) {
    setting = true;
    try {
      setValue(property, value);
    } finally {
      setting = false;
    }
  }

  static private Object constant(String value) {
    if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) return value.substring(1, value.length() - 1);
    if (value.equals("true") || value.equals("false")) return Boolean.valueOf(value);
    try {
      return Double.valueOf(value);
    } catch (NumberFormatException exc) {
      return value;
    }
  }

  private LayoutManager layout(String name) {
    if (name.equals("HBOX")) return new BoxLayout(getContainer(), BoxLayout.X_AXIS);
    if (!name.startsWith("GRID:")) return new BorderLayout();
    String[] n = name.substring(5).split(",");
    return new GridLayout(Integer.parseInt(n[0].trim()), Integer.parseInt(n[1].trim()), Integer.parseInt(n[2].trim()), Integer.parseInt(n[3].trim()));
  }
}
