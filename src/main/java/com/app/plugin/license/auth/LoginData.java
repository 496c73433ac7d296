package com.app.plugin.license.auth;

/**
 * The account the user last signed in with: its user id and the token the account server gave, none where the user
 * is signed out.
 */
public final class LoginData {
   private final String userId;
   private final String token;

   public LoginData(String userId, String token) {
      this.userId = userId;
      this.token = token;
   }

   public String getUserId() {
      return userId;
   }

   public String getToken() {
      return token;
   }

   public LoginStatus getStatus() {
      return token == null ? LoginStatus.LOGGED_OUT : LoginStatus.LOGGED_IN;
   }
}
