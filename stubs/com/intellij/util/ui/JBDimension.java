// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.util.ui;

import java.awt.Dimension;

/**
 * A size given in unscaled pixels, scaled for the screen.
 */
public class JBDimension extends Dimension {
   public JBDimension(int width, int height) {
      super(JBUI.scale(width), JBUI.scale(height));
   }
}
