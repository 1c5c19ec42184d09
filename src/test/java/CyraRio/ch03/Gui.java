package CyraRio.ch03;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.opensourcephysics.display.DrawingPanel;
import org.opensourcephysics.display.Element;

/** What the tests do as a user would: find windows, type, drag with the mouse, read the console. */
public class Gui {
  /** The showing window of that title. */
  public static JFrame window(String title) {
    for (Window window : Window.getWindows()) {
      if (window.isShowing() && window instanceof JFrame && title.equals(((JFrame) window).getTitle())) return (JFrame) window;
    }
    throw new AssertionError("no window " + title);
  }

  /** The first component of that class inside the container. */
  public static <T> T find(Container container, Class<T> type) {
    for (Component child : container.getComponents()) {
      if (type.isInstance(child)) return type.cast(child);
      T found = child instanceof Container ? find((Container) child, type) : null;
      if (found != null) return found;
    }
    return null;
  }

  /** Clicks the button on the event thread, as the mouse would, with no other event in between. */
  public static void click(AbstractButton button) {
    try {
      SwingUtilities.invokeAndWait(() -> button.doClick(0));
    }
    catch (Exception exc) {
      throw new AssertionError(exc);
    }
  }

  /**
   * Brings the field's window to the front, focuses the field, types over its text and presses Enter,
   * with the keys' events on the event thread.
   */
  public static void type(JTextField field, String text) {
    try {
      for (int i = 0; i < 50 && !field.isFocusOwner(); i++) {
        SwingUtilities.invokeAndWait(() -> {
          SwingUtilities.getWindowAncestor(field).toFront();
          field.requestFocus();
        });
        Thread.sleep(100);
      }
      if (!field.isFocusOwner()) throw new AssertionError("the field has no focus to type into");
      SwingUtilities.invokeAndWait(() -> {
        field.selectAll();
        for (char c : text.toCharArray()) key(field, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, c);
        key(field, KeyEvent.KEY_PRESSED, KeyEvent.VK_ENTER, '\n');
        key(field, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, '\n');
        key(field, KeyEvent.KEY_RELEASED, KeyEvent.VK_ENTER, '\n');
      });
    }
    catch (Exception exc) {
      throw new AssertionError(exc);
    }
  }

  private static void key(Component target, int id, int code, char c) {
    target.dispatchEvent(new KeyEvent(target, id, System.currentTimeMillis(), 0, code, c));
  }

  /** Drags the element's handle with the mouse by (dx, dy) pixels. */
  public static void drag(DrawingPanel panel, Element element, int dx, int dy) throws Exception {
    SwingUtilities.invokeAndWait(() -> { }); // the drawing the user sees is painted
    SwingUtilities.invokeAndWait(() -> {
      double[] handle = element.getHandle();
      int[] p = panel.toPixel(handle[0], handle[1], handle[2]);
      mouse(panel, MouseEvent.MOUSE_PRESSED, p[0], p[1]);
      mouse(panel, MouseEvent.MOUSE_DRAGGED, p[0] + dx, p[1] + dy);
      mouse(panel, MouseEvent.MOUSE_RELEASED, p[0] + dx, p[1] + dy);
    });
  }

  private static void mouse(Component target, int id, int x, int y) {
    target.dispatchEvent(new MouseEvent(target, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
  }

  /** What the action prints on standard output and standard error. */
  public static String console(Runnable action) {
    PrintStream out = System.out, err = System.err;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buffer, true));
    System.setErr(new PrintStream(buffer, true));
    try {
      action.run();
    }
    finally {
      System.setOut(out);
      System.setErr(err);
    }
    return buffer.toString();
  }
}
