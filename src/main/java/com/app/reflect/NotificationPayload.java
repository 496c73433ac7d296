package com.app.reflect;

import java.util.List;

/**
 * A notification read from its XML form: level, title, content and links.
 */
public interface NotificationPayload {
   NotificationLevel getLevel();

   String getTitle();

   String getContent();

   List<? extends NotificationAction> getActions();
}
