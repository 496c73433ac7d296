package com.galmeza.consent;

import com.app.auth.client.login.LoginStateListener;
import com.app.ide.account.resolve.TaskState;
import com.I.H.H.notify.ApplicationRef;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.text.JTextComponent;

/**
 * Keeps the token field and its button still while a sign-in runs, and shows why the last one failed (as the login
 * dialog's {@link LoginStateListener} does).
 */
final class ManualLoginListener implements BaseTask.Listener {
  private final LoginStateListener shown;

  ManualLoginListener(LoginPanel panel, JEditorPane prompt, JTextComponent field, JButton button) {
    this.shown = new LoginStateListener(panel, prompt, field, button);
  }

  @Override
  public void onCancel(long key, BaseTask task) {
  }

  @Override
  public void onExecute(long key, TaskState<ApplicationRef> state) {
    this.shown.onProgress(key, (byte) 0, state);
  }

  @Override
  public void onFinish(boolean cancelled, long key) {
    this.shown.onFinished(key, cancelled, (byte) 0);
  }
}
