/*
 * Checks the four programs as a whole: each applet opened in a host window, the command-line
 * options of main, and the resources each model lists. Windows opened here are closed through
 * WINDOW_CLOSING events so the programs' own closing code runs.
 */
package CyraRio.ch03;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.WindowEvent;
import java.util.Map;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.jupiter.api.Test;
import org.opensourcephysics.display.DrawingPanel;

import CyraRio.ch03.Falling3DParticle_pkg.Falling3DParticle;
import CyraRio.ch03.FallingParticle_pkg.FallingParticle;
import CyraRio.ch03.ShoEuler_pkg.ShoEuler;
import CyraRio.ch03.ShoOdeSolver_pkg.ShoOdeSolver;
import applethost.AppletHost;

class ProgramsTest {
  @Test
  void eachAppletRunsInTheHost() throws Exception {
    // Maps each applet class, relative to this package, to the title of its data window. An empty
    // title marks the 3D program, which has no data window to check.
    Map<String, String> applets = Map.of(
        "ShoEuler_pkg.ShoEulerApplet", "Position and Velocity",
        "ShoOdeSolver_pkg.ShoOdeSolverApplet", "Position and Velocity",
        "FallingParticle_pkg.FallingParticleApplet", "Position Plot",
        "Falling3DParticle_pkg.Falling3DParticleApplet", "");
    for (Map.Entry<String, String> applet : applets.entrySet()) {
      JFrame host = AppletHost.open("CyraRio.ch03." + applet.getKey());
      assertNotNull(Gui.find(host.getContentPane(), DrawingPanel.class), applet.getKey());
      JFrame data = applet.getValue().isEmpty() ? null : Gui.window(applet.getValue());
      // Closing the host must also dispose the data window.
      host.dispatchEvent(new WindowEvent(host, WindowEvent.WINDOW_CLOSING));
      assertTrue(data == null || !data.isDisplayable(), applet.getKey());
      host.dispose();
    }
  }

  @Test
  void optionsOfTheCommandLine() throws Exception {
    // These properties and the look and feel are set for this test only and restored in finally,
    // so other tests start from Metal with no properties.
    System.setProperty("osp_ejs", "true");
    System.setProperty("screen", "7");
    try {
      // The options select Nimbus and undecorated windows. The main window is expected at x = 0,
      // and closing it must dispose the data window.
      ShoEuler.main(new String[] {"-_lookAndFeel", "Nimbus", "-_doNotDecorateWindows"});
      assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
      JFrame main = Gui.window("Simple harmonic oscillator"), data = Gui.window("Position and Velocity");
      assertEquals(0, main.getX());
      main.dispatchEvent(new WindowEvent(main, WindowEvent.WINDOW_CLOSING));
      assertFalse(data.isDisplayable());
      // An unknown look-and-feel name is reported on the console and leaves Nimbus in place.
      assertTrue(Gui.console(() -> ShoEuler.main(new String[] {"-_lookAndFeel", "NoSuchLook"})).contains("NoSuchLook"));
      assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
      Gui.window("Simple harmonic oscillator").dispatchEvent(new WindowEvent(Gui.window("Simple harmonic oscillator"), WindowEvent.WINDOW_CLOSING));
    }
    finally {
      System.clearProperty("osp_ejs");
      System.clearProperty("screen");
      UIManager.setLookAndFeel(new MetalLookAndFeel());
    }
  }

  @Test
  void everyListedResourceIsOnTheClasspath() {
    // The leading slash makes each listed path absolute from the classpath root.
    for (Set<String> resources : java.util.List.of(ShoEuler._getEjsResources(), ShoOdeSolver._getEjsResources(),
        FallingParticle._getEjsResources(), Falling3DParticle._getEjsResources())) {
      for (String resource : resources) assertNotNull(getClass().getResource("/" + resource), resource);
    }
  }
}
