package com.galmeza.consent;

import com.app.auth.client.login.EventImpl;
import com.app.ide.account.resolve.TaskState;
import com.I.H.H.notify.ApplicationRef;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * A sign-in through the browser or an account provider on the login screen: it runs until the account server answers
 * or it is cancelled.
 */
public class LogoutHandler extends BaseTask {
  private final Callable<TaskState<ApplicationRef>> work;
  private boolean done;
  private Future<?> future;

  public LogoutHandler(EventImpl model, Callable<TaskState<ApplicationRef>> work) {
    super(model);
    this.work = work;
  }

  public void start(long key) {
    this.future = startTask(key, this.work);
  }

  @Override
  protected void execute(TaskState<ApplicationRef> state) {
    finish(state, false);
  }

  private synchronized void finish(TaskState<ApplicationRef> state, boolean cancelled) {
    if (this.done) {
      return;
    }
    this.listeners.forEach(listener -> listener.onExecute(0L, state));
    if (state.isFinished()) {
      return;
    }
    this.done = true;
    this.listeners.forEach(listener -> listener.onFinish(cancelled, 0L));
  }

  @Override
  public boolean isDone(long key) {
    return this.done;
  }

  // Stops the sign-in; the listeners are told it ended cancelled.
  @Override
  public void cancel(long key) {
    if (this.future != null) {
      this.future.cancel(true);
    }
    finish(TaskState.empty(), true);
  }

  @Override
  void notifyCancelled(long key) {
    this.listeners.forEach(listener -> listener.onCancel(key, this));
  }
}
