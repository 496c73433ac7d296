package com.app.reflect;

import com.app.plugin.core.Catalog;

/**
 * The product's payment step: it holds the licence the payment brought, if any.
 */
public class Closer extends BoundTask {
   private final Catalog catalog;

   public Closer(Catalog catalog) {
      this.catalog = catalog;
   }
}
