package com.d.X.C.C.activation;

/**
 * The name of one value a model holds (see {@link StateHolder}). Also the flow flags the models read.
 */
public final class StateKey {
   private final String name;

   public StateKey(String name) {
      this.name = name;
   }

   // SubscriptionSettings: the trial's main flow (trial days and tips as offered).
   public static boolean primaryFlow() {
      return true;
   }

   // SubscriptionSettings: false keeps the answer to a trial request on its path.
   public static boolean alternateFlow() {
      return false;
   }

   @Override
   public String toString() {
      return name;
   }
}
