/*
 * Shows the stop link only while a SourceTask runs. It hides the link when any other task starts
 * and when any task finishes, always on the event thread.
 */
package com.app.auth.client.login;

import com.app.ide.account.resolve.TaskState;
import com.I.H.H.notify.ApplicationRef;
import com.intellij.ui.components.ActionLink;
import com.plugin.core.service.task.BaseTask;
import com.plugin.core.service.task.SourceTask;

import javax.swing.SwingUtilities;

/**
 * Shows the link that stops the pasted-token sign-in while that sign-in runs.
 */
final class LinkVisibilityListener implements BaseTask.Listener {
  private final LoginDialogPanel panel;
  private final ActionLink link;

  LinkVisibilityListener(LoginDialogPanel panel, ActionLink link) {
    this.panel = panel;
    this.link = link;
  }

  @Override
  public void onStart(BaseTask task, long key) {
    // Decided on the reporting thread, so a starting AuthSession hides the link as well.
    boolean visible = task instanceof SourceTask;
    SwingUtilities.invokeLater(() -> this.link.setVisible(visible));
  }

  @Override
  public void onProgress(long key, byte keyPart, TaskState<ApplicationRef> state) {
  }

  @Override
  public void onFinished(long key, boolean cancelled, byte keyPart) {
    // Every finish hides it, cancelled or not.
    SwingUtilities.invokeLater(() -> this.link.setVisible(false));
  }
}
