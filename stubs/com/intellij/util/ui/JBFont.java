// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.util.ui;

import java.awt.Font;

import javax.swing.UIManager;

/**
 * The IDE's fonts, taken from the look and feel's label font.
 */
public class JBFont extends Font {
   private JBFont(Font font) {
      super(font);
   }

   public static JBFont medium() {
      Font font = labelFont();
      return new JBFont(font.deriveFont(font.getSize2D() - 1));
   }

   public static JBFont regular() {
      return new JBFont(labelFont());
   }

   // The largest heading.
   public static JBFont h1() {
      Font font = labelFont();
      return new JBFont(font.deriveFont(Font.BOLD, font.getSize2D() + 9));
   }

   private static Font labelFont() {
      Font font = UIManager.getFont("Label.font");
      return font == null ? new Font(Font.DIALOG, Font.PLAIN, 12) : font;
   }
}
