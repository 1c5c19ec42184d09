/*
 * Stand-in for the runtime settings of the Open Source Physics library, written for this
 * project: the tool flags the applets set and the look and feel that the programs choose.
 */
package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class OSPRuntime {
  public static boolean loadTranslatorTool = true;
  public static boolean loadExportTool = true;
  public static boolean loadDataTool = true;
  public static boolean loadFourierTool = true;

  /**
   * Sets the look and feel by its installed name (Metal, Nimbus, ...) or class name, and whether
   * it decorates the windows. An unknown name keeps the default.
   */
  public static void setLookAndFeel(boolean decorated, String name) {
    String className = name;
    for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
      if (info.getName().equalsIgnoreCase(name)) className = info.getClassName();
    }
    try {
      UIManager.setLookAndFeel(className);
      JFrame.setDefaultLookAndFeelDecorated(decorated);
      JDialog.setDefaultLookAndFeelDecorated(decorated);
    }
    catch (Exception exc) {
      System.err.println("Look and feel not found: " + name);
    }
  }
}
