package com.app.auth.client.login;

import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;

/**
 * The login dialog for one login model and context.
 */
final class ContextDialog extends DialogWrapper {
  final EventSink sink;
  final LoginContext loginContext;
  final String version;
  private LoginDialogPanel panel;

  ContextDialog(long key, EventSink sink, LoginContext loginContext, String version) {
    super(true);
    this.sink = sink;
    this.loginContext = loginContext;
    this.version = version;
    init();
  }

  // The login screen for the model; going on from it closes the dialog.
  @Override
  protected JComponent createCenterPanel() {
    this.panel = new LoginDialogPanel(this.sink, () -> close(OK_EXIT_CODE), 0L, this.loginContext, this.version);
    return this.panel;
  }

  // Closing the dialog stops the sign-in its screen still runs.
  @Override
  public void close(int exitCode) {
    if (this.panel != null) {
      this.panel.dispose();
    }
    super.close(exitCode);
  }
}
