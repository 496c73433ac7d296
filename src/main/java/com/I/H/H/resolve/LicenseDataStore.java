package com.I.H.H.resolve;

import com.app.plugin.core.Context;
import com.app.plugin.core.PluginId;

import org.jetbrains.annotations.NotNull;

/**
 * The licence model of a product, or of a plug-in in one of the projects it is checked for.
 */
final class LicenseDataStore implements Context {
   @NotNull
   private final PluginId pluginId;
   private final String projectName;
   private final int index;

   LicenseDataStore(@NotNull PluginId pluginId) {
      this(pluginId, null, 0);
   }

   LicenseDataStore(@NotNull PluginId pluginId, String projectName, int index) {
      this.pluginId = pluginId;
      this.projectName = projectName;
      this.index = index;
   }

   @Override
   @NotNull
   public PluginId getPluginId() {
      return pluginId;
   }
}
