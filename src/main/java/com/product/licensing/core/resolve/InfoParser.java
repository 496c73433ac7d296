package com.product.licensing.core.resolve;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

/**
 * Reads the info field of a licence key: Base64 text holding the key type, the licence status
 * (E enterprise, F floating, P premium, O offline) and, optionally, the renewal date as yyyyMMdd.
 */
final class InfoParser {
   private InfoParser() {
   }

   static String decode(String info) {
      try {
         return new String(Base64.getDecoder().decode(info), StandardCharsets.UTF_8);
      } catch (IllegalArgumentException e) {
         return "";
      }
   }

   static char typeOf(String decoded) {
      return decoded.isEmpty() ? 0 : decoded.charAt(0);
   }

   static char statusOf(String decoded) {
      return decoded.length() < 2 ? 0 : decoded.charAt(1);
   }

   static Date dateOf(String info) {
      String decoded = decode(info);
      if (decoded.length() < 10) {
         return null;
      }
      try {
         return new SimpleDateFormat("yyyyMMdd").parse(decoded.substring(2, 10));
      } catch (ParseException e) {
         return null;
      }
   }
}
