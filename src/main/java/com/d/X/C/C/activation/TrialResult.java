package com.d.X.C.C.activation;

import com.app.plugin.core.LicenseEntry;

/**
 * What a trial request gave: the licence source that took the trial, and the licence it holds.
 */
final class TrialResult {
   final LicenseEntry entry;
   final Object content;

   TrialResult(LicenseEntry entry, Object content) {
      this.entry = entry;
      this.content = content;
   }
}
