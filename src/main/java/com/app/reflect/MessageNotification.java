package com.app.reflect;

/** A notice that is only its text. */
final class MessageNotification implements NotificationPayload {
   private final String message;

   MessageNotification(String message) {
      this.message = message;
   }

   @Override
   public NotificationLevel getLevel() {
      return null;
   }

   @Override
   public String getTitle() {
      return null;
   }

   @Override
   public String getContent() {
      return this.message;
   }
}
