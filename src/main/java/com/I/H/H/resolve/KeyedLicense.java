package com.I.H.H.resolve;

import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;

import java.util.Date;

/**
 * An account licence that carries a licence key: it is checked like a key the user entered.
 */
public final class KeyedLicense extends EncodedLicense implements FileLicense {
   private final Date start;
   private final String productCode;

   KeyedLicense(String id, String key, String productCode, Date start, Date end, EncodedAsset encodedAsset, License license) {
      super(id, key, encodedAsset, license);
      this.start = start;
      this.productCode = productCode;
   }

   /** The date of the build the key is checked for. */
   @Override
   public Date getItemId() {
      return start;
   }

   @Override
   public String getDateKey() {
      return productCode;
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
