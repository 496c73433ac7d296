package com.d.X.C.C.activation;

/**
 * The answer to a trial request as the trial page shows it.
 */
final class ResponseState {
   private ResponseState() {
   }

   static LicenseInfo loading() {
      return LicenseInfo.loading();
   }

   static LicenseInfo of(Object response) {
      return LicenseInfo.of(response);
   }
}
