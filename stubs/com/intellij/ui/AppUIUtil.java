// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.ui;

import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.ui.scale.ScaleContext;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.Icon;

public final class AppUIUtil {
   private AppUIUtil() {
   }

   /** The application's icon at the size asked: the stand-in draws the product's initial. */
   public static Icon loadApplicationIcon(ScaleContext context, int size) {
      String name = ApplicationNamesInfo.getInstance().getFullProductName();
      String initial = name == null || name.isEmpty() ? "?" : name.substring(0, 1);
      return new Icon() {
         @Override
         public void paintIcon(Component c, Graphics g, int x, int y) {
            g.setColor(new Color(0x3574F0));
            g.fillRect(x, y, size, size);
            g.setColor(Color.WHITE);
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, size * 3 / 5));
            g.drawString(initial, x + size / 4, y + size * 3 / 4);
         }

         @Override
         public int getIconWidth() {
            return size;
         }

         @Override
         public int getIconHeight() {
            return size;
         }
      };
   }
}
