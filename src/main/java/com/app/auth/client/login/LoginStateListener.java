/*
 * Sets the token field and its button from each progress state, shows any hint from that state,
 * and re-enables both when the task finishes. All widget changes run on the event thread.
 */
package com.app.auth.client.login;

import com.app.ide.account.resolve.TaskState;
import com.I.H.H.notify.ApplicationRef;
import com.plugin.core.service.task.BaseTask;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Keeps the token field and its button still while a sign-in runs, and shows why the last one failed.
 */
public class LoginStateListener implements BaseTask.Listener {
  private final JEditorPane hint;
  private final JTextComponent field;
  private final JButton button;

  public LoginStateListener(JPanel panel, JEditorPane hint, JTextComponent field, JButton button) {
    this.hint = hint;
    this.field = field;
    this.button = button;
  }

  @Override
  public void onStart(BaseTask task, long key) {
  }

  @Override
  public void onProgress(long key, byte keyPart, TaskState<ApplicationRef> state) {
    // Field and button are disabled while the state reports isFinished() as true, and enabled
    // while it reports false.
    boolean running = state.isFinished();
    String failure = state.getHint();
    SwingUtilities.invokeLater(() -> {
      this.field.setEnabled(!running);
      this.button.setEnabled(!running);
      // A null hint keeps the previous text, so a failure message stays until a later non-null
      // hint replaces it.
      if (failure != null) {
        this.hint.setText(failure);
      }
    });
  }

  @Override
  public void onFinished(long key, boolean cancelled, byte keyPart) {
    // Finishing always re-enables both, whatever the last progress step set.
    SwingUtilities.invokeLater(() -> {
      this.field.setEnabled(true);
      this.button.setEnabled(true);
    });
  }
}
