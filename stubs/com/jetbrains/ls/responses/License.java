// Stand-in for the licence-server response classes: only the members this project calls.
package com.jetbrains.ls.responses;

import java.util.Date;

/**
 * The licence an encoded asset holds: its id, product, licensee (name and type code), licence key text (if any), the
 * date it is paid up to (none: perpetual) and whether it is a trial.
 */
public class License {
   private final String licenseId;
   private final String productCode;
   private final String licensedTo;
   private final char licenseeType;
   private final String licenseKey;
   private final Date paidUpTo;
   private final boolean trial;

   public License(String licenseId, String productCode, String licensedTo, char licenseeType, String licenseKey, Date paidUpTo,
         boolean trial) {
      this.licenseId = licenseId;
      this.productCode = productCode;
      this.licensedTo = licensedTo;
      this.licenseeType = licenseeType;
      this.licenseKey = licenseKey;
      this.paidUpTo = paidUpTo;
      this.trial = trial;
   }

   public String getLicenseId() {
      return licenseId;
   }

   public String getProductCode() {
      return productCode;
   }

   public String getLicensedTo() {
      return licensedTo;
   }

   public char getLicenseeType() {
      return licenseeType;
   }

   public String getLicenseKey() {
      return licenseKey;
   }

   public Date getPaidUpTo() {
      return paidUpTo;
   }

   public boolean isTrial() {
      return trial;
   }
}
