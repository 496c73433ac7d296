/*
 * Runs a supplied Runnable when the IDE's application lifecycle reports it is about to close, on
 * restart as well as on exit.
 */
package com.I.H.H.notify;

import com.intellij.ide.AppLifecycleListener;

class ClosingListener implements AppLifecycleListener {
   final Runnable action;

   ClosingListener(Runnable action) {
      this.action = action;
   }

   public void appWillBeClosed(boolean isRestart) {
      this.action.run();
   }
}
