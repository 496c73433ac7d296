// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.notification;

/**
 * How the notifications of a group are shown.
 */
public enum NotificationDisplayType {
   STICKY_BALLOON
}
