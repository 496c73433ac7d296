package com.galmeza.consent;

import com.app.ide.account.resolve.TaskState;
import com.I.H.H.notify.ApplicationRef;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Keeps the token field and its button still while a sign-in runs, and shows why the last one failed.
 */
final class ManualLoginListener implements BaseTask.Listener {
  private final LoginPanel panel;
  private final JEditorPane prompt;
  private final JTextComponent field;
  private final JButton button;

  ManualLoginListener(LoginPanel panel, JEditorPane prompt, JTextComponent field, JButton button) {
    this.panel = panel;
    this.prompt = prompt;
    this.field = field;
    this.button = button;
  }

  @Override
  public void onCancel(long key, BaseTask task) {
  }

  @Override
  public void onExecute(long key, TaskState<ApplicationRef> state) {
    boolean running = state.isFinished();
    String failure = state.getHint();
    SwingUtilities.invokeLater(() -> {
      this.field.setEnabled(!running);
      this.button.setEnabled(!running);
      if (failure != null) {
        this.prompt.setText(failure);
      }
    });
  }

  @Override
  public void onFinish(boolean cancelled, long key) {
    SwingUtilities.invokeLater(() -> {
      this.field.setEnabled(true);
      this.button.setEnabled(true);
    });
  }
}
