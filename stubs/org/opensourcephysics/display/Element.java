// Small stand-in for the drawing part of the Open Source Physics library, written for this project (no original code).
package org.opensourcephysics.display;

import java.awt.Color;
import java.awt.Graphics2D;

/** Something drawn on a DrawingPanel: a position, a size, a color and an optional drag action. */
public abstract class Element {
  protected double x, y, z, sizeX = 0.1, sizeY = 0.1, sizeZ = 0.1;
  protected Color color = Color.BLUE;
  private Runnable dragAction;

  /** Returns x. */
  public double getX() { return x; }
  /** Returns y. */
  public double getY() { return y; }
  /** Returns z. */
  public double getZ() { return z; }
  /** Sets x and y. */
  public void setXY(double x, double y) { this.x = x; this.y = y; }
  /** Sets x, y and z. */
  public void setXYZ(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
  /** Returns the size along x. */
  public double getSizeX() { return sizeX; }
  /** Returns the size along y. */
  public double getSizeY() { return sizeY; }
  /** Returns the size along z. */
  public double getSizeZ() { return sizeZ; }
  /** Sets the sizes along x and y. */
  public void setSizeXY(double sx, double sy) { sizeX = sx; sizeY = sy; }
  /** Sets the sizes along x, y and z. */
  public void setSizeXYZ(double sx, double sy, double sz) { sizeX = sx; sizeY = sy; sizeZ = sz; }
  /** Sets the drawing color. */
  public void setColor(Color c) { color = c; }
  /** Sets the action run after each drag step (makes the element draggable). */
  public void setDragAction(Runnable action) { dragAction = action; }
  /** Returns the drag action, or null. */
  public Runnable getDragAction() { return dragAction; }
  /** Returns the world point the mouse holds (here: the position). */
  public double[] getHandle() { return new double[] {x, y, z}; }
  /** Moves the handle to {x, y, z} (here: sets the position). */
  public void moveHandle(double[] p) { setXYZ(p[0], p[1], p[2]); }

  /** Draws the element on the panel. */
  protected abstract void draw(DrawingPanel panel, Graphics2D g);

  /** Tells if pixel (px, py) hits the element: here, within 6 pixels of the handle. */
  protected boolean isHit(DrawingPanel panel, int px, int py) {
    double[] h = getHandle();
    int[] p = panel.toPixel(h[0], h[1], h[2]);
    return Math.abs(p[0] - px) <= 6 && Math.abs(p[1] - py) <= 6;
  }
}
