package com.I.H.H.resolve;

import com.app.common.model.Item;

import org.jetbrains.annotations.Nullable;

/**
 * Where a product's licence is kept between runs, and where the licence-server address is found.
 */
public interface LicenseStore {
   boolean exists2();

   boolean deleteCacheFile();

   void writeTo(Item entry) throws ErrorResult;

   @Nullable
   Item loadCachedEntry();

   @Nullable
   UrlLicense findServerConfig();
}
