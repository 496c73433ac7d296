package com.app.plugin.core;

import com.app.account.model.LicenseInfo;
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

   public void setItem(@Nullable Item item) {
      this.item = item;
   }

   /** Whether the licence the scope holds is a trial. */
   public boolean isTrial() {
      Item current = item;
      return current != null && current.isTrial();
   }

   /** The licence the scope holds as it is shown, or null. */
   @Nullable
   public LicenseInfo getLicense() {
      Item current = item;
      return current instanceof LicenseInfo ? (LicenseInfo) current : null;
   }
}
