package com.app.plugin.core;

/**
 * The account's session is no longer accepted: the user has to sign in again.
 */
public class LicenseError extends LicenseException {
   public LicenseError(String message) {
      super(message);
   }
}
