// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;

/**
 * The header above a group of list items: a caption, and a line above it unless hidden.
 */
public class GroupHeaderSeparator extends JComponent {
   private final Insets labelInsets;
   private String caption;
   private boolean hideLine;
   private boolean captionCentered;

   public GroupHeaderSeparator(Insets labelInsets) {
      this.labelInsets = labelInsets;
   }

   public void setCaption(String caption) {
      this.caption = caption;
   }

   public void setHideLine(boolean hideLine) {
      this.hideLine = hideLine;
   }

   public void setCaptionCentered(boolean captionCentered) {
      this.captionCentered = captionCentered;
   }

   @Override
   public Dimension getPreferredSize() {
      FontMetrics metrics = getFontMetrics(getFont());
      int line = hideLine ? 0 : 5;
      return new Dimension(labelInsets.left + labelInsets.right + (caption == null ? 0 : metrics.stringWidth(caption)),
         line + labelInsets.top + labelInsets.bottom + metrics.getHeight());
   }

   @Override
   protected void paintComponent(Graphics g) {
      int top = 0;
      if (!hideLine) {
         // The line's colour and offsets are fixed here; the platform takes the colour from the
         // theme and scales the offsets.
         g.setColor(Color.LIGHT_GRAY);
         g.drawLine(0, 2, getWidth(), 2);
         top = 5;
      }
      if (caption != null) {
         FontMetrics metrics = g.getFontMetrics(getFont());
         int x = captionCentered ? (getWidth() - metrics.stringWidth(caption)) / 2 : labelInsets.left;
         g.setColor(getForeground());
         g.setFont(getFont());
         g.drawString(caption, x, top + labelInsets.top + metrics.getAscent());
      }
   }
}
