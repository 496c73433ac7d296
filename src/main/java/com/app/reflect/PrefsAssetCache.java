package com.app.reflect;

import com.app.plugin.core.Catalog;

/**
 * The user's licence assets as last read, and the cart they were read for.
 */
public class PrefsAssetCache extends BoundTask {
   private final Catalog catalog;
   private final Manager manager;

   public PrefsAssetCache(Catalog catalog, Manager manager) {
      this.catalog = catalog;
      this.manager = manager;
   }
}
