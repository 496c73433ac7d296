// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.ui;

import java.awt.Color;

/**
 * A colour with a light and a dark variant; the stand-in always uses the light one.
 */
public class JBColor extends Color {
   public static final JBColor GRAY = new JBColor(Color.GRAY, Color.GRAY);

   public JBColor(Color regular, Color dark) {
      super(regular.getRGB(), true);
   }
}
