package com.galmeza.consent;

import com.app.ide.account.resolve.TaskState;
import com.I.H.H.notify.ApplicationRef;

import javax.swing.SwingUtilities;

/**
 * The manual login screen has no cards to switch: once a sign-in ends signed in, it is done.
 */
final class VisibilityListener implements BaseTask.Listener {
  private final LoginPanel panel;

  VisibilityListener(LoginPanel panel) {
    this.panel = panel;
  }

  @Override
  public void onCancel(long key, BaseTask task) {
  }

  @Override
  public void onExecute(long key, TaskState<ApplicationRef> state) {
  }

  @Override
  public void onFinish(boolean cancelled, long key) {
    if (!cancelled && this.panel.controller.getLoginState() == LoginState.LOGGED_IN) {
      SwingUtilities.invokeLater(() -> this.panel.continueAfterConsent(key));
    }
  }
}
