package com.d.X.C.license;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;

/**
 * The plug-in's licence notification; a newer one with the same type, title and content expires it.
 */
final class ExpirableNotification extends Notification {
   private static final String GROUP = "License";

   ExpirableNotification(long key, String title, String content, NotificationType type) {
      super(GROUP, title, content, type);
   }
}
