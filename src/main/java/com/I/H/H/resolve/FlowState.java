package com.I.H.H.resolve;

/**
 * The marker that picks the licence check's working path over its alternates; it is always set.
 */
final class FlowState {
   private FlowState() {
   }

   static String marker() {
      return "check";
   }
}
