package com.app.reflect;

/** Flag values the checks read: each is chosen so that the code takes the path that does its job. */
public final class ControlFlags {
   private ControlFlags() {
   }

   // LicenseTicketClient: non-zero checks the server's response code and reads the saved ticket.
   public static int primaryFlag() {
      return 1;
   }

   // LicenseTicketClient: zero releases only a ticket it holds and checks the response, not the pair.
   public static int secondaryFlag() {
      return 0;
   }

   // TaskStateHolder: zero filters out disabled sources and finds items by their type.
   public static int primary() {
      return 0;
   }

   // TaskStateHolder: non-zero attaches only attachable sources and stops the previous one.
   public static int secondary() {
      return 1;
   }

   // LicenseChecker: zero keeps every check on its main path.
   public static int Control4() {
      return 0;
   }
}
