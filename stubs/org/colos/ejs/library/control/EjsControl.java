/*
 * Stand-in for the control base of the Easy Java Simulations library, written for this project:
 * the base of the project's views, holding their elements by name.
 */
package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.colos.ejs.library.View;
import org.opensourcephysics.display.DrawingPanel;
import org.opensourcephysics.display.Trail;

public abstract class EjsControl implements View {
  private static int defaultScreen = -1;
  private final Map<String, ControlElement> elements = new LinkedHashMap<String, ControlElement>();

  /** Puts the windows on screen n; an n that no screen has keeps the default. */
  public static void setDefaultScreen(int n) {
    if (n >= 0 && n < GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices().length) defaultScreen = n;
  }

  /** The bounds of the screen the windows open on. */
  public static Rectangle getDefaultScreenBounds() {
    GraphicsEnvironment environment = GraphicsEnvironment.getLocalGraphicsEnvironment();
    GraphicsDevice screen = defaultScreen < 0 ? environment.getDefaultScreenDevice() : environment.getScreenDevices()[defaultScreen];
    return screen.getDefaultConfiguration().getBounds();
  }

  /** Names an element of the view; returns it. */
  protected <T> T addElement(T element, String name) {
    elements.put(name, new ControlElement(element));
    return element;
  }

  /** A button that runs the action. */
  protected static JButton createButton(Runnable action) {
    JButton button = new JButton();
    button.addActionListener(event -> action.run());
    return button;
  }

  /** A panel of that name holding the components. */
  protected JPanel addPanel(String name, LayoutManager layout, Component... components) {
    JPanel panel = addElement(new JPanel(layout), name);
    for (Component component : components) panel.add(component);
    return panel;
  }

  /** A panel of that name with a label of its own before the field. */
  protected JPanel addFieldPanel(String panelName, String labelName, NumberField field) {
    JPanel panel = addElement(new JPanel(new BorderLayout()), panelName);
    panel.add(addElement(new JLabel(), labelName), BorderLayout.WEST);
    panel.add(field, BorderLayout.CENTER);
    return panel;
  }

  /** Sets the elements from the model's variables. */
  protected abstract void updateElements();

  public ControlElement getElement(String name) { return elements.get(name); }

  public Component getComponent(String name) {
    Object element = elements.get(name).getObject();
    return element instanceof Component ? (Component) element : null;
  }

  public void clearData() {
    for (ControlElement element : elements.values()) {
      if (element.getObject() instanceof Trail) ((Trail) element.getObject()).clear();
    }
    repaint();
  }

  public void update() {
    updateElements();
    repaint();
  }

  private void repaint() {
    for (ControlElement element : elements.values()) {
      if (element.getObject() instanceof DrawingPanel) ((DrawingPanel) element.getObject()).repaint();
    }
  }
}
