/*
 * Checks the falling-ball model through its windows and buttons, and the maximum-height event
 * through its console output. Each test gets a fresh model whose windows are closed by _onExit.
 */
package CyraRio.ch03.FallingParticle_pkg;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;

import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.opensourcephysics.display.DrawingPanel;

import CyraRio.ch03.Gui;

class FallingParticleTest {
  private final FallingParticle model = new FallingParticle();

  @AfterEach
  void close() {
    model._onExit();
  }

  @Test
  void throwsTheBallUpAndPlotsItsHeight() throws Exception {
    assertEquals(new Dimension(317, 401), Gui.window("Falling Ball").getSize());
    assertEquals(new Dimension(576, 404), Gui.window("Position Plot").getSize());
    // Ten steps of 0.1 s from y = 0.5 and vy = 10 give t = 1.0, vy = 10 - 9.8 = 0.2 and y = 5.6.
    // The trail then has 11 points: the start plus one per step.
    for (int i = 0; i < 10; i++) Gui.click(model._view.stepButton);
    assertEquals(1.0, model.t, 1e-9);
    assertEquals(5.6, model.y, 1e-9);
    assertEquals(0.2, model.vy, 1e-9);
    assertEquals(11, model._view.yTrail.getPoints().size());

    // The tool button opens a table of the same 11 points; row 10 holds the last y.
    Gui.click(model._view.toolButton);
    JTable table = Gui.find(Gui.window("Numeric Solution").getContentPane(), JTable.class);
    assertEquals(11, table.getRowCount());
    assertEquals(5.6, (Double) table.getValueAt(10, 1), 1e-9);
    Gui.window("Numeric Solution").dispose();

    // Dragging the arrow's tip 40 pixels down gives a downward velocity. One more step then lowers
    // vy by 9.8 * 0.1 = 0.98.
    Gui.drag((DrawingPanel) model._view.getComponent("ballPlottingPanel"), model._view.vArrow, 30, 40);
    assertTrue(model.vy < -0.5, "vy = " + model.vy);
    assertEquals(0, model.vx0);
    double vy = model.vy;
    Gui.click(model._view.stepButton);
    assertEquals(vy - 0.98, model.vy, 1e-9);

    // Resetting time restores t = 0, y = 0.5 and vy = 10 and leaves one trail point; clear empties
    // the trail.
    Gui.click(model._view.resetTimeButton);
    assertEquals(0, model.t);
    assertEquals(0.5, model.y);
    assertEquals(10, model.vy);
    assertEquals(1, model._view.yTrail.getPoints().size());
    Gui.click(model._view.clearButton);
    assertEquals(0, model._view.yTrail.getPoints().size());
  }

  @Test
  void theMaximumHeightEventStopsAtTheTop() {
    // With the event enabled, the step after t = 1.0 stops at the top, t = 10 / 9.8 ≈ 1.0204,
    // where y = 0.5 + 10² / (2 * 9.8) ≈ 5.602. The next step takes a full 0.1 s and prints
    // nothing.
    model._setPageEnabled("Maximum Height", true);
    for (int i = 0; i < 10; i++) model._step();
    String printed = Gui.console(model::_step);
    assertEquals(10 / 9.8, model.t, 1e-5);
    assertTrue(printed.contains("maximum height = 5.602"), printed);
    assertEquals(0, model.vy, 1e-5);
    printed = Gui.console(model::_step);
    assertEquals(10 / 9.8 + 0.1, model.t, 1e-5);
    assertFalse(printed.contains("maximum height"), printed);
  }
}
