package com.I.H.H.resolve;

import java.util.Collections;
import java.util.List;

/**
 * A licence notice with its level and its text.
 */
public class ParsedNotification implements NotificationNotice {
   private final MessageLevel level;
   private final String content;

   public ParsedNotification(MessageLevel level, int days, String content) {
      this.level = level;
      this.content = content;
   }

   public MessageLevel getLevel() {
      return level;
   }

   public String getContent() {
      return content;
   }

   /** The title a notification shows for the notice; a licence notice has none of its own. */
   public String getTitle() {
      return null;
   }

   /** The links a notification offers with the notice; a licence notice offers none. */
   public List<ActionInfo> getActions() {
      return Collections.emptyList();
   }
}
