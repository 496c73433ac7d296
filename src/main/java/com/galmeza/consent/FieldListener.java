package com.galmeza.consent;

import com.app.ide.account.resolve.TaskState;
import com.I.H.H.notify.ApplicationRef;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Once a sign-in ends signed in, empties the token field it was pasted in (a subclass takes another step).
 */
class FieldListener implements BaseTask.Listener {
  final LoginPanel panel;
  private final JTextComponent field;

  FieldListener(LoginPanel panel, JTextComponent field) {
    this.panel = panel;
    this.field = field;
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
      SwingUtilities.invokeLater(() -> signedIn(key));
    }
  }

  void signedIn(long key) {
    this.field.setText("");
  }
}
