// Small stand-in for the drawing part of the Open Source Physics library, written for this project (no original code).
package org.opensourcephysics.display;

import java.awt.*;
import java.awt.geom.*;

/** A circle (sphere in 3D) or a square (flat, at constant z, in 3D) centred at its position. */
public class ShapeElement extends Element {
  /** Style: filled ellipse in 2D, sphere in 3D. */
  public static final int CIRCLE = 0;
  /** Style: filled rectangle in 2D, flat one at constant z in 3D. */
  public static final int SQUARE = 1;
  private final int style;

  /** Makes a shape of the given style (CIRCLE or SQUARE). */
  public ShapeElement(int style) { this.style = style; }

  private Shape shape(DrawingPanel p) {
    if (p.is3D() && style == SQUARE) {
      Path2D.Double path = new Path2D.Double();
      for (int i = 0; i < 4; i++) {
        int[] q = p.toPixel(x + (i == 1 || i == 2 ? 0.5 : -0.5) * sizeX, y + (i < 2 ? -0.5 : 0.5) * sizeY, z);
        if (i == 0) path.moveTo(q[0], q[1]); else path.lineTo(q[0], q[1]);
      }
      path.closePath();
      return path;
    }
    RectangularShape r = style == CIRCLE ? new Ellipse2D.Double() : new Rectangle2D.Double();
    if (p.is3D()) {
      int[] c = p.toPixel(x, y, z);
      double d = Math.abs(sizeX) * p.pixelScale(x, y, z) / 2;
      r.setFrameFromDiagonal(c[0] - d, c[1] - d, c[0] + d, c[1] + d);
    } else {
      int[] a = p.toPixel(x - sizeX / 2, y - sizeY / 2, z), b = p.toPixel(x + sizeX / 2, y + sizeY / 2, z);
      r.setFrameFromDiagonal(a[0], a[1], b[0], b[1]);
    }
    return r;
  }

  protected void draw(DrawingPanel p, Graphics2D g) {
    Shape s = shape(p);
    boolean flat = p.is3D() && style == SQUARE;
    g.setColor(flat ? new Color(color.getRed(), color.getGreen(), color.getBlue(), 60) : color);
    g.fill(s);
    g.setColor(flat ? color : color.darker());
    g.draw(s);
  }

  protected boolean isHit(DrawingPanel p, int px, int py) {
    return shape(p).contains(px, py) || super.isHit(p, px, py);
  }
}
