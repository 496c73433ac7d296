package com.galmeza.consent;

import javax.swing.JEditorPane;

/**
 * Opens the links of the login screen's text in the browser.
 */
final class HyperlinkHandler extends com.app.auth.client.login.HyperlinkHandler {
  HyperlinkHandler(LoginPanel panel, JEditorPane pane) {
    super(panel, pane);
  }
}
