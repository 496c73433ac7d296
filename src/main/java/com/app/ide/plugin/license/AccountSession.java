package com.app.ide.plugin.license;

import com.I.H.H.notify.ApplicationRef;

import org.jetbrains.annotations.Nullable;

/**
 * The account session the licence dialog is told of: the account signed in, or null when no one is.
 */
public final class AccountSession {
   @Nullable
   private final ApplicationRef account;

   public AccountSession(@Nullable ApplicationRef account) {
      this.account = account;
   }

   @Nullable
   public ApplicationRef getAccount() {
      return account;
   }
}
