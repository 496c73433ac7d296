package com.intellij.license.ui;

/**
 * The spacing of the licence pages.
 */
final class Spacing {
   private Spacing() {
   }

   /** The space above a page's content. */
   static int topInset() {
      return 20;
   }
}
