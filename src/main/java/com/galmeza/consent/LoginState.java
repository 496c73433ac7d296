package com.galmeza.consent;

/**
 * Whether the user is signed in to the account.
 */
public enum LoginState {
   LOGGED_OUT,
   LOGGED_IN
}
