package com.I.H.H.notify;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;

/**
 * A notification of the plug-in's group, with the id it is shown under.
 */
final class NotificationRequest extends Notification {
   private final String displayId;

   NotificationRequest(String groupId, String title, String content, NotificationType type, String displayId) {
      super(groupId, title, content, type);
      this.displayId = displayId;
   }
}
