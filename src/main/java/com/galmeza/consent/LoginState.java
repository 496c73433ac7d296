package com.galmeza.consent;

/**
 * Whether the user is logged in to their account.
 */
public enum LoginState {
   LOGGED_OUT,
   LOGGED_IN
}
