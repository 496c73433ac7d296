// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.util.net;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * The IDE's proxy settings; the stand-in shows the proxy the JVM uses.
 */
public final class HttpConfigurable {
   private HttpConfigurable() {
   }

   public static boolean editConfigurable(JComponent parent) {
      JOptionPane.showMessageDialog(parent, "HTTP proxy: " + System.getProperty("http.proxyHost", "none"));
      return true;
   }
}
