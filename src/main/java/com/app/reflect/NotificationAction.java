package com.app.reflect;

/**
 * A link that a structured notification offers.
 */
public interface NotificationAction {
   com.intellij.notification.NotificationAction getAction();
}
