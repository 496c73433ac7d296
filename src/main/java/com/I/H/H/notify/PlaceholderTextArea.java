/*
 * Text area that paints a gray, antialiased hint centred in its bounds while it holds no text, and
 * also exposes the hint as its accessible description.
 */
package com.I.H.H.notify;

import com.intellij.ui.JBColor;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JTextArea;

import org.jetbrains.annotations.Nls;

class PlaceholderTextArea extends JTextArea {
   private final char[] hintChars;

   PlaceholderTextArea(int rows, int columns, @Nls String hint) {
      super(rows, columns);
      // Kept as a char array because charsWidth and drawChars take arrays.
      this.hintChars = hint.toCharArray();
      this.getAccessibleContext().setAccessibleDescription(hint);
   }

   protected void paintComponent(Graphics graphics) {
      super.paintComponent(graphics);
      // The hint is drawn over the normal painting only when the text is empty, so typed text
      // hides it on the next repaint.
      if (this.getText().isEmpty()) {
         Color oldColor = graphics.getColor();
         Font oldFont = graphics.getFont();

         try {
            graphics.setColor(JBColor.GRAY);
            ((Graphics2D)graphics).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            FontMetrics fontMetrics = graphics.getFontMetrics();
            // Math.abs keeps x non-negative when the hint is wider than the area: width 100 and
            // hint width 140 give 20 instead of -20.
            int x = Math.abs(this.getWidth() - fontMetrics.charsWidth(this.hintChars, 0, this.hintChars.length)) / 2;
            // drawChars takes a baseline, so the ascent is added after centring the line box:
            // height 40, line height 16 and ascent 12 give y = 24.
            int y = Math.abs(this.getHeight() - fontMetrics.getHeight()) / 2 + fontMetrics.getAscent();
            graphics.drawChars(this.hintChars, 0, this.hintChars.length, x, y);
         } finally {
            graphics.setColor(oldColor);
            graphics.setFont(oldFont);
         }

      }
   }
}
