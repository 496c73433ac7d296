package com.product.licensing.core.resolve;

/**
 * The public key that licence-key signatures are checked against. The key is withheld from this source, so asking
 * for it ends in an exception; no setting stands in for it.
 */
final class Keys {
   private Keys() {
   }

   static String verificationKey() {
      throw new IllegalStateException("The licence verification key is withheld");
   }
}
