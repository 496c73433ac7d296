/*
 * Panel UI delegate that usually paints through the graphics context returned by
 * JBSwingUtilities.runGlobalCGTransform. When readFlag is nonzero and the graphics is already a
 * Graphics2DDelegate, it paints with that graphics as given.
 */
package com.I.H.H.notify;

import com.intellij.ui.Graphics2DDelegate;
import com.intellij.util.ui.JBSwingUtilities;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicPanelUI;

class CustomPanelUI extends BasicPanelUI {
   public void update(Graphics graphics, JComponent component) {
      int flag = PluginItemPanel.readFlag();
      if (flag != 0 && graphics instanceof Graphics2DDelegate) {
         super.update(graphics, component);
      } else {
         super.update(JBSwingUtilities.runGlobalCGTransform(component, graphics), component);
      }
   }
}
