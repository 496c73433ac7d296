package com.brabelio.client.core;

import com.app.plugin.core.Messages2;

/**
 * The licence messages: texts of the plug-in's message bundle.
 */
public final class LicenseMessages {
   private LicenseMessages() {
   }

   public static String message(String key, Object... params) {
      return Messages2.message(key, params);
   }
}
