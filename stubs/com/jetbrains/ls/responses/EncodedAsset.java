// Stand-in for the licence-server response classes: only the members this project calls.
package com.jetbrains.ls.responses;

/** A licence as the account server hands it out: its encoded, signed text. */
public class EncodedAsset {
   private final String value;

   public EncodedAsset(String value) {
      this.value = value;
   }

   public String getValue() {
      return value;
   }
}
