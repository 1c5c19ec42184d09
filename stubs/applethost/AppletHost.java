/*
 * Stand-in for the browser or applet viewer that hosts an applet, written for this project:
 * java applethost.AppletHost CLASS runs the applet of that class in a frame, with the working
 * folder as its code base.
 */
package applethost;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;

import javax.swing.JFrame;

@SuppressWarnings("removal")
public class AppletHost {
  public static void main(String[] args) throws Exception {
    open(args[0]).setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
  }

  /** Puts the applet in a frame, calls init() and start(), and stop() and destroy() when the frame closes. */
  public static JFrame open(String appletClass) throws Exception {
    Applet applet = (Applet) Class.forName(appletClass).getDeclaredConstructor().newInstance();
    URL codeBase = new File(System.getProperty("user.dir")).toURI().toURL();
    JFrame frame = new JFrame(appletClass);
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return codeBase; }
      public URL getCodeBase() { return codeBase; }
      public String getParameter(String name) { return null; }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) { frame.pack(); }
    });
    frame.add(applet);
    frame.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent event) {
        applet.stop();
        applet.destroy();
      }
    });
    applet.init();
    frame.pack();
    frame.setVisible(true);
    applet.start();
    return frame;
  }
}
