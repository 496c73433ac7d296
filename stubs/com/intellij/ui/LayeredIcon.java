// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.ui;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Icons painted over each other, each layer shifted right and down by its shift.
 */
public class LayeredIcon implements Icon {
   private final Icon[] icons;
   private final int[] shifts;

   public LayeredIcon(int layers) {
      icons = new Icon[layers];
      shifts = new int[layers];
   }

   public void setIcon(Icon icon, int layer, int shift) {
      icons[layer] = icon;
      shifts[layer] = shift;
   }

   @Override
   public void paintIcon(Component c, Graphics g, int x, int y) {
      for (int i = 0; i < icons.length; i++) {
         if (icons[i] != null) {
            icons[i].paintIcon(c, g, x + shifts[i], y + shifts[i]);
         }
      }
   }

   @Override
   public int getIconWidth() {
      int width = 0;
      for (int i = 0; i < icons.length; i++) {
         if (icons[i] != null) {
            width = Math.max(width, icons[i].getIconWidth() + shifts[i]);
         }
      }
      return width;
   }

   @Override
   public int getIconHeight() {
      int height = 0;
      for (int i = 0; i < icons.length; i++) {
         if (icons[i] != null) {
            height = Math.max(height, icons[i].getIconHeight() + shifts[i]);
         }
      }
      return height;
   }
}
