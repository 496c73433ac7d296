/*
 * Shows the given box when a task that is an AuthSession starts, and hides it when any task
 * finishes. Each change goes through invokeLater, so the component is touched on the event
 * dispatch thread whatever thread reports the task. The panel is stored but not read here.
 */
package com.app.auth.client.login;

import com.app.ide.account.resolve.TaskState;
import com.I.H.H.notify.ApplicationRef;
import com.plugin.core.service.task.AuthSession;
import com.plugin.core.service.task.BaseTask;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Shows the progress row, with its cancel link, while a browser or provider sign-in runs.
 */
final class BoxListener implements BaseTask.Listener {
  private final LoginDialogPanel panel;
  private final JComponent box;

  BoxListener(LoginDialogPanel panel, JComponent box) {
    this.panel = panel;
    this.box = box;
  }

  @Override
  public void onStart(BaseTask task, long key) {
    // Only AuthSession tasks show the box; a SourceTask or any other task leaves it as it is.
    if (task instanceof AuthSession) {
      SwingUtilities.invokeLater(() -> this.box.setVisible(true));
    }
  }

  @Override
  public void onProgress(long key, byte keyPart, TaskState<ApplicationRef> state) {
  }

  @Override
  public void onFinished(long key, boolean cancelled, byte keyPart) {
    // Hides on every finish, cancelled or not and whatever the kind of task.
    SwingUtilities.invokeLater(() -> this.box.setVisible(false));
  }
}
