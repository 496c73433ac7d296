// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.util;

import com.intellij.openapi.Disposable;

import javax.swing.Timer;

/**
 * Runs requests on the event thread after a delay.
 */
public class Alarm {
   public Alarm(Disposable parent) {
   }

   public void addRequest(Runnable request, int delayMillis) {
      Timer timer = new Timer(delayMillis, e -> request.run());
      timer.setRepeats(false);
      timer.start();
   }
}
