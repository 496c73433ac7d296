package com.product.licensing.core.resolve;

/**
 * What a licence-key signature is checked for: the licence it signs and the signature bytes.
 */
final class SignatureCheck {
   final License license;
   final byte[] signature;

   SignatureCheck(License license, byte[] signature) {
      this.license = license;
      this.signature = signature;
   }
}
