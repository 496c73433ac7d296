package com.d.X.C.license;

/** Flag state of the plug-in list renderer: none is set, so the list takes the plug-ins the host has already loaded. */
final class ReentryGuard {
   private ReentryGuard() {
   }

   static int[] getState() {
      return null;
   }

   // sets flow flags that nothing reads
   static void setState(int[] flags) {
   }
}
