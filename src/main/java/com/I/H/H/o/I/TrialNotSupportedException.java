package com.I.H.H.o.I;

import com.app.plugin.core.LicenseException;

/**
 * The selected product offers no trial.
 */
class TrialNotSupportedException extends LicenseException {
   TrialNotSupportedException(String message) {
      super(message);
   }
}
