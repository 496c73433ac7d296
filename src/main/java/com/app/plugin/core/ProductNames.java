package com.app.plugin.core;

import com.intellij.openapi.application.ApplicationNamesInfo;

/**
 * The name a product is shown under: its own, or the running IDE's.
 */
public final class ProductNames {
   static final ProductNames INSTANCE = new ProductNames();

   private ProductNames() {
   }

   public String getName(PluginId pluginId, boolean forProduct) {
      String name = forProduct ? pluginId.getName() : ApplicationNamesInfo.getInstance().getFullProductName();
      return name != null ? name : pluginId.getName();
   }
}
