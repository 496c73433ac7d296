package com.app.reflect;

/** How serious a licence notice is. */
public enum NotificationLevel {
   INFO, WARN, ERR
}
