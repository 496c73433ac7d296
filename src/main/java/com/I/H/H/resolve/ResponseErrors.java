package com.I.H.H.resolve;

import com.app.plugin.core.LicenseException;
import com.jetbrains.ls.responses.AbstractResponse;

/**
 * The error for a server response that refused a request: the message given, and what the server said.
 */
final class ResponseErrors {
   private ResponseErrors() {
   }

   static LicenseException create(String message, AbstractResponse response) {
      return new LicenseException(message, response.getResponseCode() + ": " + response.getMessage());
   }
}
