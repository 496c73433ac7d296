package com.app.auth.client.login;

import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The login dialog for one login model and context; its panel comes with the login screens.
 */
final class ContextDialog extends DialogWrapper {
  final EventSink sink;
  final LoginContext loginContext;
  final String version;

  ContextDialog(long key, EventSink sink, LoginContext loginContext, String version) {
    super(true);
    this.sink = sink;
    this.loginContext = loginContext;
    this.version = version;
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JPanel();
  }
}
