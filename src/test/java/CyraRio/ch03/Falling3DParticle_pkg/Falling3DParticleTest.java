/*
 * Drives the 3D falling-ball model through its view as a user would, checking the bounce physics
 * and the projection controls. Each test gets a fresh model whose windows are closed afterwards by
 * _onExit.
 */
package CyraRio.ch03.Falling3DParticle_pkg;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import CyraRio.ch03.Gui;

class Falling3DParticleTest {
  private final Falling3DParticle model = new Falling3DParticle();

  @AfterEach
  void close() {
    model._onExit();
  }

  @Test
  void theBallBouncesLowerEachTimeAndRests() {
    assertEquals(new Dimension(448, 559), Gui.window("Free Fall 3D").getSize());
    double vzBefore = 0;
    // Steps by clicking until vz turns positive, which means the ball has just bounced. On the
    // way, the ball centre never goes below 0.2, the height where it rests on the table.
    while (model.vz <= 0) {
      vzBefore = model.vz;
      Gui.click(model._view.stepButton);
      assertTrue(model.z >= 0.2 - 1e-5, "z = " + model.z);
    }
    // Falling 1.8 m under 9.8 m/s² takes sqrt(2 * 1.8 / 9.8) ≈ 0.606 s. The loop stops one 0.02 s
    // step past the bounce, at t = 0.62, and the step before it had vz = -9.8 * 0.6 = -5.88.
    double bounce = Math.sqrt(2 * 1.8 / 9.8); // 0.606 s, at -5.94 m/s
    assertEquals(0.60, model.t - 0.02, 1e-9);
    assertEquals(-9.8 * 0.6, vzBefore, 1e-9);
    // Just after the bounce, vz is 0.9 times the landing speed, 5.35 m/s. Subtracting 9.8 times
    // the 0.014 s since the bounce leaves about 5.21 m/s.
    assertEquals(0.9 * 9.8 * bounce - 9.8 * (model.t - bounce), model.vz, 1e-4); // 5.35 m/s up at the bounce
    assertEquals(model.vz / 5, model._view.velocityArrow.getSizeZ(), 1e-12);

    // Typing into the field sets the coefficient; the next bounce then returns about half the
    // landing speed.
    Gui.type(model._view.kField, "0.5");
    assertEquals(0.5, model.coef_of_restitution);
    while (model.vz > 0) model._step();
    while (model.vz <= 0) model._step();
    assertEquals(0.5 * 0.9 * 9.8 * bounce, model.vz, 0.2); // half the speed it lands with
    // 3000 more steps let the bounces die out: the model ends with vz and g at 0 and the ball
    // resting at 0.2. Reset then brings the coefficient back to 0.90.
    for (int i = 0; i < 3000; i++) {
      model._step();
      assertTrue(model.z >= 0.2 - 1e-5, "z = " + model.z);
    }
    assertEquals(0, model.vz);
    assertEquals(0, model.g);
    assertEquals(0.2, model.z, 1e-5);
    Gui.click(model._view.resetButton);
    assertEquals("0.90", model._view.kField.getText());
  }

  @Test
  void projectionButtonsAndDraggingTheBall() throws Exception {
    assertEquals(4, model._view.drawingPanel3D.getProjectionMode() == 11 ? 4 : -1);
    assertTrue(model._view.projectionButtons[4].isSelected());
    int[] modes = {0, 1, 2, 3, 4};
    for (int mode : modes) {
      Gui.click(model._view.projectionButtons[mode]);
      assertEquals(mode, model.projectionMode);
      assertEquals(mode, model._view.drawingPanel3D.getProjectionMode());
    }

    // After 30 steps, dragging the ball in the xz view must raise it above 0.5 while x stays 0.
    // Dragging 600 pixels down from there ends at the table, z = 0.2, with g restored to 9.8 and
    // the view following.
    for (int i = 0; i < 30; i++) model._step();
    Gui.click(model._view.projectionButtons[1]);
    Gui.drag(model._view.drawingPanel3D, model._view.ballShape, 40, -50);
    assertEquals(0, model.x);
    assertTrue(model.z > 0.5, "z = " + model.z);
    model.g = 0;
    Gui.drag(model._view.drawingPanel3D, model._view.ballShape, 0, 600);
    assertEquals(0.2, model.z);
    assertEquals(9.8, model.g);
    assertEquals(0.2, model._view.ballShape.getZ());
  }
}
