package com.I.H.H.notify;

import com.intellij.openapi.application.ApplicationNamesInfo;

import org.jetbrains.annotations.Nullable;

/**
 * A signed-in account session: whom it is for, the token that proves it and the token that renews it.
 * EMPTY stands for no one signed in.
 */
public class ApplicationRef {
   public static final ApplicationRef EMPTY = new ApplicationRef(null, null, null, null, null, null);

   private final String userName;
   private final String refreshToken;
   private final String userId;
   private final String email;
   private final String presentableName;
   private final String token;

   // A session renewed by its refresh token, which is also its token.
   public ApplicationRef(String userName, String refreshToken) {
      this(userName, userName, null, userName, refreshToken, refreshToken);
   }

   public ApplicationRef(String userId, String userName, String email, String presentableName, String token, String refreshToken) {
      this.userId = userId;
      this.userName = userName;
      this.email = email;
      this.presentableName = presentableName;
      this.token = token;
      this.refreshToken = refreshToken;
   }

   // A session kept from before refresh tokens: only the user name and the token.
   public static ApplicationRef of(@Nullable String userName, @Nullable String token) {
      return token == null ? EMPTY : new ApplicationRef(userName, userName, null, userName, token, null);
   }

   public String getUserName() {
      return userName;
   }

   public String getRefreshToken() {
      return refreshToken;
   }

   public @Nullable String getUserId() {
      return this.userId;
   }

   public @Nullable String getLoginName() {
      return this.userName;
   }

   public @Nullable String getEmail() {
      return this.email;
   }

   public @Nullable String getPresentableName() {
      return this.presentableName;
   }

   public @Nullable String getToken() {
      return this.token;
   }

   /** The code of the product that signed in: the running IDE. */
   public String getProductCode() {
      return ApplicationNamesInfo.getInstance().getLowercaseProductName();
   }
}
