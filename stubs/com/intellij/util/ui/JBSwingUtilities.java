// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.util.ui;

import java.awt.Graphics;
import javax.swing.JComponent;

public final class JBSwingUtilities {
   private JBSwingUtilities() {
   }

   /** The host applies its global transform here; the stand-in has none, so the graphics stay as given. */
   public static Graphics runGlobalCGTransform(JComponent component, Graphics graphics) {
      return graphics;
   }
}
