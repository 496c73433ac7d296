package com.app.reflect;

import java.util.function.Consumer;

/**
 * A request for a licence-server ticket: the product, and who is told how the login goes.
 */
public final class BrowseRequest {
   private final String productCode;
   private final Consumer<ProgressListener> listener;

   public BrowseRequest(String productCode, Consumer<ProgressListener> listener) {
      this.productCode = productCode;
      this.listener = listener;
   }

   public String getProductCode() {
      return productCode;
   }

   public Consumer<ProgressListener> getListener() {
      return listener;
   }
}
