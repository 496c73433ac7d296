/*
 * Closing the window from its frame closes the wrapped dialog with CANCEL_EXIT_CODE, so it ends as
 * a cancel and never as an OK.
 */
package com.app.auth.client.login;

import com.intellij.openapi.ui.DialogWrapper;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing a dialog's window cancels the dialog.
 */
final class WindowCloseListener extends WindowAdapter {
  private final DialogWrapper dialog;

  WindowCloseListener(DialogWrapper dialog) {
    this.dialog = dialog;
  }

  @Override
  public void windowClosing(WindowEvent event) {
    this.dialog.close(DialogWrapper.CANCEL_EXIT_CODE);
  }
}
