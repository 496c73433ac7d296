package com.plugin.core.base.license;

import com.app.plugin.core.LicenseContext;

import java.util.HashSet;
import java.util.Set;

/**
 * The product contexts the account is signed in for: the current one, and those it holds a subscription for.
 */
public class LicenseManager {
   private final LicenseContext currentContext;
   private final Set<LicenseContext> subscriptions = new HashSet<>();

   public LicenseManager(LicenseContext currentContext) {
      this.currentContext = currentContext;
   }

   public LicenseContext getCurrentContext() {
      return currentContext;
   }

   public boolean hasSubscription(LicenseContext context) {
      return subscriptions.contains(context);
   }

   /** The name the user knows the context's product by. */
   public String describe(LicenseContext context) {
      return context.getProductName();
   }
}
