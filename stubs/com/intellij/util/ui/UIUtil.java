// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.util.ui;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * The list colours of the look and feel.
 */
public final class UIUtil {
   private UIUtil() {
   }

   public static Color getListBackground() {
      return UIManager.getColor("List.background");
   }

   public static Color getListBackground(boolean selected, boolean focused) {
      return selected ? UIManager.getColor("List.selectionBackground") : getListBackground();
   }

   public static Color getListForeground(boolean selected, boolean focused) {
      return UIManager.getColor(selected ? "List.selectionForeground" : "List.foreground");
   }

   /** Whether the dark theme is on; the stand-in has the light one only. */
   public static boolean isUnderDarcula() {
      return false;
   }
}
