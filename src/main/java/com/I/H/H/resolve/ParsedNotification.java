package com.I.H.H.resolve;

/**
 * A licence notice with its level, the days left and its text.
 */
public class ParsedNotification implements NotificationNotice {
   private final MessageLevel level;
   private final int days;
   private final String content;

   public ParsedNotification(MessageLevel level, int days, String content) {
      this.level = level;
      this.days = days;
      this.content = content;
   }

   public MessageLevel getLevel() {
      return level;
   }

   public int getDays() {
      return days;
   }

   public String getContent() {
      return content;
   }
}
