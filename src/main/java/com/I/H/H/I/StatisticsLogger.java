/*
 * Buffers usage events in memory as one line of text each and writes them to java.util.logging at
 * FINE level only when flushed. The logEvent, logTarget, logHandler, logSnapshot, logResult and
 * log methods each append a line, and finishSession or flushReporter writes and empties the
 * buffer. Every method that touches the list is synchronized on the instance.
 */
package com.I.H.H.I;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * Collects the usage events of a dialog session and writes them to the log when flushed.
 */
public final class StatisticsLogger {
   private static final Logger LOG = Logger.getLogger(StatisticsLogger.class.getName());

   private final List<String> events = new ArrayList<>();

   public synchronized void logEvent(Handler handler, LoginEventAction action, Object data, FusInputEvent input, long key) {
      // Data follows after a space, and input only adds the marker "(input)". For example,
      // LoginDialog and Cancel with no data give "LoginDialog.Cancel".
      this.events.add(handler + "." + action + (data == null ? "" : " " + data) + (input == null ? "" : " (input)"));
   }

   public void finishSession() {
      // Not synchronized itself; it takes the lock through flushReporter.
      flushReporter();
   }

   public synchronized void flushReporter() {
      // Writing and clearing happen under one lock, so no event added in between is lost, and
      // clearing stops the next flush from repeating lines.
      this.events.forEach(LOG::fine);
      this.events.clear();
   }

   public synchronized void logTarget(long key, Handler handler, LoginEventAction action, byte keyByte) {
      this.events.add(handler + "." + action);
   }

   public synchronized void logHandler(long key, Handler handler) {
      this.events.add(String.valueOf(handler));
   }

   public synchronized void logSnapshot(long key) {
      this.events.add("trial.started");
   }

   public synchronized void logResult(Payload payload, long key) {
      this.events.add("trial.failed " + payload);
   }

   synchronized void log(String event) {
      this.events.add(event);
   }
}
