package com.plugin.core.base.license;

import com.app.plugin.core.LicenseContext;

/**
 * Whether the trial page offers subscription tips for a product: where the account holds a subscription for it.
 */
public final class TipsSupport {
   private TipsSupport() {
   }

   public static boolean isSupported(int high, byte mid, int low, LicenseContext context, LicenseManager manager) {
      return manager.hasSubscription(context);
   }
}
