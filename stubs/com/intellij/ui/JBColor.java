// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.ui;

import java.awt.Color;

/**
 * A colour with a light and a dark variant; the stand-in always uses the light one.
 */
public class JBColor extends Color {
   public static final JBColor GRAY = new JBColor(Color.GRAY, Color.GRAY);
   public static final JBColor PINK = new JBColor(Color.PINK, Color.PINK);

   /** The theme's colour of the name; the stand-in has no theme and uses the default. */
   public static JBColor namedColor(String name, JBColor defaultColor) {
      return defaultColor;
   }

   // The borders' colour of the current look and feel.
   public static Color border() {
      Color color = javax.swing.UIManager.getColor("Separator.foreground");
      return color == null ? Color.GRAY : color;
   }

   // The panels' background of the current look and feel.
   public static Color background() {
      Color color = javax.swing.UIManager.getColor("Panel.background");
      return color == null ? Color.WHITE : color;
   }

   public JBColor(Color regular, Color dark) {
      super(regular.getRGB(), true);
   }
}
