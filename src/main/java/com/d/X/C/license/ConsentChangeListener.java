package com.d.X.C.license;

import com.app.plugin.core.LicenseContext;

import javax.swing.SwingUtilities;

/**
 * Repaints the plug-in list when the consent session changes, as its licence lines may have changed.
 */
final class ConsentChangeListener implements Runnable {
   private final PluginDependenciesPanel panel;
   private final LicenseContext model;

   ConsentChangeListener(PluginDependenciesPanel panel, LicenseContext model) {
      this.panel = panel;
      this.model = model;
   }

   @Override
   public void run() {
      SwingUtilities.invokeLater(panel.pluginList::repaint);
   }
}
