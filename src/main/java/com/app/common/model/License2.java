package com.app.common.model;

import java.util.Date;

/**
 * A licence the plug-in holds: until when it runs, since when, whether it is paid, and the notice it carries.
 */
public abstract class License2 {
   private final Date expirationDate;
   private final Date licenseDate;
   private final String notice;
   private final boolean paid;

   protected License2(Date expirationDate, Date licenseDate, String notice, boolean paid) {
      this.expirationDate = expirationDate;
      this.licenseDate = licenseDate;
      this.notice = notice;
      this.paid = paid;
   }

   public Date getExpirationDate() {
      return expirationDate;
   }

   public Date getLicenseDate() {
      return licenseDate;
   }

   public String getNotice() {
      return notice;
   }

   public boolean isPaid() {
      return paid;
   }

   /** A licence with no end date runs for ever. */
   public boolean isPerpetual() {
      return expirationDate == null;
   }

   public boolean isExpired() {
      return expirationDate != null && !expirationDate.after(new Date());
   }

   /** Not expired yet, but ending within the warning period. */
   public boolean isExpiringSoon() {
      return !isExpired() && expirationDate != null && expirationDate.getTime() - System.currentTimeMillis() < EXPIRY_WARNING_MILLIS;
   }

   public boolean isValid() {
      return !isExpired();
   }

   private static final long EXPIRY_WARNING_MILLIS = 14L * 24 * 60 * 60 * 1000;
}
