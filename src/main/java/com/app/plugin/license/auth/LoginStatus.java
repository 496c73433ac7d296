package com.app.plugin.license.auth;

/**
 * Whether the user is signed in to the account.
 */
public enum LoginStatus {
   LOGGED_IN,
   LOGGED_OUT
}
