/*
 * Checks the ODE-solver oscillator: the energy message and Euler steps, the data tool's table of
 * both trails, clearing, swapping the solver class, and turning evolution pages on and off. Each
 * test gets a new model, closed after it.
 */
package CyraRio.ch03.ShoOdeSolver_pkg;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JFrame;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.opensourcephysics.display.DrawingPanel;
import org.opensourcephysics.numerics.rk.Euler;
import org.opensourcephysics.numerics.rk.RK4;

import CyraRio.ch03.Gui;

class ShoOdeSolverTest {
  private final ShoOdeSolver model = new ShoOdeSolver();

  @AfterEach
  void close() {
    model._onExit();
  }

  @Test
  void stepsWithEulerShowsTheEnergyAndTablesTheTrails() {
    Gui.window("Simple harmonic oscillator");
    // The energy here is (x²+vx²)/2: 25/2 at the start, and (0.25+25)/2 = 12.625 after one Euler
    // step from x=0, vx=5.
    assertEquals("Energy=12.5000", model._method_for_shoPlottingPanel_TLmessage());
    Gui.click(model._view.stepButton);
    assertEquals(0.5, model.x, 1e-12);
    assertEquals(5, model.vx, 1e-12);
    assertEquals("Energy=12.6250", model._method_for_shoPlottingPanel_TLmessage());
    Gui.click(model._view.stepButton);
    assertEquals(1.0, model.x, 1e-12);
    assertEquals(4.95, model.vx, 1e-12);
    assertEquals(0.2, model.t, 1e-12);

    Gui.click(model._view.toolButton);
    JFrame tool = Gui.window("Position Data, Velocity Data");
    JTable table = Gui.find(tool.getContentPane(), JTable.class);
    // Columns pair each trail's time with its values. The three rows are the start plus two steps,
    // and row 2 holds vx=4.95.
    assertEquals("t x t vx", table.getColumnName(0) + " " + table.getColumnName(1) + " " + table.getColumnName(2) + " " + table.getColumnName(3));
    assertEquals(3, table.getRowCount());
    assertEquals(4.95, table.getValueAt(2, 3));
    tool.dispose();

    // Clearing empties both trails.
    Gui.click(model._view.clearButton);
    assertEquals(0, model._view.xTrail.getPoints().size());
    assertEquals(0, model._view.vxTrail.getPoints().size());

    Gui.type(model._view.tField, "3");
    Gui.click(model._view.stepButton);
    assertEquals(3.1, model.t, 1e-12);
    assertEquals("3.10", model._view.tField.getText());
  }

  @Test
  void theSolverCanBeSwapped() {
    assertTrue(model._getEventSolver("ODE Solver method") != null);
    assertNull(model._getEventSolver("no such page"));
    // The text captured from the console holds the report for the unknown page name.
    assertTrue(Gui.console(() -> model._setSolverClass("no such page", Euler.class)).contains("There is no ODE with this name no such page"));
    // RK4 holds energy at 12.5 within 1e-3 over 20 steps of 0.1, where Euler gained 0.125 in one
    // step.
    model._setSolverClass("ODE Solver method", RK4.class);
    for (int i = 0; i < 20; i++) {
      model._step();
      assertEquals(12.5, model.energy, 1e-3);
    }
    assertEquals(2.0, model.t, 1e-9);
  }

  @Test
  void pagesTurnOnAndOff() {
    model._setPageEnabled("SHO Euler method solution", true);
    // With both evolution pages on, one step advances t twice, by 0.1 each time.
    model._step();
    assertEquals(0.2, model.t, 1e-12);
    assertEquals(1, model.counter);
    model._setPageEnabled("Energy relation", false);
    double energy = model.energy;
    model._step();
    assertEquals(energy, model.energy);
    // With both evolution pages off, a step leaves t at 0.4.
    model._setPageEnabled("ODE Solver method", false);
    model._setPageEnabled("SHO Euler method solution", false);
    model._step();
    assertEquals(0.4, model.t, 1e-12);
    assertTrue(Gui.console(() -> model._setPageEnabled("Energy", true)).contains("Page not found: Energy"));
    // Reset restores the pages' start states: one step again advances t by 0.1 and updates energy
    // to 12.625.
    model._reset();
    model._step();
    assertEquals(0.1, model.t, 1e-12);
    assertEquals(12.625, model.energy, 1e-12);
    assertEquals("Energy=12.6250", ((DrawingPanel) model._view.getComponent("shoPlottingPanel")).getMessage());
  }
}
