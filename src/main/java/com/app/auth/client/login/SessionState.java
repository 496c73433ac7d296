package com.app.auth.client.login;

/**
 * Whether someone is signed in to the account.
 */
public enum SessionState {
  LOGGED_IN,
  LOGGED_OUT
}
