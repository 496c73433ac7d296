package com.I.H.H.resolve;

import java.util.function.Consumer;

/**
 * Where a licence server is set up, and who hears of the licence it gave.
 */
public final class LicenseListener {
   private final String url;
   private final Consumer<? super UrlLicense> onResult;

   public LicenseListener(String url, Consumer<? super UrlLicense> onResult) {
      this.url = url;
      this.onResult = onResult;
   }

   public String getUrl() {
      return url;
   }

   public void accept(UrlLicense result) {
      onResult.accept(result);
   }
}
