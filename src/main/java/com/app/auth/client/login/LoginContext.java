package com.app.auth.client.login;

/**
 * What a login dialog is opened for.
 */
public enum LoginContext {
  SimpleLoginContext,
  ManualLoginContext,
  EAPContext
}
