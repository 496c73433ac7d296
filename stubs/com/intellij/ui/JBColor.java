// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.ui;

import java.awt.Color;

/**
 * A colour with a light and a dark variant; the stand-in always uses the light one.
 */
public class JBColor extends Color {
   public static final JBColor GRAY = new JBColor(Color.GRAY, Color.GRAY);

   // The panels' background of the current look and feel.
   public static Color background() {
      Color color = javax.swing.UIManager.getColor("Panel.background");
      return color == null ? Color.WHITE : color;
   }

   public JBColor(Color regular, Color dark) {
      super(regular.getRGB(), true);
   }
}
