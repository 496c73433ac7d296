package com.app.reflect;

/**
 * The licence server's ticket did not pass its signature check.
 */
public class TicketException extends Exception {
   public TicketException() {
   }

   public TicketException(String message) {
      super(message);
   }
}
