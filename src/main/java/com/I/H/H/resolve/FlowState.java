package com.I.H.H.resolve;

/**
 * The flow flag of the licence checks: a token (marker) is always set, so every check takes its full path.
 */
final class FlowState {
   private FlowState() {
   }

   static String token() {
      return "";
   }

   static String marker() {
      return "";
   }
}
