package com.app.reflect;

import com.intellij.notification.NotificationType;

/**
 * The level a structured notification names, and the host's notification type for it.
 */
public enum NotificationLevel {
   ERR(NotificationType.ERROR),
   WARN(NotificationType.WARNING),
   INFO(NotificationType.INFORMATION);

   private final NotificationType type;

   NotificationLevel(NotificationType type) {
      this.type = type;
   }

   public NotificationType toNotificationType() {
      return type;
   }
}
