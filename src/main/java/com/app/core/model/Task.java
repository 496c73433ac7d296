package com.app.core.model;

import com.app.plugin.core.LicenseEntry;
import com.app.common.model.License2;

/**
 * One source of a product's licence (licence server, cart, stored assets, ...): the licence it currently holds.
 */
public abstract class Task<T extends License2> implements LicenseEntry {
   private volatile License2 license;

   public License2 getLicense() {
      return license;
   }

   @SuppressWarnings("unchecked")
   public T getPayload() {
      return (T) license;
   }

   protected void applyLicense(License2 license) {
      this.license = license;
   }
}
