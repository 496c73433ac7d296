package com.app.auth.client.login;

/**
 * The manual login dialog has no cards to switch: once a sign-in ends signed in, it is done.
 */
final class ManualLoginListener extends FieldListener {
  ManualLoginListener(LoginDialogPanel panel) {
    super(panel, null);
  }

  @Override
  void signedIn(long key) {
    this.panel.completeLogin(key);
  }
}
