/*
 * Toggles the progress box from sign-in task events: a LogoutHandler announced through onCancel
 * shows it, and any task finishing, cancelled or not, hides it. Tasks report from background
 * threads, so each change is posted to the Swing event thread.
 */
package com.galmeza.consent;

import com.app.ide.account.resolve.TaskState;
import com.I.H.H.notify.ApplicationRef;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Shows the progress row, with its cancel link, while a browser or provider sign-in runs.
 */
final class BoxUpdater implements BaseTask.Listener {
  private final LoginPanel panel;
  private final JComponent box;

  BoxUpdater(LoginPanel panel, JComponent box) {
    this.panel = panel;
    this.box = box;
  }

  @Override
  public void onCancel(long key, BaseTask task) {
    // Announcing a CancellableTask leaves the box as it is; only the browser or provider task
    // shows it.
    if (task instanceof LogoutHandler) {
      SwingUtilities.invokeLater(() -> this.box.setVisible(true));
    }
  }

  @Override
  public void onExecute(long key, TaskState<ApplicationRef> state) {
  }

  @Override
  public void onFinish(boolean cancelled, long key) {
    SwingUtilities.invokeLater(() -> this.box.setVisible(false));
  }
}
