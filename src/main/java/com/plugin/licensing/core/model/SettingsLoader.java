package com.plugin.licensing.core.model;

import com.app.plugin.core.ProductInfo;

/**
 * The store pages of a plug-in, known to the store by its descriptor.
 */
public class SettingsLoader extends ProductInfo {
   public SettingsLoader(long key, String descriptor) {
      super(key, descriptor);
   }
}
