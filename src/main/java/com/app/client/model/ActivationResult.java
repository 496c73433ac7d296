package com.app.client.model;

/**
 * The account server's answer to an activation or trial request: the licence it grants, as it sent it.
 */
public final class ActivationResult {
   private final String license;

   public ActivationResult(String license) {
      this.license = license;
   }
}
