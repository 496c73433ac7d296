package com.app.core.license.messages;

/**
 * Builds the links put into licence messages.
 */
public final class MessageLinks {
   private MessageLinks() {
   }

   public static String format(int keyHigh, byte keyMiddle, String target, String text, int keyLow) {
      return "<a href=\"" + target + "\">" + text + "</a>";
   }
}
