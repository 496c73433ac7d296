package com.app.reflect;

/**
 * The licence server wants the user to log in first, at the login address, for the request and client named.
 */
public class VerificationException extends Exception {
   private final String loginUrl;
   private final String requestId;
   private final String clientId;
   private final boolean options;

   public VerificationException(String message, String loginUrl, String requestId, String clientId, boolean options) {
      super(message);
      this.loginUrl = loginUrl;
      this.requestId = requestId;
      this.clientId = clientId;
      this.options = options;
   }

   public String getLoginUrl() {
      return loginUrl;
   }

   public String getRequestId() {
      return requestId;
   }

   public String getClientId() {
      return clientId;
   }

   public boolean hasOptions() {
      return options;
   }
}
