package com.app.auth.client.login;

import com.app.plugin.core.AccountService;

/**
 * Whether someone is signed in to the account.
 */
public enum SessionState {
  LOGGED_IN,
  LOGGED_OUT;

  // Flow flag of the login dialog: set, so the dialog takes the path that does its job.
  private static AccountService[] accountServices = new AccountService[0];

  public static AccountService[] accountServices() {
    return accountServices;
  }

  public static void setAccountServices(AccountService[] services) {
    accountServices = services;
  }
}
