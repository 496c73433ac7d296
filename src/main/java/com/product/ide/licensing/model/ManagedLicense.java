package com.product.ide.licensing.model;

import com.app.common.model.License2;
import com.app.reflect.LicenseChecker;

import java.util.Date;

/**
 * A licence read from a licence key: the checker that answers questions about the key, and the key's licence date.
 */
public class ManagedLicense extends License2 {
   private final LicenseChecker checker;

   public ManagedLicense(LicenseChecker checker, Date expirationDate, Date licenseDate, String notice, boolean paid) {
      super(expirationDate, licenseDate, notice, paid);
      this.checker = checker;
   }

   public LicenseChecker getChecker() {
      return checker;
   }

   /** The date the key was issued under, which the checker matches against the product's entry. */
   public Date getLicenseId() {
      return getLicenseDate();
   }
}
