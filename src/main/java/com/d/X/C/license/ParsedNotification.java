/*
 * Carries a parsed notification's level, content, title and actions, and the payload interface
 * returns each one unchanged.
 */
package com.d.X.C.license;

import com.app.reflect.NotificationLevel;
import com.app.reflect.NotificationPayload;

import java.util.List;

/**
 * A notification parsed from XML; its title is the parsed one.
 */
final class ParsedNotification implements NotificationPayload {
   private final NotificationLevel level;
   private final String content;
   private final String title;
   /**
    * getActions returns this same list instance, so any change the caller makes to it shows
    * through here.
    */
   private final List<NamedAction> actions;

   ParsedNotification(NotificationLevel level, String content, String rootTitle, String title, List<NamedAction> actions) {
      this.level = level;
      this.content = content;
      this.title = title;
      this.actions = actions;
   }

   @Override
   public NotificationLevel getLevel() {
      return level;
   }

   @Override
   public String getTitle() {
      return title;
   }

   @Override
   public String getContent() {
      return content;
   }

   @Override
   public List<NamedAction> getActions() {
      return actions;
   }
}
