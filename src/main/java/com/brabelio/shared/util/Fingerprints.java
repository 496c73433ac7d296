package com.brabelio.shared.util;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

/**
 * A short fingerprint of a text (such as a product code): its CRC-32.
 */
public final class Fingerprints {
   private Fingerprints() {
   }

   public static long compute(long key, String text) {
      CRC32 crc = new CRC32();
      crc.update(text.getBytes(StandardCharsets.UTF_8));
      return crc.getValue();
   }
}
