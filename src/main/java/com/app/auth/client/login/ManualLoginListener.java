package com.app.auth.client.login;

import com.app.ide.account.resolve.TaskState;
import com.I.H.H.notify.ApplicationRef;
import com.plugin.core.service.task.BaseTask;

import javax.swing.SwingUtilities;

/**
 * The manual login dialog has no cards to switch: once a sign-in ends signed in, it is done.
 */
final class ManualLoginListener implements BaseTask.Listener {
  private final LoginDialogPanel panel;

  ManualLoginListener(LoginDialogPanel panel) {
    this.panel = panel;
  }

  @Override
  public void onStart(BaseTask task, long key) {
  }

  @Override
  public void onProgress(long key, byte keyPart, TaskState<ApplicationRef> state) {
  }

  @Override
  public void onFinished(long key, boolean cancelled, byte keyPart) {
    if (!cancelled && this.panel.session.getState() == SessionState.LOGGED_IN) {
      SwingUtilities.invokeLater(() -> this.panel.completeLogin(key));
    }
  }
}
