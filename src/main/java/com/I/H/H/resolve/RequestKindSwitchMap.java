package com.I.H.H.resolve;

/**
 * The case number of each request type in the switches over it.
 */
final class RequestKindSwitchMap {
   static final int[] ORDINALS = new int[RequestType.values().length];

   static {
      ORDINALS[RequestType.TRIAL.ordinal()] = 1;
      ORDINALS[RequestType.FREE.ordinal()] = 2;
      ORDINALS[RequestType.STANDARD.ordinal()] = 3;
   }

   private RequestKindSwitchMap() {
   }
}
