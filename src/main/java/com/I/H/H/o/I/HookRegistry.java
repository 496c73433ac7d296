package com.I.H.H.o.I;

/**
 * The hooks installed over the trial actions: none, so each action takes its own path.
 */
final class HookRegistry {
   private HookRegistry() {
   }

   static int[] getHookStack() {
      return null;
   }
}
