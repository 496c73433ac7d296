/*
 * Shows the card named after a LoginState, so the cards must be added under the names LOGGED_OUT
 * and LOGGED_IN. A state arrives either directly, as a state listener, or is read again from the
 * controller whenever a task it listens to finishes.
 */
package com.galmeza.consent;

import com.app.ide.account.resolve.TaskState;
import com.I.H.H.notify.ApplicationRef;

import java.awt.CardLayout;
import java.util.function.Consumer;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Shows the login screen's card for the session's state: the login options, or the consent once signed in.
 */
final class CardSwitcher implements BaseTask.Listener, Consumer<LoginState> {
  private final LoginPanel panel;
  private final CardLayout layout;
  private final JPanel cards;

  CardSwitcher(LoginPanel panel, CardLayout layout, JPanel cards) {
    this.panel = panel;
    this.layout = layout;
    this.cards = cards;
  }

  @Override
  public void accept(LoginState state) {
    // accept can be called from a task's thread, so the switch is posted to the event thread;
    // LOGGED_IN, for example, shows the card added as "LOGGED_IN".
    SwingUtilities.invokeLater(() -> this.layout.show(this.cards, state.name()));
  }

  @Override
  public void onCancel(long key, BaseTask task) {
  }

  @Override
  public void onExecute(long key, TaskState<ApplicationRef> state) {
  }

  @Override
  public void onFinish(boolean cancelled, long key) {
    // The state is read at the time the task finishes, so a cancelled sign-in shows whatever state
    // the session still has.
    accept(this.panel.controller.getLoginState());
  }
}
