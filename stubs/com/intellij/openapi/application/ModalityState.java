// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.openapi.application;

import java.awt.Dialog;
import java.awt.Window;

/**
 * How many modal dialogs are open: a state dominates another when more modal dialogs stand over it.
 */
public final class ModalityState {
   private static final ModalityState NON_MODAL = new ModalityState(0);
   private final int depth;

   private ModalityState(int depth) {
      this.depth = depth;
   }

   public static ModalityState nonModal() {
      return NON_MODAL;
   }

   public static ModalityState any() {
      return NON_MODAL;
   }

   public static ModalityState current() {
      int depth = 0;
      for (Window window : Window.getWindows()) {
         if (window instanceof Dialog && ((Dialog) window).isModal() && window.isShowing()) {
            depth++;
         }
      }
      return new ModalityState(depth);
   }

   public boolean dominates(ModalityState other) {
      return depth > other.depth;
   }
}
