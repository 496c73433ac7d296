package com.app.auth.client.login;

/**
 * What a login dialog is opened for.
 */
public enum LoginContext {
  SimpleLoginContext,
  ManualLoginContext,
  EAPContext;

  /** The dialog's title: the product it is opened for. */
  public String getTitle(String productName, long key, byte keyPart) {
    return productName;
  }

  /** The card the dialog opens on: the one for the session's state. */
  public String getInitialCard(EventSink sink, long key) {
    return sink.getState().name();
  }
}
