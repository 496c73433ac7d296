/*
 * Switches a CardLayout to the card named after a SessionState. It does so both when a state is
 * pushed in through accept and when a task finishes, reading the panel's session state at that
 * moment. The cards must therefore be added under the names LOGGED_IN and LOGGED_OUT.
 */
package com.app.auth.client.login;

import com.app.ide.account.resolve.TaskState;
import com.I.H.H.notify.ApplicationRef;
import com.plugin.core.service.task.BaseTask;

import java.awt.CardLayout;
import java.util.function.Consumer;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Shows the login dialog's card for the session's state: the login options, or the consent once signed in.
 */
final class CardSwitcher implements BaseTask.Listener, Consumer<SessionState> {
  private final LoginDialogPanel panel;
  private final CardLayout layout;
  private final JPanel cards;

  CardSwitcher(LoginDialogPanel panel, CardLayout layout, JPanel cards) {
    this.panel = panel;
    this.layout = layout;
    this.cards = cards;
  }

  @Override
  public void accept(SessionState state) {
    // CardLayout.show does nothing for a name no card was added under, so a mismatch leaves the
    // current card showing.
    SwingUtilities.invokeLater(() -> this.layout.show(this.cards, state.name()));
  }

  @Override
  public void onStart(BaseTask task, long key) {
  }

  @Override
  public void onProgress(long key, byte keyPart, TaskState<ApplicationRef> state) {
  }

  @Override
  public void onFinished(long key, boolean cancelled, byte keyPart) {
    // The state is read again at the finish because the finished sign-in may have changed it.
    accept(this.panel.session.getState());
  }
}
