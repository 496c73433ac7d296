// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.util.net;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * The host's HTTP proxy settings. The stand-in shows the proxy the JVM is set to use.
 */
public final class HttpConfigurable {
   private HttpConfigurable() {
   }

   public static boolean editConfigurable(Component parent) {
      String host = System.getProperty("http.proxyHost");
      String text = host == null ? "No proxy" : host + ":" + System.getProperty("http.proxyPort", "80");
      JOptionPane.showMessageDialog(parent, text, "HTTP Proxy", JOptionPane.INFORMATION_MESSAGE);
      return false;
   }
}
