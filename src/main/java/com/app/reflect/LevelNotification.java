package com.app.reflect;

/** A notice of the given level on a licence that has days left. */
final class LevelNotification extends MessageNotification {
   private final NotificationLevel level;

   LevelNotification(NotificationLevel level, int days, String message) {
      super(message);
      this.level = level;
   }

   @Override
   public NotificationLevel getLevel() {
      return this.level;
   }
}
