// Small stand-in for the drawing part of the Open Source Physics library, written for this project (no original code).
package org.opensourcephysics.display;

import java.awt.Graphics2D;
import java.awt.geom.*;

/** An arrow from position to position + size, with a head; the tip is the drag handle. */
public class ArrowElement extends Element {
  /** Returns the tip of the arrow. */
  public double[] getHandle() { return new double[] {x + sizeX, y + sizeY, z + sizeZ}; }

  /** Moves the tip to p, keeping the tail: size = p - position. */
  public void moveHandle(double[] p) { setSizeXYZ(p[0] - x, p[1] - y, p[2] - z); }

  protected void draw(DrawingPanel p, Graphics2D g) {
    int[] a = p.toPixel(x, y, z), b = p.toPixel(x + sizeX, y + sizeY, z + sizeZ);
    g.setColor(color);
    double dx = b[0] - a[0], dy = b[1] - a[1], len = Math.hypot(dx, dy);
    if (len < 1) { g.fillOval(a[0] - 2, a[1] - 2, 4, 4); return; }
    double h = Math.min(9, len), ux = dx / len, uy = dy / len, bx = b[0] - h * ux, by = b[1] - h * uy;
    g.draw(new Line2D.Double(a[0], a[1], bx, by));
    Path2D.Double head = new Path2D.Double();
    head.moveTo(b[0], b[1]);
    head.lineTo(bx - uy * h / 2.5, by + ux * h / 2.5);
    head.lineTo(bx + uy * h / 2.5, by - ux * h / 2.5);
    head.closePath();
    g.fill(head);
  }
}
