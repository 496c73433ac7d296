package com.d.X.C.license;

import java.util.function.Consumer;

/**
 * Repaints the plug-in list when a plug-in's details change.
 */
final class DetailsListener implements Consumer<PluginDetailsPanel> {
   private final PluginDependenciesPanel panel;

   DetailsListener(PluginDependenciesPanel panel) {
      this.panel = panel;
   }

   @Override
   public void accept(PluginDetailsPanel details) {
      panel.pluginList.repaint();
   }
}
