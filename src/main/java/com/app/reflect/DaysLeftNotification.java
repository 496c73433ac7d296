package com.app.reflect;

import java.util.List;

/** A warning that the licence of query's entry runs out in days; source names it. */
final class DaysLeftNotification implements NotificationPayload {
   private final NoticeQuery query;
   private final int days;
   private final NoticeQuery source;

   DaysLeftNotification(NoticeQuery query, int days, NoticeQuery source) {
      this.query = query;
      this.days = days;
      this.source = source;
   }

   public String getKey() {
      return this.query.key();
   }

   public int getDays() {
      return this.days;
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
