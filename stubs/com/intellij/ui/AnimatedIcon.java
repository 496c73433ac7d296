// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.ui;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * A progress icon; the stand-in draws a still circle.
 */
public class AnimatedIcon implements Icon {
   @Override
   public void paintIcon(Component c, Graphics g, int x, int y) {
      g.drawOval(x + 1, y + 1, getIconWidth() - 2, getIconHeight() - 2);
   }

   @Override
   public int getIconWidth() {
      return 16;
   }

   @Override
   public int getIconHeight() {
      return 16;
   }

   public static class Default extends AnimatedIcon {
      public static final Default INSTANCE = new Default();
   }
}
