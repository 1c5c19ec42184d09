// Small stand-in for the drawing part of the Open Source Physics library, written for this project (no original code).
package org.opensourcephysics.display;

import java.awt.*;

/** A text drawn centred at its position. */
public class TextElement extends Element {
  private String text = "";

  /** Makes an empty black text. */
  public TextElement() { color = Color.BLACK; }
  /** Sets the text (null = none). */
  public void setText(String text) { this.text = text; }
  /** Returns the text. */
  public String getText() { return text; }

  protected void draw(DrawingPanel p, Graphics2D g) {
    String s = text;
    if (s == null || s.isEmpty()) return;
    FontMetrics fm = g.getFontMetrics();
    int[] c = p.toPixel(x, y, z);
    g.setColor(color);
    g.drawString(s, c[0] - fm.stringWidth(s) / 2, c[1] + (fm.getAscent() - fm.getDescent()) / 2);
  }
}
