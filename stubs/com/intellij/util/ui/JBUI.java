// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.util.ui;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;

/**
 * Screen scaling: the stand-in scales by the screen resolution against 96 dots per inch.
 */
public final class JBUI {
   private JBUI() {
   }

   public static int scale(int value) {
      if (GraphicsEnvironment.isHeadless()) {
         return value;
      }
      return Math.round(value * Math.max(1f, Toolkit.getDefaultToolkit().getScreenResolution() / 96f));
   }
}
