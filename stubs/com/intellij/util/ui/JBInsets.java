// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.util.ui;

import java.awt.Insets;

/**
 * Insets given in unscaled pixels; the stand-in scales by 1.
 */
public class JBInsets extends Insets {
   public JBInsets(int top, int left, int bottom, int right) {
      super(top, left, bottom, right);
   }

   public static JBInsets emptyInsets() {
      return new JBInsets(0, 0, 0, 0);
   }
}
