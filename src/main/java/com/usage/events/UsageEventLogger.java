package com.usage.events;

import com.app.core.plugin.usage.UsagePlace;
import com.intellij.openapi.diagnostic.Logger;

/**
 * Logs the usage events of the trial dialog: each with its name and data.
 */
public class UsageEventLogger {
   private static final Logger LOG = Logger.getInstance(UsageEventLogger.class);

   /** The user opened a page from the place. */
   public void logContext(long key, UsagePlace place, EventData data) {
      LOG.info("page.opened " + place + " " + data);
   }

   /** The user asked for a trial. */
   public void logQuick(long key) {
      LOG.info("trial.requested");
   }

   /** The user opened the settings from the place. */
   public void logSessionEvent(UsagePlace place, long key) {
      LOG.info("settings.opened " + place);
   }

   /** A trial request failed for the reason. */
   public void logPayload(long key, EventPayload payload) {
      LOG.info("trial.failed " + payload);
   }
}
