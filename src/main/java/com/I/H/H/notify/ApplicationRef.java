package com.I.H.H.notify;

/**
 * A signed-in account session: whom it is for and the token that renews it.
 */
public class ApplicationRef {
   private final String userName;
   private final String refreshToken;

   public ApplicationRef(String userName, String refreshToken) {
      this.userName = userName;
      this.refreshToken = refreshToken;
   }

   public String getUserName() {
      return userName;
   }

   public String getRefreshToken() {
      return refreshToken;
   }
}
