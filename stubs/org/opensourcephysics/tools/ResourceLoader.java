/*
 * Stand-in for the resource loader of the Open Source Physics library, written for this project:
 * finds a resource on the classpath, then under each added search path.
 */
package org.opensourcephysics.tools;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<String>();

  /** Adds a folder or URL prefix under which resources are also looked for. */
  public static void addSearchPath(String path) {
    if (!searchPaths.contains(path)) searchPaths.add(path);
  }

  /** The URL of the resource of that path, or null when it is nowhere. */
  public static URL getResource(String path) {
    URL url = ResourceLoader.class.getResource("/" + path);
    for (int i = 0; url == null && i < searchPaths.size(); i++) {
      String name = searchPaths.get(i) + path;
      try {
        url = name.contains(":/") ? new URL(name) : new File(name).toURI().toURL();
        url.openStream().close();
      }
      catch (IOException exc) {
        url = null;
      }
    }
    return url;
  }
}
