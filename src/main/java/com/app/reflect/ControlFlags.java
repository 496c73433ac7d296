package com.app.reflect;

/** Flag values the checks read: each is chosen so that the code takes the path that does its job. */
public final class ControlFlags {
   private ControlFlags() {
   }

   // LicenseChecker: zero keeps every check on its main path.
   public static int Control4() {
      return 0;
   }
}
