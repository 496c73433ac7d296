// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.icons;

import com.intellij.ui.AnimatedIcon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.Icon;

public final class AllIcons {
   private AllIcons() {
   }

   public static final class Plugins {
      public static final Icon PluginLogo = new Glyph(40, new Color(0x6C707E), "P");
      public static final Icon Disabled = new Glyph(16, new Color(0xBC3F3C), "\u00d7");
   }

   /** A square of the colour with a character on it. */
   private static final class Glyph implements Icon {
      private final int size;
      private final Color color;
      private final String text;

      Glyph(int size, Color color, String text) {
         this.size = size;
         this.color = color;
         this.text = text;
      }

      @Override
      public void paintIcon(Component c, Graphics g, int x, int y) {
         g.setColor(color);
         g.fillRect(x, y, size, size);
         g.setColor(Color.WHITE);
         g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, size * 3 / 5));
         g.drawString(text, x + size / 4, y + size * 3 / 4);
      }

      @Override
      public int getIconWidth() {
         return size;
      }

      @Override
      public int getIconHeight() {
         return size;
      }
   }

   public static final class Ide {
      public static final Icon External_link_arrow = new AnimatedIcon();
   }

   public static final class General {
      public static final Icon SuccessLogin = new AnimatedIcon();
      public static final Icon NotificationWarning = new AnimatedIcon();
   }
}
