/*
 * Writes the hint of every sign-in step that carries one to the login panel's shared log; the
 * other callbacks do nothing.
 */
package com.galmeza.consent;

import com.app.ide.account.resolve.TaskState;
import com.I.H.H.notify.ApplicationRef;

/**
 * Logs why a sign-in of the login screen failed.
 */
final class StatusListener implements BaseTask.Listener {
  private final LoginPanel panel;

  StatusListener(LoginPanel panel) {
    this.panel = panel;
  }

  @Override
  public void onCancel(long key, BaseTask task) {
  }

  @Override
  public void onExecute(long key, TaskState<ApplicationRef> state) {
    // A step with a null hint logs nothing.
    if (state.getHint() != null) {
      LoginPanel.LOG.info("Sign-in failed: " + state.getHint());
    }
  }

  @Override
  public void onFinish(boolean cancelled, long key) {
  }
}
