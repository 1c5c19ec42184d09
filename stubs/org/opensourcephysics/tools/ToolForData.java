/*
 * Stand-in for the data tool access of the Open Source Physics library, written for this
 * project: the models' _tools hands trails on to the tool set here.
 */
package org.opensourcephysics.tools;

import org.opensourcephysics.display.Trail;

public class ToolForData {
  private static ToolForData tool;

  /** Sets the tool that showDataTool hands the trails to. */
  public static void setTool(ToolForData dataTool) { tool = dataTool; }

  /** Shows the trails in the tool that is set; with none set there is nothing to show them in. */
  public void showDataTool(Trail... trails) {
    if (tool != null) tool.showDataTool(trails);
  }
}
