/*
 * Logs each progress hint at info level through the panel's LOG; start and finish are ignored.
 */
package com.app.auth.client.login;

import com.app.ide.account.resolve.TaskState;
import com.I.H.H.notify.ApplicationRef;
import com.plugin.core.service.task.BaseTask;

/**
 * Logs why a sign-in of the login dialog failed.
 */
final class StateListener implements BaseTask.Listener {
  private final LoginDialogPanel panel;

  StateListener(LoginDialogPanel panel) {
    this.panel = panel;
  }

  @Override
  public void onStart(BaseTask task, long key) {
  }

  @Override
  public void onProgress(long key, byte keyPart, TaskState<ApplicationRef> state) {
    // Progress steps with no hint are not logged.
    if (state.getHint() != null) {
      LoginDialogPanel.LOG.info("Sign-in failed: " + state.getHint());
    }
  }

  @Override
  public void onFinished(long key, boolean cancelled, byte keyPart) {
  }
}
