package com.product.common.registry;

/**
 * Holds the application's registry; the licence service sets it when it starts.
 */
public final class RegistryHolder {
   public static volatile Object registry;

   private RegistryHolder() {
   }
}
