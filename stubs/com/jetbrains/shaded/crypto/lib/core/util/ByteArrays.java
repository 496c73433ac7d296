// Stand-in for the shaded crypto library: only the members this project calls, handing on to Bouncy Castle.
package com.jetbrains.shaded.crypto.lib.core.util;

import org.bouncycastle.util.Arrays;

public final class ByteArrays {
   private ByteArrays() {
   }

   public static void fill(byte[] array, byte value) {
      Arrays.fill(array, value);
   }
}
