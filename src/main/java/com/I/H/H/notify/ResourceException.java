/*
 * Checked exception whose message comes from Messages2. Its key is built once in the static block
 * by passing the literal's characters through a positional XOR loop.
 */
package com.I.H.H.notify;

import com.app.plugin.core.Messages2;

class ResourceException extends Exception {
   private static final String messageKey;

   static {
      char[] chars = "".toCharArray();
      int length = chars.length;
      int index = 0;
      // each char is XORed with 18 and a mask picked by its position
      do {
         int mask;
         // The mask cycles every seven positions: indexes 0 and 7 use 44, indexes 1 and 2 both use
         // 122, and index 6 uses 28.
         switch(index % 7) {
         case 0:
            mask = 44;
            break;
         case 1:
            mask = 122;
            break;
         case 2:
            mask = 122;
            break;
         case 3:
            mask = 70;
            break;
         case 4:
            mask = 64;
            break;
         case 5:
            mask = 40;
            break;
         default:
            mask = 28;
         }

         // XOR is its own inverse, so applying 18 ^ mask again to a character restores it.
         chars[index] = (char)(chars[index] ^ (18 ^ mask));
         ++index;
      } while(index < length);

      messageKey = (new String(chars)).intern();
   }

   ResourceException() {
      // The constructor takes no arguments, so every instance carries the same localized message.
      super(Messages2.message(messageKey));
   }
}
