/*
 * Checks FieldReader.read on a JSON payload. One Schema reads a top-level field, and two read a
 * field of the named entry object. More than two return an array of the fields named after the
 * first, with null for an absent one. An absent entry or a JSON null gives null, and a cut-off
 * payload throws IOException.
 */
package com.I.H.H.resolve;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class FieldReaderTest {
   /**
    * The tags array, with an object nested in it, comes before the II entry, so reading II means
    * getting past it.
    */
   private static final byte[] PAYLOAD = ("{\"licenseId\":\"K1\",\"note\":null,\"tags\":[\"a\",{\"b\":1}],"
         + "\"II\":{\"code\":\"II\",\"fallbackDate\":\"2024-01-01\",\"paidUpTo\":\"2025-01-01\"}}").getBytes(StandardCharsets.UTF_8);

   @Test
   void readsATopFieldAnEntryFieldOrSeveralEntryFields() throws IOException {
      assertEquals("K1", FieldReader.read(PAYLOAD, Schema.of("licenseId")));
      assertEquals("2025-01-01", FieldReader.read(PAYLOAD, Schema.of("II"), Schema.of("paidUpTo")));
      // The array holds the values of code, missing and fallbackDate in that order; the first "II"
      // is the code field's value.
      assertArrayEquals(new Object[]{"II", null, "2024-01-01"},
            (Object[]) FieldReader.read(PAYLOAD, Schema.of("II"), Schema.of("code"), Schema.of("missing"), Schema.of("fallbackDate")));
   }

   @Test
   void aMissingEntryOrNullGivesNullAndABrokenPayloadFails() throws IOException {
      // With the entry absent, several fields give a single null, not an array of nulls.
      assertNull(FieldReader.read(PAYLOAD, Schema.of("WS"), Schema.of("code"), Schema.of("paidUpTo")));
      assertNull(FieldReader.read(PAYLOAD, Schema.of("note")));
      // The payload ends inside an array, and read reports that as an IOException rather than a
      // null.
      assertThrows(IOException.class, () -> FieldReader.read("{\"a\":[1,".getBytes(StandardCharsets.UTF_8), Schema.of("a")));
   }
}
