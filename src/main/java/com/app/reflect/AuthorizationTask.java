package com.app.reflect;

import java.util.concurrent.CompletableFuture;

/**
 * A licence-server login under way: the address the user logs in at, and its result once done.
 */
public final class AuthorizationTask extends CompletableFuture<AuthorizationTask.Result> {
   private final String loginUrl;

   AuthorizationTask(String loginUrl) {
      this.loginUrl = loginUrl;
   }

   /** Where the user still has to log in, or null once the login is over. */
   public String getLoginUrl() {
      return isDone() ? null : loginUrl;
   }

   @Override
   public Result get() {
      return join();
   }

   public static final class Result {
      private final String errorMessage;

      public Result(String errorMessage) {
         this.errorMessage = errorMessage;
      }

      public String getErrorMessage() {
         return errorMessage;
      }
   }
}
