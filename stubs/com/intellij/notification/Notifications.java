// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.notification;

public interface Notifications {
   final class Bus {
      private Bus() {
      }

      /** Shows the notification: the stand-in keeps it among the active ones until it expires. */
      public static void notify(Notification notification) {
         NotificationsManager.getNotificationsManager().add(notification);
      }
   }
}
