package com.I.H.H.resolve;

import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;

/**
 * An account licence with no paid-up date: it does not expire.
 */
public final class PerpetualLicense extends EncodedLicense {
   PerpetualLicense(String id, String key, EncodedAsset encodedAsset, License license) {
      super(id, key, encodedAsset, license);
   }

   @Override
   public boolean isPerpetual() {
      return true;
   }
}
