package com.app.core.plugin;

import com.app.plugin.core.LicenseContext;

/**
 * A paid plug-in, licensed under its own product code.
 */
public class PluginItem extends LicenseContext {
   public PluginItem(String productCode, String name) {
      super(productCode, name);
   }

   public static PluginItem create(String productCode, String name, long key) {
      return new PluginItem(productCode, name);
   }
}
