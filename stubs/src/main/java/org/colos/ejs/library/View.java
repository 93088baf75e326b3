// Stand-in for EJS's View: the interface that a simulation's view offers it.
package org.colos.ejs.library;

import org.colos.ejs.library.control.ControlElement;

public interface View {
  public void read(String variable);
  public void update();
  public void reset();
  public void initialize();
  public ControlElement getElement(String name);
}
