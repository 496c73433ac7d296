package com.app.auth.client.login;

import com.app.ide.account.resolve.TaskState;
import com.I.H.H.notify.ApplicationRef;
import com.plugin.core.service.task.AuthSession;
import com.plugin.core.service.task.BaseTask;
import com.plugin.core.service.task.SourceTask;

/**
 * Hands the login dialog the sign-in tasks its model starts: the browser or provider one and the pasted-token one.
 */
final class LoginCallback implements BaseTask.Listener {
  private final LoginDialogPanel panel;

  LoginCallback(LoginDialogPanel panel) {
    this.panel = panel;
  }

  @Override
  public void onStart(BaseTask task, long key) {
    if (task instanceof AuthSession) {
      this.panel.auth = (AuthSession) task;
    } else if (task instanceof SourceTask) {
      this.panel.loginManager = (SourceTask) task;
    }
  }

  @Override
  public void onProgress(long key, byte keyPart, TaskState<ApplicationRef> state) {
  }

  @Override
  public void onFinished(long key, boolean cancelled, byte keyPart) {
  }
}
