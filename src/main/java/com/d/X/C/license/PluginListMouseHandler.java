package com.d.X.C.license;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JList;

/**
 * Outside the IDE the list cannot show a cut-off row in full: the row's plug-in name becomes the tool tip instead.
 */
final class PluginListMouseHandler extends MouseMotionAdapter {
   private final PluginDependenciesPanel panel;
   private final JList list;
   private final PluginListModel model;

   PluginListMouseHandler(PluginDependenciesPanel panel, JList list, PluginListModel model) {
      this.panel = panel;
      this.list = list;
      this.model = model;
   }

   @Override
   public void mouseMoved(MouseEvent e) {
      int index = list.locationToIndex(e.getPoint());
      list.setToolTipText(index < 0 ? null : model.getElementAt(index).name());
   }
}
