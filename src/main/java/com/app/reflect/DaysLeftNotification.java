package com.app.reflect;

/** A warning that the licence of query's entry runs out in days; source names it. */
final class DaysLeftNotification extends DateNotification {
   DaysLeftNotification(NoticeQuery query, int days, NoticeQuery source) {
      super(query, source, days);
   }
}
