// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.ide;

import java.text.MessageFormat;

/**
 * The IDE's message bundle; the stand-in has no texts of its own, so a key is its own pattern.
 */
public final class IdeBundle {
   private IdeBundle() {
   }

   public static String message(String key, Object... params) {
      return params.length == 0 ? key : MessageFormat.format(key, params);
   }
}
