package com.galmeza.consent;

import com.app.ide.account.resolve.TaskState;
import com.I.H.H.notify.ApplicationRef;

/**
 * Hands the login screen the sign-in tasks its model starts: the browser or provider one and the pasted-token one.
 */
final class LoginListener implements BaseTask.Listener {
  private final LoginPanel panel;

  LoginListener(LoginPanel panel) {
    this.panel = panel;
  }

  @Override
  public void onCancel(long key, BaseTask task) {
    if (task instanceof LogoutHandler) {
      this.panel.logout = (LogoutHandler) task;
    } else if (task instanceof CancellableTask) {
      this.panel.session = (CancellableTask) task;
    }
  }

  @Override
  public void onExecute(long key, TaskState<ApplicationRef> state) {
  }

  @Override
  public void onFinish(boolean cancelled, long key) {
  }
}
