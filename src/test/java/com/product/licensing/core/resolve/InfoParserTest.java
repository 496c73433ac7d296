/*
 * Checks InfoParser on a base64 info text. decode gives the plain text, whose first character is
 * the type and second the status. dateOf, given the encoded text, reads the eight digits after
 * those two as year, month and day. Text that is not base64 or is too short gives the char 0, and
 * a short or non-numeric date gives null.
 */
package com.product.licensing.core.resolve;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class InfoParserTest {
   private static String info(String text) {
      return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
   }

   @Test
   void readsTypeStatusAndRenewalDateOfTheInfoField() {
      String decoded = InfoParser.decode(info("KF20250301"));
      assertEquals('K', InfoParser.typeOf(decoded));
      assertEquals('F', InfoParser.statusOf(decoded));
      // GregorianCalendar counts months from zero, so 2 is March, matching the 03 in the text.
      assertEquals(new GregorianCalendar(2025, 2, 1).getTime(), InfoParser.dateOf(info("KF20250301")));
   }

   @Test
   void aShortOrBrokenInfoFieldHasNoTypeStatusOrDate() {
      assertEquals(0, InfoParser.typeOf(InfoParser.decode("not base64!")));
      assertEquals(0, InfoParser.statusOf(InfoParser.decode(info("K"))));
      assertNull(InfoParser.dateOf(info("KF2025")));
      assertNull(InfoParser.dateOf(info("KFnotadate")));
   }
}
