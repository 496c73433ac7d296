package com.I.H.H.notify;

import java.net.URI;
import java.net.URISyntaxException;

import org.jetbrains.annotations.Nullable;

/**
 * Checks the licence-server URL typed in: an absolute http or https URL with a host.
 */
public final class FieldValidator {
   public boolean isValid(@Nullable String text) {
      if (text == null || text.isBlank()) {
         return false;
      }
      try {
         URI uri = new URI(text.trim());
         String scheme = uri.getScheme();
         return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) && uri.getHost() != null;
      } catch (URISyntaxException e) {
         return false;
      }
   }
}
