package com.app.plugin.license.ui;

/**
 * The vendor whose product is activated: its code, which the account server knows it by.
 */
public final class VendorInfo {
   private final String code;

   public VendorInfo(String code) {
      this.code = code;
   }

   public String getCode() {
      return code;
   }
}
