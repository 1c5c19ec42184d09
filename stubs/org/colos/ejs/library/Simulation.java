/*
 * Stand-in for the simulation class of the Easy Java Simulations library, which no registry
 * serves. Written for this project from the simulations' own calls: it runs the model loop
 * (a Swing timer), opens and closes the windows and holds the description pages.
 */
package org.colos.ejs.library;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.RootPaneContainer;
import javax.swing.Timer;

import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.utils.TranslatorUtil;
import org.colos.ejs.library.utils.VideoUtilClass;
import org.opensourcephysics.display.DrawingPanel;
import org.opensourcephysics.tools.ResourceLoader;

public abstract class Simulation {
  protected TranslatorUtil translatorUtil;
  protected VideoUtilClass videoUtil;
  private AbstractModel model;
  private View view;
  private boolean underEjs, autoplay;
  private int stepsPerDisplay = 1;
  private final Timer timer = new Timer(100, event -> frame());
  private final List<Window> pages = new ArrayList<Window>();

  /** The names of the view's windows, the main one first. */
  public abstract List<String> getWindowsList();
  public abstract String getMainWindow();

  /** Sets the titles, sizes and texts of the view; the subclasses set them all. */
  protected void setViewLocale() {
  }

  /** Where the authoring tool keeps its library: the stand-in carries its own, so it needs no path. */
  public static void setPathToLibrary(String path) {
  }

  /** The library's message for that key ("ODEError.Continue", "Error"). */
  public static String getEjsString(String key) {
    return ResourceBundle.getBundle("org.colos.ejs.library.resources.ejs_res").getString(key);
  }

  public void setModel(AbstractModel model) { this.model = model; }
  public AbstractModel getModel() { return model; }
  /** The applet's code base: ResourceLoader gets it as a search path from the applets themselves. */
  public void setCodebase(URL codebase) {
  }
  /** Under the authoring tool, closing the main window does not end the program. */
  public void setUnderEjs(boolean underEjs) { this.underEjs = underEjs; }
  public void setFPS(int fps) { timer.setDelay(1000 / fps); }
  public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }
  /** Whether the simulation plays as soon as its windows open. */
  public void setAutoplay(boolean autoplay) { this.autoplay = autoplay; }
  public View getView() { return view; }

  /** Sets the view and its locale-dependent properties. */
  public void setView(View view) {
    this.view = view;
    setViewLocale();
  }

  public boolean isPlaying() { return timer.isRunning(); }

  public void play() {
    timer.start();
    view.update();
  }

  public void pause() {
    timer.stop();
    view.update();
  }

  /** Pauses and shows one more frame (whose update shows the pause too). */
  public void step() {
    timer.stop();
    frame();
  }

  /** Pauses, resets the model, empties the trails and shows the start values. */
  public void reset() {
    timer.stop();
    model.reset();
    view.clearData();
    initialize();
  }

  public void initialize() {
    model.initialize();
    update();
  }

  /** Shows the model after a change from the view: an edited field or a drag. */
  public void update() {
    model.update();
    view.update();
  }

  private void frame() {
    for (int i = 0; i < stepsPerDisplay; i++) model.step();
    update();
  }

  /** The last step of building a program: opens its windows. An applet opens them in initEmersion. */
  public void processArguments(String[] args) {
    if (!model._isApplet()) openWindows(true);
  }

  /** Opens the windows of an applet but the main one, which the applet shows. */
  public void initEmersion() {
    openWindows(false);
  }

  private void openWindows(boolean withMain) {
    Rectangle screen = EjsControl.getDefaultScreenBounds();
    int x = screen.x;
    for (String name : getWindowsList()) {
      Window window = (Window) view.getComponent(name);
      boolean main = name.equals(getMainWindow());
      if (main && withMain) {
        ((JFrame) window).setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        window.addWindowListener(new WindowAdapter() {
          @Override
          public void windowClosing(WindowEvent event) {
            if (underEjs) onExit();
            else System.exit(0);
          }
        });
      }
      if (!main || withMain) {
        window.setLocation(x, screen.y);
        window.setVisible(true);
      }
      x += window.getWidth();
    }
    if (autoplay) play();
  }

  /** Pauses, frees the model's memory and closes the windows. */
  public void onExit() {
    pause();
    model._freeMemory();
    for (String name : getWindowsList()) ((Window) view.getComponent(name)).dispose();
    for (Window page : pages) page.dispose();
  }

  /** Adds a "Description" item, opening the HTML page in a window, to the main drawing's menu. */
  public void addDescriptionPage(String title, String path, int width, int height) {
    Container main = ((RootPaneContainer) view.getComponent(getMainWindow())).getContentPane();
    JMenuItem item = new JMenuItem("Description");
    item.addActionListener(event -> {
      JFrame page = new JFrame(title);
      JEditorPane text = new JEditorPane("text/html", "Not found: " + path);
      text.setEditable(false);
      try {
        URL url = ResourceLoader.getResource(path);
        if (url != null) text.setPage(url);
      }
      catch (IOException exc) {
        text.setText("Cannot read " + path);
      }
      page.add(new JScrollPane(text));
      page.setSize(width, height);
      page.setVisible(true);
      pages.add(page);
    });
    findDrawingPanel(main).getPopupMenu().add(item);
  }

  private static DrawingPanel findDrawingPanel(Container container) {
    for (Component child : container.getComponents()) {
      DrawingPanel found = child instanceof DrawingPanel ? (DrawingPanel) child
          : child instanceof Container ? findDrawingPanel((Container) child) : null;
      if (found != null) return found;
    }
    return null;
  }
}
