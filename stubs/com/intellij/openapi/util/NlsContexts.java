// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.openapi.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Markers for the kinds of user-visible text.
 */
public final class NlsContexts {
   private NlsContexts() {
   }

   @Retention(RetentionPolicy.CLASS)
   public @interface DetailedDescription {
   }

   @Retention(RetentionPolicy.CLASS)
   public @interface NotificationTitle {
   }

   @Retention(RetentionPolicy.CLASS)
   public @interface NotificationContent {
   }

   @Retention(RetentionPolicy.CLASS)
   public @interface Label {
   }
}
