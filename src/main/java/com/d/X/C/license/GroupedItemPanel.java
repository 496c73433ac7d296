package com.d.X.C.license;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * A list row under its group header.
 */
final class GroupedItemPanel extends JPanel {
   private final PluginListCellRenderer renderer;

   GroupedItemPanel(PluginListCellRenderer renderer, LayoutManager layout) {
      super(layout);
      this.renderer = renderer;
   }
}
