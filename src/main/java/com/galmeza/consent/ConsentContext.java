package com.galmeza.consent;

/**
 * What the login screen is opened for.
 */
public enum ConsentContext {
  SimpleLoginContext,
  ManualLoginContext,
  EAPContext;

  /** The screen's title: the product it is opened for. */
  public String formatTitle(String productName, int keyHigh, byte keyMiddle, int keyLow) {
    return productName;
  }

  /** The card the screen opens on: the one for the session's state. */
  public String cardFor(long key, Client client) {
    return client.getLoginState().name();
  }
}
