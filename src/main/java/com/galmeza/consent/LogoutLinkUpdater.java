/*
 * Sets the cancel link's visibility from the task announced last: a CancellableTask shows it, any
 * other task hides it, and any finish hides it. Every change is posted to the event thread.
 */
package com.galmeza.consent;

import com.app.ide.account.resolve.TaskState;
import com.I.H.H.notify.ApplicationRef;
import com.intellij.ui.components.ActionLink;

import javax.swing.SwingUtilities;

/**
 * Shows the link that stops the pasted-token sign-in while that sign-in runs.
 */
final class LogoutLinkUpdater implements BaseTask.Listener {
  private final LoginPanel panel;
  private final ActionLink link;

  LogoutLinkUpdater(LoginPanel panel, ActionLink link) {
    this.panel = panel;
    this.link = link;
  }

  @Override
  public void onCancel(long key, BaseTask task) {
    // Each announcement overrides the one before. On the session, selectProvider announces the
    // browser task, then the token task, then the browser task again as it starts, so the last
    // value posted is false.
    boolean visible = task instanceof CancellableTask;
    SwingUtilities.invokeLater(() -> this.link.setVisible(visible));
  }

  @Override
  public void onExecute(long key, TaskState<ApplicationRef> state) {
  }

  @Override
  public void onFinish(boolean cancelled, long key) {
    SwingUtilities.invokeLater(() -> this.link.setVisible(false));
  }
}
