package com.I.H.H.resolve;

import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;

/**
 * An account licence paid up to a date: it expires then.
 */
public final class SubscriptionLicense extends EncodedLicense {
   SubscriptionLicense(String id, String key, EncodedAsset encodedAsset, License license) {
      super(id, key, encodedAsset, license);
   }

   @Override
   public boolean isSubscription() {
      return true;
   }
}
