// Stand-in for the licence-server response classes: only the members this project calls.
package com.jetbrains.ls.responses;

import java.util.Date;

/** The licence an encoded asset holds: its licence key text (if any) and the date it is paid up to (none: perpetual). */
public class License {
   private final String licenseKey;
   private final Date paidUpTo;

   public License(String licenseKey, Date paidUpTo) {
      this.licenseKey = licenseKey;
      this.paidUpTo = paidUpTo;
   }

   public String getLicenseKey() {
      return licenseKey;
   }

   public Date getPaidUpTo() {
      return paidUpTo;
   }
}
