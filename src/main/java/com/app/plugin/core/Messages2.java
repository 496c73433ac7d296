/*
 * Finds a key's text in the messages.LicenseBundle resource bundle and fills in its parameters
 * with MessageFormat; get only passes its arguments to message.
 */
package com.app.plugin.core;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The plug-in's message bundle (messages/LicenseBundle.properties): the text for a key, formatted with its parameters.
 */
public final class Messages2 {
   private static final String BUNDLE = "messages.LicenseBundle";

   private Messages2() {
   }

   public static String message(String key, Object... params) {
      String pattern;
      try {
         pattern = ResourceBundle.getBundle(BUNDLE).getString(key);
      } catch (MissingResourceException e) {
         // A missing key does not throw: it yields the key between exclamation marks, e.g.
         // !title!, so the gap shows in the text.
         pattern = "!" + key + "!";
      }

      // With no parameters the pattern is returned unformatted, so its quotes and braces stay as
      // written.
      return params.length == 0 ? pattern : MessageFormat.format(pattern, params);
   }

   public static String get(String key, Object... params) {
      return message(key, params);
   }
}
