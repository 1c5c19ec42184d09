/*
 * Drives the Euler oscillator simulation through its Swing controls and checks the model's
 * variables, fields, trails and windows after each action. JUnit builds a new test instance, and
 * so a new model, for every test, and close() shuts it afterwards. The first test's assertions
 * each rest on the state that the earlier clicks and edits left.
 */
package CyraRio.ch03.ShoEuler_pkg;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.text.AbstractDocument;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.opensourcephysics.display.DrawingPanel;

import CyraRio.ch03.Gui;

class ShoEulerTest {
  private final ShoEuler model = new ShoEuler();

  @AfterEach
  void close() {
    // Pauses the timer and disposes the model's windows and any description pages, so no window or
    // running timer outlives the test.
    model._onExit();
  }

  @Test
  void opensItsWindowsStepsAndPlotsTheOscillator() throws Exception {
    JFrame main = Gui.window("Simple harmonic oscillator"), data = Gui.window("Position and Velocity");
    assertEquals(new Dimension(425, 262), main.getSize());
    assertEquals(new Dimension(427, 298), data.getSize());
    assertEquals(" \u0394t = ", ((JLabel) model._view.getComponent("dtLabel")).getText());

    // The expected values trace explicit Euler with dt 0.1 from x=0, vx=5: step one gives x=0.5,
    // vx=5; step two gives x=1.0, vx=5-0.5·0.1=4.95.
    Gui.click(model._view.stepButton);
    Gui.click(model._view.stepButton);
    assertEquals(1.0, model.x, 1e-12);
    assertEquals(4.95, model.vx, 1e-12);
    assertEquals(0.2, model.t, 1e-12);
    assertEquals(2, model.counter);
    assertEquals("0.20", model._view.tField.getText());
    // Three points are the start point plus one per step; the force arrow's -1.0 is -x.
    assertEquals(3, model._view.xTrail.getPoints().size());
    assertArrayEquals(new double[] {0.2, 4.95}, model._view.vxTrail.getPoints().get(2), 1e-12);
    assertEquals(-1.0, model._view.forceArrow.getSizeX(), 1e-12);

    // Text that is not a number leaves dt unchanged, and the field shows the old value again in
    // its own format.
    Gui.type(model._view.dtField, "abc");
    assertEquals(0.1, model.dt);
    assertEquals("0.100", model._view.dtField.getText());
    Gui.type(model._view.dtField, "0.05");
    assertEquals(0.05, model.dt);
    // Sets t to 3, so the next step ends at 3.05 with the new dt. The white background shows that
    // Enter ended the edit.
    Gui.type(model._view.tField, "3");
    Gui.click(model._view.stepButton);
    assertEquals(3.05, model.t, 1e-12);
    assertEquals("3.05", model._view.tField.getText());
    assertEquals(Color.WHITE, model._view.tField.getBackground());

    // The time reset restores t, x and vx but keeps counter at its three steps.
    Gui.click(model._view.resetTimeButton);
    assertEquals(0, model.t);
    assertEquals("0.00", model._view.tField.getText());
    assertEquals(0, model.x);
    assertEquals(5, model.vx);
    assertEquals(3, model.counter);
    assertEquals(0.0, model._view.massShape.getX());

    Gui.click(model._view.startStopButton);
    assertTrue(model.getSimulation().isPlaying());
    // Gives the timer real time to run frames. invokeAndWait then lets events already queued
    // finish before the asserts.
    Thread.sleep(600);
    Gui.click(model._view.startStopButton);
    SwingUtilities.invokeAndWait(() -> { });
    assertFalse(model.getSimulation().isPlaying());
    assertTrue(model.t > 0.1, "t = " + model.t);
    assertTrue(model._view.xTrail.getPoints().size() > 3);

    // The full reset also restores dt and leaves only the start point in the trail.
    Gui.click(model._view.resetButton);
    assertEquals(0, model.t);
    assertEquals(0.1, model.dt);
    assertEquals("0.100", model._view.dtField.getText());
    assertEquals(1, model._view.xTrail.getPoints().size());
  }

  @Test
  void draggingTheMassAndTheArrowSetsTheState() throws Exception {
    DrawingPanel panel = (DrawingPanel) model._view.getComponent("shoPlottingPanel");
    // The drag moves x only: y0 stays 0, and the force arrow follows as -x.
    Gui.drag(panel, model._view.massShape, 60, -30);
    assertTrue(model.x > 1, "x = " + model.x);
    assertEquals(0, model.y0);
    assertEquals(-model.x, model._view.forceArrow.getSizeX(), 1e-12);
    Gui.drag(panel, model._view.vArrow, -60, -30);
    assertTrue(model.vx < 4, "vx = " + model.vx);
    assertEquals(0, model.vy0);
  }

  @Test
  void theDescriptionOpensFromTheDrawingsMenu() throws Exception {
    DrawingPanel panel = (DrawingPanel) model._view.getComponent("shoPlottingPanel");
    for (Component item : panel.getPopupMenu().getComponents()) {
      if (item instanceof JMenuItem && "Description".equals(((JMenuItem) item).getText())) ((JMenuItem) item).doClick();
    }
    JFrame page = Gui.window("Falling Ball Visualization");
    assertEquals(new Dimension(655, 536), page.getSize());
    JEditorPane text = Gui.find(page.getContentPane(), JEditorPane.class);
    // The page loads on another thread, so this polls up to 50 times at 100 ms before the final
    // check.
    for (int i = 0; i < 50 && !html(text).contains("ShoEulerAmplitude.gif"); i++) Thread.sleep(100);
    assertTrue(html(text).contains("ShoEulerAmplitude.gif"), html(text));
  }

  /** The page's text, read while the loader thread is not writing it. */
  private static String html(JEditorPane text) {
    AbstractDocument document = (AbstractDocument) text.getDocument();
    document.readLock();
    try {
      return text.getText();
    }
    finally {
      document.readUnlock();
    }
  }
}
