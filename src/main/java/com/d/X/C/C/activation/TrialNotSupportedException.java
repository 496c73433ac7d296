package com.d.X.C.C.activation;

import com.app.plugin.core.LicenseException;

/**
 * The product offers no trial the user can take.
 */
public class TrialNotSupportedException extends LicenseException {
   public TrialNotSupportedException(String message) {
      super(message);
   }
}
