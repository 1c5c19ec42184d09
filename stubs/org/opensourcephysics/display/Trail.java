// Small stand-in for the drawing part of the Open Source Physics library, written for this project (no original code).
package org.opensourcephysics.display;

import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.util.*;

/** A polyline of (x, y) points; thread-safe. */
public class Trail extends Element {
  private final List<double[]> points = new ArrayList<>();
  private String menuName = "", xLabel = "x", yLabel = "y";

  /** Appends the point (x, y) unless it equals the last point. */
  public synchronized void addPoint(double x, double y) {
    if (!points.isEmpty()) {
      double[] last = points.get(points.size() - 1);
      if (last[0] == x && last[1] == y) return;
    }
    points.add(new double[] {x, y});
  }

  /** Removes all points. */
  public synchronized void clear() { points.clear(); }

  /** Returns a copy of the points, each {x, y}. */
  public synchronized List<double[]> getPoints() {
    return points.stream().map(double[]::clone).toList();
  }

  /** Sets the name shown in menus. */
  public void setMenuName(String name) { menuName = name; }
  /** Returns the name shown in menus. */
  public String getMenuName() { return menuName; }
  /** Sets the label of the x values. */
  public void setXLabel(String label) { xLabel = label; }
  /** Returns the label of the x values. */
  public String getXLabel() { return xLabel; }
  /** Sets the label of the y values. */
  public void setYLabel(String label) { yLabel = label; }
  /** Returns the label of the y values. */
  public String getYLabel() { return yLabel; }

  protected void draw(DrawingPanel p, Graphics2D g) {
    Path2D.Double path = new Path2D.Double();
    synchronized (this) {
      for (int i = 0; i < points.size(); i++) {
        int[] q = p.toPixel(points.get(i)[0], points.get(i)[1], z);
        if (i == 0) path.moveTo(q[0], q[1]); else path.lineTo(q[0], q[1]);
      }
    }
    g.setColor(color);
    g.draw(path);
  }
}
