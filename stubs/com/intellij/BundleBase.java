// Stand-in for the IDE platform: only the members this project calls.
package com.intellij;

/**
 * Message text helpers.
 */
public final class BundleBase {
   private BundleBase() {
   }

   /** The text with its mnemonic marker (a single ampersand) removed; a doubled ampersand stays as one. */
   public static String replaceMnemonicAmpersand(String value) {
      if (value == null) {
         return null;
      }
      StringBuilder text = new StringBuilder(value.length());
      for (int i = 0; i < value.length(); i++) {
         char c = value.charAt(i);
         if (c == '&') {
            if (i + 1 < value.length() && value.charAt(i + 1) == '&') {
               text.append('&');
               i++;
            }
            continue;
         }
         text.append(c);
      }
      return text.toString();
   }
}
