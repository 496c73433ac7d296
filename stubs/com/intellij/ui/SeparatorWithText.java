// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.ui;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * A horizontal line with a caption in it.
 */
public class SeparatorWithText extends JComponent {
   private String caption = "";
   private boolean centered;

   public void setCaption(String caption) {
      this.caption = caption == null ? "" : caption;
      revalidate();
      repaint();
   }

   public void setCaptionCentered(boolean centered) {
      this.centered = centered;
      repaint();
   }

   @Override
   public Dimension getPreferredSize() {
      FontMetrics metrics = getFontMetrics(getFont());
      return new Dimension(metrics.stringWidth(caption) + 20, metrics.getHeight() + 4);
   }

   @Override
   protected void paintComponent(Graphics g) {
      FontMetrics metrics = g.getFontMetrics(getFont());
      int textWidth = metrics.stringWidth(caption);
      int x = centered ? (getWidth() - textWidth) / 2 : 0;
      int y = getHeight() / 2;
      // The colour and gaps are fixed here; the platform takes its separator colour from the theme
      // and scales the gaps.
      g.setColor(JBColor.GRAY);
      g.drawLine(0, y, Math.max(0, x - 4), y);
      g.drawLine(x + textWidth + 4, y, getWidth(), y);
      g.setColor(getForeground());
      g.drawString(caption, x, y + metrics.getAscent() / 2);
   }
}
