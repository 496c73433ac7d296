/*
 * Carries only its content text, with a null level and title and no actions; LevelNotification
 * overrides getLevel to give it a level.
 */
package com.app.reflect;

import java.util.List;

/** A notice that is only its text. */
class MessageNotification implements NotificationPayload {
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

   @Override
   public List<? extends NotificationAction> getActions() {
      return List.of();
   }
}
