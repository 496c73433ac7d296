package com.I.H.H.resolve;

import com.intellij.notification.NotificationType;

/**
 * How urgent a licence notice is, and the host's notification type for it.
 */
public enum MessageLevel {
   ERR(NotificationType.ERROR),
   WARN(NotificationType.WARNING),
   INFO(NotificationType.INFORMATION);

   private final NotificationType type;

   MessageLevel(NotificationType type) {
      this.type = type;
   }

   public NotificationType getType() {
      return type;
   }
}
