package com.I.H.H.resolve;

import com.app.plugin.core.LicenseException;

/**
 * One scheduled run of an account licence's refresh: fetches the account's licences again. When that fails the
 * licence is kept, unless it was last fetched longer ago than the cache allows.
 */
final class RefreshJob {
   private final AssetCache cache;
   private final EncodedLicense license;
   private final long ttl;

   RefreshJob(AssetCache cache, EncodedLicense license, long ttl) {
      this.cache = cache;
      this.license = license;
      this.ttl = ttl;
   }

   void execute() {
      if (!cache.busy.compareAndSet(false, true)) {
         return;
      }
      try {
         cache.update(new LicenseRequest(cache.host.getContext().getState()));
         cache.lastCheck = System.currentTimeMillis();
      } catch (LicenseException | RuntimeException e) {
         AssetCache.LOG.info(e.getMessage());
         boolean stale = System.currentTimeMillis() - cache.getStoredTimestamp() > Math.max(ttl, AssetCache.MAX_AGE);
         cache.setCurrent(stale ? null : license);
      } finally {
         cache.pending = true;
         cache.busy.set(false);
      }
   }
}
