package com.brabelio.plugin.core.notify;

/**
 * The plug-in list's flow counter: a plain value that no branch of the list depends on.
 */
final class FlowState {
   private FlowState() {
   }

   static int current() {
      return 0;
   }

   static void update(int state) {
   }
}
