// Stand-in for Open Source Physics' ResourceLoader: finds images on the class path, then under the added roots.
package org.opensourcephysics.tools;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

public class ResourceLoader {
  static private final List<String> searchPaths = new ArrayList<String>();

  /** Adds a root (a class path folder or a URL) for relative resource paths */
  static public void addSearchPath(String path) { searchPaths.add(path); }

  /** The image at the path: on the class path first, then, for a relative path, under each added root */
  static public ImageIcon getIcon(String path) {
    URL url = ResourceLoader.class.getResource(path.startsWith("/") ? path : "/" + path);
    for (int i = 0; url == null && !path.startsWith("/") && i < searchPaths.size(); i++) {
      url = ResourceLoader.class.getResource("/" + searchPaths.get(i) + path);
      if (url == null) try {
        url = new URL(searchPaths.get(i) + path);
        url.openStream().close();
      } catch (IOException exc) {
        url = null;
      }
    }
    return url == null ? null : new ImageIcon(url);
  }
}
