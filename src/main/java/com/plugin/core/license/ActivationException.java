package com.plugin.core.license;

import com.app.plugin.core.LicenseException;

/**
 * A licence source could not be activated. Unless the failure is terminal, the reason (if any) is the page where the
 * activation goes on.
 */
public class ActivationException extends LicenseException {
   private final boolean terminal;
   private final String reason;

   public ActivationException(String message, boolean terminal, String reason) {
      super(message);
      this.terminal = terminal;
      this.reason = reason;
   }

   public boolean isTerminal() {
      return terminal;
   }

   public String getReason() {
      return reason;
   }
}
