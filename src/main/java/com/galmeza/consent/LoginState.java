package com.galmeza.consent;

/**
 * Whether the user is logged in to their account.
 */
public enum LoginState {
   LOGGED_OUT,
   LOGGED_IN;

   // Flow flags of the login screen: none, so the screen takes the path that does its job.
   private static int[] flags;

   public static int[] flags() {
      return flags;
   }

   public static void setFlags(int[] value) {
      flags = value;
   }
}
