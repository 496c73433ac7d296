// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.util;

import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * Loads an icon image. The stand-in has no SVG renderer: it reads what the JDK's image readers read, else null.
 */
public final class SVGLoader {
   private SVGLoader() {
   }

   public static Image load(URL url, float scale) throws IOException {
      try (InputStream stream = url.openStream()) {
         return load(stream, scale);
      }
   }

   public static Image load(InputStream stream, float scale) throws IOException {
      return ImageIO.read(stream);
   }
}
