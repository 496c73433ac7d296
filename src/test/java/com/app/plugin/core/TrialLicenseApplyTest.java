/*
 * Checks LicenseContext.applyLicense. A CartFeature and a PrefsAssetCache are registered with the
 * context, and the cart loads a trial. Applying the cart's licence makes find return a source
 * holding that same licence object. Applying a Cart built outside the registered sources throws
 * IllegalStateException.
 */
package com.app.plugin.core;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.app.reflect.Cart;
import com.app.reflect.CartFeature;
import com.app.reflect.PrefsAssetCache;

import org.junit.jupiter.api.Test;

class TrialLicenseApplyTest {
   @Test
   void theSourceHoldingTheTrialLicenceBecomesTheContextsAndAForeignLicenceIsRefused() {
      LicenseContext context = new LicenseContext("P", "Product");
      CartFeature cart = new CartFeature(null, null);
      PrefsAssetCache assets = new PrefsAssetCache(null, null);
      context.register(context, cart);
      context.register(context, assets);
      cart.load("trial");

      context.applyLicense(context.getProduct(), cart.getLicense());
      assertSame(cart.getLicense(), context.find(context).getLicense());
      assertThrows(IllegalStateException.class, () -> context.applyLicense(context.getProduct(), new Cart("other")));
   }
}
