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
      Font font = UIManager.getFont("Label.font");
      if (font == null) {
         font = new Font(Font.DIALOG, Font.PLAIN, 12);
      }
      return new JBFont(font.deriveFont(font.getSize2D() - 1));
   }
}
