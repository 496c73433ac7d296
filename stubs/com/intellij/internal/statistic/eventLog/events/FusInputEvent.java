// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.internal.statistic.eventLog.events;

import java.util.EventObject;

/**
 * The user input that led to a logged statistics event.
 */
public final class FusInputEvent {
   private final EventObject event;

   private FusInputEvent(EventObject event) {
      this.event = event;
   }

   public static FusInputEvent from(EventObject event) {
      return event == null ? null : new FusInputEvent(event);
   }
}
