package com.I.H.H.resolve;

import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;

import java.util.Date;

/**
 * An account licence that carries a licence key: it is checked like a key the user entered.
 */
public final class KeyedLicense extends EncodedLicense implements FileLicense {
   KeyedLicense(String id, String key, String productCode, Date start, Date end, EncodedAsset encodedAsset, License license) {
      super(id, key, encodedAsset, license);
   }

   @Override
   public String getText() {
      return getLicense().getLicenseKey();
   }

   @Override
   public LicenseCheck getCheck() {
      return new LicenseCheck(getText());
   }
}
