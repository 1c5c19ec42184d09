/*
 * Stand-in for a view element of the Easy Java Simulations library, written for this project:
 * applies the properties that the simulations' setViewLocale() sets.
 */
package org.colos.ejs.library.control;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Window;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;

import org.opensourcephysics.display.DrawingPanel;
import org.opensourcephysics.display.TextElement;
import org.opensourcephysics.display.Trail;

public class ControlElement {
  private final Object object;

  public ControlElement(Object object) { this.object = object; }

  public Object getObject() { return object; }

  /** Sets a property (title, size, text, tooltip, image, imageOn, imageOff, menuName, titleX, titleY, xLabel, yLabel, xFormat, yFormat). */
  public ControlElement setProperty(String property, String value) {
    switch (property) {
      case "title": ((Frame) object).setTitle(value); break;
      case "size": setSize(value.split(",")); break;
      case "text": setText(value.replace("$\\Delta$", "\u0394")); break;
      case "tooltip": ((JComponent) object).setToolTipText(value); break;
      case "image": setImage((AbstractButton) object, value); break;
      case "imageOn": ((TwoStateButton) object).setImageOn(value); break;
      case "imageOff": ((TwoStateButton) object).setImageOff(value); break;
      case "menuName":
        if (object instanceof Trail) ((Trail) object).setMenuName(value);
        else ((DrawingPanel) object).setMenuName(value);
        break;
      case "titleX": ((DrawingPanel) object).setTitleX(value); break;
      case "titleY": ((DrawingPanel) object).setTitleY(value); break;
      case "xLabel": ((Trail) object).setXLabel(value); break;
      case "yLabel": ((Trail) object).setYLabel(value); break;
      case "xFormat": ((DrawingPanel) object).setXFormat(value); break;
      case "yFormat": ((DrawingPanel) object).setYFormat(value); break;
      default: throw new IllegalArgumentException("Unknown property " + property);
    }
    return this;
  }

  /** "width,height": a window's size, or a component's preferred size (0 keeps that side). */
  private void setSize(String[] size) {
    int width = Integer.parseInt(size[0].trim()), height = Integer.parseInt(size[1].trim());
    if (object instanceof Window) {
      ((Window) object).setSize(width, height);
      return;
    }
    JComponent component = (JComponent) object;
    Dimension preferred = component.getPreferredSize();
    component.setPreferredSize(new Dimension(width > 0 ? width : preferred.width, height > 0 ? height : preferred.height));
  }

  private void setText(String text) {
    if (object instanceof JLabel) ((JLabel) object).setText(text);
    else if (object instanceof AbstractButton) ((AbstractButton) object).setText(text);
    else ((TextElement) object).setText(text);
  }

  /** Shows the image of that classpath path on the button, or the image's name where it is missing. */
  static void setImage(AbstractButton button, String path) {
    URL url = ControlElement.class.getResource(path);
    if (url != null) button.setIcon(new ImageIcon(url));
    else {
      button.setText(path.substring(path.lastIndexOf('/') + 1).replaceFirst("\\.\\w+$", ""));
      button.setMargin(new Insets(0, 0, 0, 0));
      button.setFont(button.getFont().deriveFont(9f));
    }
  }
}
