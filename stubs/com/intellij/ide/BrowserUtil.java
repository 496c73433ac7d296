// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.ide;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;

/**
 * Opens an address in the desktop's browser; without one it prints the address to open.
 */
public final class BrowserUtil {
   private BrowserUtil() {
   }

   public static void browse(String url) {
      if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
         try {
            Desktop.getDesktop().browse(URI.create(url));
            return;
         } catch (IOException ignored) {
            // falls through to printing the address
         }
      }
      System.out.println("Open in a browser: " + url);
   }
}
