package com.app.reflect;

import java.util.List;

/** A warning that the licence of query's entry ends on date; source names it. */
final class DateNotification implements NotificationPayload {
   private final NoticeQuery query;
   private final NoticeQuery source;
   private final Object date;

   DateNotification(NoticeQuery query, NoticeQuery source, Object date) {
      this.query = query;
      this.source = source;
      this.date = date;
   }

   public String getKey() {
      return this.query.key();
   }

   public Object getDate() {
      return this.date;
   }

   @Override
   public NotificationLevel getLevel() {
      return NotificationLevel.WARN;
   }

   @Override
   public String getTitle() {
      return this.source.label();
   }

   @Override
   public String getContent() {
      return null;
   }

   @Override
   public List<? extends NotificationAction> getActions() {
      return List.of();
   }
}
