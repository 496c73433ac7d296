package com.galmeza.consent;

/**
 * The manual login screen has no cards to switch: once a sign-in ends signed in, it is done.
 */
final class VisibilityListener extends FieldListener {
  VisibilityListener(LoginPanel panel) {
    super(panel, null);
  }

  @Override
  void signedIn(long key) {
    this.panel.continueAfterConsent(key);
  }
}
