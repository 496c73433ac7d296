package com.I.H.H.resolve;

import java.util.List;

/**
 * The licences one request to the account server returned, with when they were fetched, how often to fetch them
 * again and the time the server last checked them.
 */
public final class LicenseBundle {
   private final List<? extends EncodedLicense> licenses;
   private final long timestamp = System.currentTimeMillis();
   private final long interval;
   private final long lastCheck;

   LicenseBundle(List<? extends EncodedLicense> licenses, long interval, long lastCheck) {
      this.licenses = licenses;
      this.interval = interval;
      this.lastCheck = lastCheck;
   }

   public List<? extends EncodedLicense> getLicenses() {
      return licenses;
   }

   public long getTimestamp() {
      return timestamp;
   }

   public long getInterval() {
      return interval;
   }

   public long getLastCheck() {
      return lastCheck;
   }
}
