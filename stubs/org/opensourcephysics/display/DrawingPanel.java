// Small stand-in for the drawing part of the Open Source Physics library, written for this project (no original code).
package org.opensourcephysics.display;

import java.awt.*;
import java.awt.event.*;
import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.*;

/** Draws elements over a 2D range or in a 3D box (planar, oblique or perspective view); drags them. */
public class DrawingPanel extends JPanel {
  private static final int L = 55, R = 20, T = 20, B = 45; // 2D insets
  private static final double AZ = Math.toRadians(-50), EL = Math.toRadians(20);
  private static final double CA = Math.cos(AZ), SA = Math.sin(AZ), CE = Math.cos(EL), SE = Math.sin(EL);
  private final List<Element> elements = new CopyOnWriteArrayList<>();
  private final JPopupMenu popup = new JPopupMenu();
  private JMenuItem heading;
  private final double[] lo = {-1, -1, -1}, hi = {1, 1, 1}; // preferred range, 3D box
  private double x0 = -1, x1 = 1, y0 = -1, y1 = 1; // 2D range in use
  private boolean is3D, autoscale;
  private int mode = 4;
  private double scale = 1, dist = 1; // 3D: pixels per unit, camera distance
  private String titleX, titleY, message, coords;
  private DecimalFormat xFormat = format("x = 0.00"), yFormat = format("y = 0.00");
  private Element dragged;

  /** Makes a 2D panel over -1..1 x -1..1 with a white background. */
  public DrawingPanel() {
    setBackground(Color.WHITE);
    MouseAdapter m = new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        dragged = null;
        if (e.isPopupTrigger()) { popup.show(DrawingPanel.this, e.getX(), e.getY()); return; }
        if (!SwingUtilities.isLeftMouseButton(e)) return;
        fit();
        for (int i = elements.size() - 1; i >= 0 && dragged == null; i--) {
          Element el = elements.get(i);
          if (el.getDragAction() != null && el.isHit(DrawingPanel.this, e.getX(), e.getY())) dragged = el;
        }
        track(e);
      }

      public void mouseDragged(MouseEvent e) { if (SwingUtilities.isLeftMouseButton(e)) track(e); }

      public void mouseReleased(MouseEvent e) {
        if (e.isPopupTrigger()) popup.show(DrawingPanel.this, e.getX(), e.getY());
        dragged = null;
        coords = null;
        repaint();
      }
    };
    addMouseListener(m);
    addMouseMotionListener(m);
  }

  /** Sets a fixed 2D world range (turns autoscale off). */
  public void setPreferredMinMax(double xmin, double xmax, double ymin, double ymax) {
    is3D = autoscale = false;
    lo[0] = xmin; hi[0] = xmax; lo[1] = ymin; hi[1] = ymax;
  }

  /** Turns fitting the 2D range to all Trails on or off. */
  public void setAutoscale(boolean auto) { autoscale = auto; }

  /** Makes this a 3D panel over the given box. */
  public void setPreferredMinMax3D(double xmin, double xmax, double ymin, double ymax, double zmin, double zmax) {
    setPreferredMinMax(xmin, xmax, ymin, ymax);
    is3D = true;
    lo[2] = zmin; hi[2] = zmax;
  }

  /** Sets the 3D view: 0 xy, 1 xz, 2 yz, 3 oblique, 4 (or other) perspective. */
  public void setProjectionMode(int mode) { this.mode = mode; repaint(); }
  /** Returns the projection mode. */
  public int getProjectionMode() { return mode; }
  /** Tells if this is a 3D panel. */
  public boolean is3D() { return is3D; }
  /** Sets the title drawn under the x axis (2D). */
  public void setTitleX(String title) { titleX = title; }
  /** Sets the title drawn beside the y axis (2D). */
  public void setTitleY(String title) { titleY = title; }
  /** Sets the top-left text (null = none). */
  public void setMessage(String msg) { message = msg; repaint(); }
  /** Returns the top-left text. */
  public String getMessage() { return message; }
  /** Sets the heading of the right-click menu. */
  public void setMenuName(String name) {
    if (heading == null) popup.insert(heading = new JMenuItem(), 0);
    heading.setEnabled(false);
    heading.setText(name);
  }
  /** Sets the pattern of the mouse x shown while pressed (null or "null" = none). */
  public void setXFormat(String pattern) { xFormat = format(pattern); }
  /** Sets the pattern of the mouse y shown while pressed (null or "null" = none). */
  public void setYFormat(String pattern) { yFormat = format(pattern); }
  /** Adds an element; elements are drawn in the order added. */
  public void addElement(Element e) { elements.add(e); }
  /** Returns the right-click menu. */
  public JPopupMenu getPopupMenu() { return popup; }

  /** Returns the pixel {px, py} of a world point (2D ignores z). */
  public int[] toPixel(double x, double y, double z) {
    double[] s = screen(x, y, z);
    return new int[] {(int) Math.round(s[0]), (int) Math.round(s[1])};
  }

  /** Returns the pixels per world unit at a world point (2D: along x). */
  public double pixelScale(double x, double y, double z) {
    return is3D ? scale * view(x, y, z)[2] : (getWidth() - L - R) / (x1 - x0);
  }

  /** A format that puts the minus after a text prefix ("x = -1.00"). */
  private static DecimalFormat format(String p) {
    return p == null || p.equals("null") ? null : new DecimalFormat(p.replaceFirst("^([^#0.,;']*)([#0.,][^;]*)$", "$0;$1-$2"));
  }

  private double[] screen(double x, double y, double z) {
    if (!is3D) {
      return new double[] {L + (x - x0) * (getWidth() - L - R) / (x1 - x0), T + (y1 - y) * (getHeight() - T - B) / (y1 - y0)};
    }
    double[] v = view(x, y, z);
    return new double[] {getWidth() / 2.0 + scale * v[0], getHeight() / 2.0 - scale * v[1]};
  }

  /** {right, up, perspective factor} of a point, in world units from the box centre. */
  private double[] view(double x, double y, double z) {
    double dx = x - (lo[0] + hi[0]) / 2, dy = y - (lo[1] + hi[1]) / 2, dz = z - (lo[2] + hi[2]) / 2;
    switch (mode) {
      case 0: return new double[] {dx, dy, 1};
      case 1: return new double[] {dx, dz, 1};
      case 2: return new double[] {dy, dz, 1};
    }
    double h = dx * CA + dy * SA, u = dy * CA - dx * SA, v = dz * CE - h * SE, w = h * CE + dz * SE;
    double f = mode == 3 ? 1 : dist / (dist - w);
    return new double[] {u * f, v * f, f};
  }

  private double[] corner(int i) {
    return new double[] {(i & 1) == 0 ? lo[0] : hi[0], (i & 2) == 0 ? lo[1] : hi[1], (i & 4) == 0 ? lo[2] : hi[2]};
  }

  private void fit() {
    if (is3D) {
      dist = 1.5 * Math.sqrt(sq(hi[0] - lo[0]) + sq(hi[1] - lo[1]) + sq(hi[2] - lo[2]));
      double mu = 1e-9, mv = 1e-9;
      for (int i = 0; i < 8; i++) {
        double[] c = corner(i), v = view(c[0], c[1], c[2]);
        mu = Math.max(mu, Math.abs(v[0]));
        mv = Math.max(mv, Math.abs(v[1]));
      }
      scale = Math.max(1, Math.min((getWidth() - 90) / (2 * mu), (getHeight() - 90) / (2 * mv)));
      return;
    }
    x0 = lo[0]; x1 = hi[0]; y0 = lo[1]; y1 = hi[1];
    if (!autoscale) return;
    double inf = Double.POSITIVE_INFINITY, ax = inf, bx = -inf, ay = inf, by = -inf;
    for (Element e : elements) {
      if (!(e instanceof Trail)) continue;
      for (double[] p : ((Trail) e).getPoints()) {
        if (!Double.isFinite(p[0] + p[1])) continue;
        ax = Math.min(ax, p[0]); bx = Math.max(bx, p[0]); ay = Math.min(ay, p[1]); by = Math.max(by, p[1]);
      }
    }
    double[] r = span(ax, bx), q = span(ay, by);
    x0 = r[0]; x1 = r[1]; y0 = q[0]; y1 = q[1];
  }

  /** The autoscaled range of data from a to b: 5% margins, a +- 1 for one value, -1..1 for none. */
  private static double[] span(double a, double b) {
    double m = 0.05 * (b - a);
    return a > b ? new double[] {-1, 1} : m == 0 ? new double[] {a - 1, a + 1} : new double[] {a - m, b + m};
  }

  private static double sq(double a) { return a * a; }

  private void track(MouseEvent e) {
    int px = e.getX(), py = e.getY();
    double[] h = dragged == null ? null : dragged.getHandle();
    if (!is3D) {
      double x = x0 + (px - L) * (x1 - x0) / (getWidth() - L - R), y = y1 - (py - T) * (y1 - y0) / (getHeight() - T - B);
      String c = ((xFormat == null ? "" : xFormat.format(x)) + "  " + (yFormat == null ? "" : yFormat.format(y))).trim();
      coords = c.isEmpty() ? null : c;
      if (h != null) { h[0] = x; h[1] = y; }
    } else if (h != null && mode >= 0 && mode <= 2) {
      int a = mode == 2 ? 1 : 0, b = mode == 0 ? 1 : 2;
      h[a] = (lo[a] + hi[a]) / 2 + (px - getWidth() / 2.0) / scale;
      h[b] = (lo[b] + hi[b]) / 2 + (getHeight() / 2.0 - py) / scale;
    } else if (h != null) { // 3D: Newton steps to the z at the mouse's row
      double z = h[2], eps = 1e-3 * (hi[2] - lo[2]) + 1e-9;
      for (int k = 0; k < 5; k++) {
        double s = screen(h[0], h[1], z)[1], d = (screen(h[0], h[1], z + eps)[1] - s) / eps;
        if (d == 0 || !Double.isFinite(d)) break;
        z -= (s - py) / d;
      }
      if (Double.isFinite(z)) h[2] = z;
    }
    if (h != null) {
      dragged.moveHandle(h);
      dragged.getDragAction().run();
    }
    repaint();
  }

  @Override
  protected void paintComponent(Graphics g0) {
    super.paintComponent(g0);
    Graphics2D g = (Graphics2D) g0.create();
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g.setFont(g.getFont().deriveFont(11f));
    fit();
    if (is3D) drawBox(g);
    else {
      drawFrame(g);
      g.clipRect(L, T, getWidth() - L - R + 1, getHeight() - T - B + 1); // elements stay inside the frame
    }
    for (Element e : elements) e.draw(this, g);
    g.setClip(null);
    g.setColor(Color.BLACK);
    if (message != null) g.drawString(message, 5, 14);
    String c = coords;
    if (c != null) {
      FontMetrics fm = g.getFontMetrics();
      g.setColor(new Color(255, 255, 210));
      g.fillRect(0, getHeight() - 18, fm.stringWidth(c) + 10, 18);
      g.setColor(Color.BLACK);
      g.drawString(c, 5, getHeight() - 5);
    }
    g.dispose();
  }

  private void drawFrame(Graphics2D g) {
    int w = getWidth() - R, h = getHeight() - B;
    int[] o = toPixel(0, 0, 0);
    g.setColor(Color.LIGHT_GRAY);
    if (x0 < 0 && x1 > 0) g.drawLine(o[0], T, o[0], h);
    if (y0 < 0 && y1 > 0) g.drawLine(L, o[1], w, o[1]);
    g.setColor(Color.DARK_GRAY);
    g.drawRect(L, T, w - L, h - T);
    FontMetrics fm = g.getFontMetrics();
    String s = num(x1), a = num(y0), b = num(y1);
    g.drawString(num(x0), L, h + 14);
    g.drawString(s, w - fm.stringWidth(s), h + 14);
    g.drawString(a, L - 4 - fm.stringWidth(a), h);
    g.drawString(b, L - 4 - fm.stringWidth(b), T + 10);
    if (titleX != null) g.drawString(titleX, (L + w - fm.stringWidth(titleX)) / 2, h + 32);
    if (titleY != null) {
      java.awt.geom.AffineTransform t = g.getTransform();
      g.rotate(-Math.PI / 2);
      g.drawString(titleY, -(T + h + fm.stringWidth(titleY)) / 2, 14);
      g.setTransform(t);
    }
  }

  private static String num(double v) {
    double a = Math.abs(v);
    return new DecimalFormat(a != 0 && (a < 0.01 || a >= 1e5) ? "0.##E0" : "0.##").format(v);
  }

  private void drawBox(Graphics2D g) {
    boolean planar = mode >= 0 && mode <= 2;
    g.setColor(planar ? Color.GRAY : new Color(205, 205, 205));
    for (int i = 0; i < 8; i++) {
      for (int b = 1; b < 8; b <<= 1) {
        if ((i & b) != 0) continue;
        double[] p = corner(i), q = corner(i | b);
        int[] a = toPixel(p[0], p[1], p[2]), c = toPixel(q[0], q[1], q[2]);
        g.drawLine(a[0], a[1], c[0], c[1]);
      }
    }
    g.setColor(Color.GRAY);
    for (int k = 0; k < 3; k++) {
      if (planar && k == 2 - mode) continue;
      double[] p = corner(0);
      p[k] = hi[k] + 0.06 * (hi[k] - lo[k]);
      int[] a = toPixel(p[0], p[1], p[2]);
      g.drawString("" + (char) ('x' + k), a[0] - 3, a[1] + 4);
    }
  }
}
