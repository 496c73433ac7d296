// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.ide.plugins.newui;

import com.intellij.ide.plugins.IdeaPluginDescriptor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

/**
 * Plug-in logos; the stand-in draws the plug-in's initial on a square of the size asked.
 */
public final class PluginLogoApi {
   private PluginLogoApi() {
   }

   public static Icon getIcon(IdeaPluginDescriptor descriptor, int width, int height, Component component) {
      String name = descriptor.getName();
      String initial = name == null || name.isEmpty() ? "?" : name.substring(0, 1).toUpperCase();
      return new Icon() {
         @Override
         public void paintIcon(Component c, Graphics g, int x, int y) {
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(new Color(0x6C707E));
            g2.fillRoundRect(x, y, width, height, width / 4, height / 4);
            g2.setColor(Color.WHITE);
            g2.setFont(new Font(Font.SANS_SERIF, Font.BOLD, height * 3 / 5));
            int textWidth = g2.getFontMetrics().stringWidth(initial);
            g2.drawString(initial, x + (width - textWidth) / 2, y + height * 3 / 4);
            g2.dispose();
         }

         @Override
         public int getIconWidth() {
            return width;
         }

         @Override
         public int getIconHeight() {
            return height;
         }
      };
   }
}
