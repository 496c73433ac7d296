package com.app.reflect;

import java.util.List;

/** A notice of the given level on a licence that has days left. */
final class LevelNotification implements NotificationPayload {
   private final NotificationLevel level;
   private final String message;

   LevelNotification(NotificationLevel level, int days, String message) {
      this.level = level;
      this.message = message;
   }

   @Override
   public NotificationLevel getLevel() {
      return this.level;
   }

   @Override
   public String getTitle() {
      return null;
   }

   @Override
   public String getContent() {
      return this.message;
   }

   @Override
   public List<? extends NotificationAction> getActions() {
      return List.of();
   }
}
