package com.app.reflect;

import com.app.common.model.License2;

import java.util.Map;

/**
 * A floating-licence ticket from the licence server: product, ticket id and prolongation period. Its name ("product:ticket") is what the stores keep.
 */
public class Ticket extends License2 implements CancellableJob {
   private static final char SEPARATOR = ':';
   private final String productCode;
   private final String ticketId;
   private final long prolongationPeriod;
   private volatile String ticketName;

   public Ticket(String productCode, String ticketId, long prolongationPeriod, String licenseData, Map<?, ?> metadata) {
      super(null, null, null, true);
      this.productCode = productCode;
      this.ticketId = ticketId;
      this.prolongationPeriod = prolongationPeriod;
      this.ticketName = productCode + SEPARATOR + ticketId;
   }

   /** The ticket a stored name stands for, or null for no name or one not of that form. */
   public static Ticket parse(String name) {
      int at = name == null ? -1 : name.indexOf(SEPARATOR);
      if (at <= 0 || at == name.length() - 1) {
         return null;
      }
      return new Ticket(name.substring(0, at), name.substring(at + 1), 0L, null, null);
   }

   public String getProductCode() {
      return productCode;
   }

   @Override
   public String getTicketId() {
      return ticketId;
   }

   public String getTicketName() {
      return ticketName;
   }

   public void setTicketName(String ticketName) {
      this.ticketName = ticketName;
   }

   /** A ticket the server gave a prolongation period for can be prolonged. */
   public boolean isProlongable() {
      return prolongationPeriod > 0;
   }

   /** A floating licence has no end date, but is never perpetual: it lasts while it is prolonged. */
   @Override
   public boolean isPerpetual() {
      return false;
   }
}
