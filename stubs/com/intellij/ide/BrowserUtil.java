// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.ide;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;

public final class BrowserUtil {
   private BrowserUtil() {
   }

   /** Opens the address in the system browser where the desktop offers one. */
   public static void browse(String url) {
      if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
         return;
      }
      try {
         Desktop.getDesktop().browse(URI.create(url));
      } catch (IOException ignored) {
         // the host logs a browser that fails to open and goes on
      }
   }
}
