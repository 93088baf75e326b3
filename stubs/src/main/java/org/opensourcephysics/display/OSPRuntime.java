// Stand-in for Open Source Physics' OSPRuntime: the export-tool flag and the choice of look and feel.
package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class OSPRuntime {
  static public boolean loadExportTool = true;

  /**
   * Sets the look and feel: SYSTEM, CROSS_PLATFORM, an installed look and feel's name, or a class name.
   * With decorateWindows, frames and dialogs get the look and feel's own title bar and border.
   */
  static public void setLookAndFeel(boolean decorateWindows, String name) {
    JFrame.setDefaultLookAndFeelDecorated(decorateWindows);
    JDialog.setDefaultLookAndFeelDecorated(decorateWindows);
    String className = name;
    if (name.equals("SYSTEM")) className = UIManager.getSystemLookAndFeelClassName();
    else if (name.equals("CROSS_PLATFORM")) className = UIManager.getCrossPlatformLookAndFeelClassName();
    for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels())
      if (info.getName().equalsIgnoreCase(name)) className = info.getClassName();
    try {
      UIManager.setLookAndFeel(className);
    } catch (Exception exc) {
      System.err.println("Look and feel not found: " + name);
    }
  }
}
