// Plain stand-in for EJS's handler of external applications: none can be connected here.
package org.colos.ejs.library.external;

import org.colos.ejs.library.AbstractModel;

public class ExternalAppsHandler {
  public ExternalAppsHandler(AbstractModel model) { }

  /** No external application: no initial conditions to reset */
  public void resetIC() { }
}
