// Stand-in for Open Source Physics' data tool: kept as the tool of choice; no job here opens it.
package org.opensourcephysics.tools;

public class ToolForData {
  static private ToolForData tool;

  static public void setTool(ToolForData newTool) { tool = newTool; }
}
