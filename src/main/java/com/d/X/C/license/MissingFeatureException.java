package com.d.X.C.license;

/**
 * The product's licensing has no source for the operation asked (no cart, no asset cache, no ticket client, no payment).
 */
final class MissingFeatureException extends Exception {
   MissingFeatureException() {
      super("The product's licensing does not offer this operation");
   }
}
