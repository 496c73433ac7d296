package com.app.plugin.core;

import org.jetbrains.annotations.NotNull;

/**
 * A licensing scope: the product whose licences it holds.
 */
public class LicenseHandle {
   @NotNull
   private final PluginId pluginId;

   public LicenseHandle(@NotNull PluginId pluginId) {
      this.pluginId = pluginId;
   }

   @NotNull
   public PluginId getPluginId() {
      return pluginId;
   }
}
