/*
 * Keeps the held licence-server ticket's name as the UTF-8 text of one file. store writes a
 * Ticket's name, and loadTicket trims the text and parses it back. A missing file or a failed read
 * gives null instead of an error.
 */
package com.app.reflect;

import com.app.common.model.License2;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Keeps the name of the licence-server ticket held in a file, so the ticket can be released after a restart.
 */
final class FileTicketStore implements Storable {
   private final File file;

   FileTicketStore(File file) {
      this.file = file;
   }

   @Override
   public Ticket loadTicket() {
      try {
         return file.isFile() ? Ticket.parse(Files.readString(file.toPath(), StandardCharsets.UTF_8).trim()) : null;
      } catch (IOException e) {
         return null;
      }
   }

   @Override
   public void store(License2 license) throws GuardException {
      // A null or non-Ticket licence deletes the file, so the next load finds no ticket.
      if (!(license instanceof Ticket)) {
         clear();
         return;
      }
      try {
         Files.writeString(file.toPath(), ((Ticket) license).getTicketName(), StandardCharsets.UTF_8);
      } catch (IOException e) {
         throw new GuardException("Cannot keep the licence-server ticket in " + file, e);
      }
   }

   @Override
   public void clear() {
      file.delete();
   }
}
