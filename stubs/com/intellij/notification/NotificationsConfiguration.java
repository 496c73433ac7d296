// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.notification;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The notification groups the host knows and how each is shown.
 */
public final class NotificationsConfiguration {
   private static final NotificationsConfiguration INSTANCE = new NotificationsConfiguration();

   private final Map<String, NotificationDisplayType> groups = new ConcurrentHashMap<>();

   public static NotificationsConfiguration getNotificationsConfiguration() {
      return INSTANCE;
   }

   public void register(String groupId, NotificationDisplayType displayType) {
      groups.putIfAbsent(groupId, displayType);
   }
}
