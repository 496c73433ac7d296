package com.app.plugin.core;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The store's pages: where to buy a product, read about it or start its trial. The store's address is the setting
 * licensing.store.url.
 */
public class StoreUrls {
   /** The store's address. */
   static String store() {
      return System.getProperty("licensing.store.url", "http://localhost:8080");
   }

   /** The page to buy the product (or, with renew, to renew it). */
   public String purchaseUrl(ProductInfo product, boolean renew) {
      return renew ? product.helpUrl(product.getCode()) + "?renew=true" : product.helpUrl(product.getCode());
   }

   /** The page to buy the context's product, or the product's page. */
   public String buildUrl(LicenseContext context, boolean purchase) {
      return store() + (purchase ? "/buy/" : "/product/") + context.getProductCode();
   }

   public TrialUrls trialUrls() {
      return new TrialUrls();
   }

   /** The page a started trial opens on: for a product and build, and the user the trial is for. */
   public static final class TrialUrls {
      public String build(int high, String productCode, byte mid, String buildNumber, int low, String userId) {
         if (productCode == null) {
            return null;
         }
         return store() + "/trial/" + productCode + "?build=" + buildNumber
            + (userId == null ? "" : "&user=" + URLEncoder.encode(userId, StandardCharsets.UTF_8));
      }
   }
}
