// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.notification;

import com.intellij.openapi.project.Project;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the notifications shown and not yet expired.
 */
public final class NotificationsManager {
   private static final NotificationsManager INSTANCE = new NotificationsManager();
   private final List<Notification> active = new ArrayList<>();

   public static NotificationsManager getNotificationsManager() {
      return INSTANCE;
   }

   synchronized void add(Notification notification) {
      active.add(notification);
   }

   synchronized void remove(Notification notification) {
      active.remove(notification);
   }

   @SuppressWarnings("unchecked")
   public synchronized <T extends Notification> T[] getNotificationsOfType(Class<T> type, Project project) {
      List<T> found = new ArrayList<>();
      for (Notification notification : active) {
         if (type.isInstance(notification)) {
            found.add(type.cast(notification));
         }
      }
      return found.toArray((T[]) Array.newInstance(type, found.size()));
   }
}
