// Stand-in for EJS's EjsControl: the registry of a view's elements and variables, and the calls that their actions make.
package org.colos.ejs.library.control;

import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

public class EjsControl {
  static private int defaultScreen = -1;
  final Object defaultTarget;
  private final Map<String, Object> targets = new HashMap<String, Object>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<String, ControlElement>();
  private final Map<String, Object> variables = new HashMap<String, Object>();
  private final Map<String, List<String>> listeners = new HashMap<String, List<String>>();
  boolean updateSimulation = true;
  private URL userCodebase;

  /** Windows open on this screen when it exists */
  static public void setDefaultScreen(int screen) { defaultScreen = screen; }

  static public int getDefaultScreen() { return defaultScreen; }

  /** Runs on Swing's event thread, and waits for it */
  static public void onEventThread(Runnable run) {
    if (SwingUtilities.isEventDispatchThread()) run.run();
    else try {
      SwingUtilities.invokeAndWait(run);
    } catch (InvocationTargetException exc) {
      throw new RuntimeException(exc.getCause());
    } catch (InterruptedException exc) {
      Thread.currentThread().interrupt();
    }
  }

  /** Actions without a "target." prefix go to defaultTarget */
  public EjsControl(Object defaultTarget, String name, Frame owner) { this.defaultTarget = defaultTarget; }

  public void addTarget(String name, Object target) { targets.put(name, target); }

  public ControlElement addElement(ControlElement element, String name) {
    element.control = this;
    elements.put(name, element);
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }

  public void setUserCodebase(URL url) { userCodebase = url; }

  /** While false, no listener or action fires */
  public void setUpdateSimulation(boolean update) { updateSimulation = update; }

  /** Plain stand-in: no EJS pop-up menu */
  public void addElementsMenuEntries() { }

  public void setValue(String name, double value) { variables.put(name, value); }

  public void setValue(String name, int value) { variables.put(name, value); }

  public void setValue(String name, boolean value) { variables.put(name, value); }

  public double getDouble(String name) { return ((Number) variables.get(name)).doubleValue(); }

  public int getInt(String name) { return ((Number) variables.get(name)).intValue(); }

  public boolean getBoolean(String name) { return (Boolean) variables.get(name); }

  public void addListener(String variable, String action) {
    listeners.computeIfAbsent(variable, key -> new ArrayList<String>()).add(action);
  }

  /** Fills the variables from the model: the view overrides it */
  public void propagateValues() { }

  /** Shows the model's values in every element */
  public void update() {
    onEventThread(() -> {
      propagateValues();
      for (ControlElement element : elements.values()) element.update();
    });
  }

  public void reset() { onEventThread(() -> elements.values().forEach(ControlElement::reset)); }

  public void initialize() { onEventThread(() -> elements.values().forEach(ControlElement::initialize)); }

  boolean hasVariable(String name) { return variables.containsKey(name); }

  Object getVariable(String name) { return variables.get(name); }

  /** A control wrote the variable: its listeners run */
  void variableChanged(String name, Object value) {
    variables.put(name, value);
    for (String action : listeners.getOrDefault(name, new ArrayList<String>())) invoke(action);
  }

  /** Calls "target.method()" or "method(\"arg\")" */
  Object invoke(String call) {
    int open = call.indexOf('('), dot = call.lastIndexOf('.', open);
    Object target = dot < 0 ? defaultTarget : targets.get(call.substring(0, dot).trim());
    String method = call.substring(dot + 1, open).trim();
    String argument = call.substring(open + 1, call.lastIndexOf(')')).trim().replace("\"", "");
    try {
      if (argument.isEmpty()) return target.getClass().getMethod(method).invoke(target);
      return target.getClass().getMethod(method, String.class).invoke(target, argument);
    } catch (InvocationTargetException exc) {
      throw new RuntimeException(call, exc.getCause());
    } catch (ReflectiveOperationException exc) {
      throw new IllegalArgumentException(call, exc);
    }
  }
}
