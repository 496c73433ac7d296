package com.brabelio.util.time;

import java.util.Date;

/**
 * Turns dates into the millisecond timestamps that requests carry.
 */
public final class Timestamps {
   private Timestamps() {
   }

   public static long toMillis(long key, Date date) {
      return date.getTime();
   }
}
