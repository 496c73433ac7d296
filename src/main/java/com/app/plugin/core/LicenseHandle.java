package com.app.plugin.core;

import com.app.common.model.Item;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A licensing scope: the product whose licences it holds.
 */
public class LicenseHandle {
   @NotNull
   private final PluginId pluginId;
   @Nullable
   private volatile Item item;

   public LicenseHandle(@NotNull PluginId pluginId) {
      this.pluginId = pluginId;
   }

   @NotNull
   public PluginId getPluginId() {
      return pluginId;
   }

   /** The licence the scope holds now, or null. */
   @Nullable
   public Item getItem() {
      return item;
   }
}
