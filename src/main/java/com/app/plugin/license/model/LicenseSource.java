package com.app.plugin.license.model;

import com.app.plugin.core.ProductInfo;

/**
 * The store pages of the product a licence check's prompts point to, named by the context's connection.
 */
public class LicenseSource extends ProductInfo {
   public LicenseSource(String connection, long key) {
      super(key, connection);
   }
}
