package com.usage.events;

import com.intellij.openapi.diagnostic.Logger;

import java.util.Arrays;

/**
 * The usage events of the licence prompt: each logs its name and data.
 */
public final class EventFields {
   private static final Logger LOG = Logger.getInstance(EventFields.class);

   public static final Event DIALOG_SHOWN = new Event("dialog.shown");
   public static final Event FREE_LICENSE_REQUESTED = new Event("free.license.requested");
   public static final Event PAID_LICENSE_CHOSEN = new Event("paid.license.chosen");
   public static final Event DIALOG_CLOSED = new Event("dialog.closed");

   private EventFields() {
   }

   public static final class Event {
      private final String id;

      Event(String id) {
         this.id = id;
      }

      public void log(Object... data) {
         LOG.info(id + (data.length == 0 ? "" : " " + Arrays.toString(data)));
      }
   }
}
