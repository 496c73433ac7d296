package com.product.ide.licensing;

/**
 * What the user chose in the licence prompt.
 */
public enum LicenseAction {
   RequestFreeLicense,
   EnterPaidLicense
}
