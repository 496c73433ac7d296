/*
 * IconAction whose performAction runs a supplied Runnable and ignores the key it receives; the
 * constructor XORs its own key with a constant before passing it up.
 */
package com.I.H.H.notify;

import javax.swing.Icon;

class RunnableAction extends IconAction {
   final Runnable action;

   RunnableAction(long key, String text, Icon icon, Runnable action) {
      super(text, key ^ 0x3f7ac130c2ccL, icon);
      this.action = action;
   }

   protected void performAction(long key) {
      this.action.run();
   }
}
