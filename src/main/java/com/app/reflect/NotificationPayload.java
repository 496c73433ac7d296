package com.app.reflect;

/** A licence notice to show: its level (null: the caller's), title and text. */
public interface NotificationPayload {
   NotificationLevel getLevel();

   String getTitle();

   String getContent();
}
