package com.app.reflect;

import java.util.List;

/** A warning that the licence of query's entry ends soon (on a date, or in some days); source names it. */
class DateNotification implements NotificationPayload {
   private final NoticeQuery source;

   DateNotification(NoticeQuery query, NoticeQuery source, Object date) {
      this.source = source;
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
