package com.I.H.H.resolve;

/**
 * The mode the licence service runs in. The code goes on only while one is set; it always is.
 */
final class RuntimeMode {
   private RuntimeMode() {
   }

   static String current() {
      return "ide";
   }
}
