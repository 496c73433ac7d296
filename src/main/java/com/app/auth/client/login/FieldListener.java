/*
 * After a task finishes uncancelled while the panel's session reports LOGGED_IN, schedules
 * signedIn on the event thread. The base version empties the token field, and ManualLoginListener
 * overrides it to complete the login instead.
 */
package com.app.auth.client.login;

import com.app.ide.account.resolve.TaskState;
import com.I.H.H.notify.ApplicationRef;
import com.plugin.core.service.task.BaseTask;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Once a sign-in ends signed in, empties the token field it was pasted in (a subclass takes another step).
 */
class FieldListener implements BaseTask.Listener {
  final LoginDialogPanel panel;
  private final JTextComponent field;

  FieldListener(LoginDialogPanel panel, JTextComponent field) {
    this.panel = panel;
    this.field = field;
  }

  @Override
  public void onStart(BaseTask task, long key) {
  }

  @Override
  public void onProgress(long key, byte keyPart, TaskState<ApplicationRef> state) {
  }

  @Override
  public void onFinished(long key, boolean cancelled, byte keyPart) {
    // A cancelled run or a sign-in that ends logged out keeps the text, so the user can retry with
    // it.
    if (!cancelled && this.panel.session.getState() == SessionState.LOGGED_IN) {
      SwingUtilities.invokeLater(() -> signedIn(key));
    }
  }

  /**
   * ManualLoginListener passes a null field and overrides this, so this body only runs with a real
   * field.
   */
  void signedIn(long key) {
    this.field.setText("");
  }
}
