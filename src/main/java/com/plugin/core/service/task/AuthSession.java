package com.plugin.core.service.task;

import com.app.auth.client.login.EventImpl;
import com.app.ide.account.resolve.TaskState;
import com.I.H.H.notify.ApplicationRef;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * A sign-in through the browser or an account provider: it runs until the account server answers or it is aborted.
 */
public class AuthSession extends BaseTask {
  private final Callable<TaskState<ApplicationRef>> work;
  private boolean done;
  private Future<?> future;

  public AuthSession(EventImpl event, Callable<TaskState<ApplicationRef>> work) {
    super(event);
    this.work = work;
  }

  public void start(long key) {
    this.future = execute(this.work, key);
  }

  // Stops the sign-in; the listeners are told it ended cancelled.
  public void abort(long key) {
    if (this.future != null) {
      this.future.cancel(true);
    }
    finish(TaskState.empty(), true);
  }

  @Override
  protected void runWith(TaskState<ApplicationRef> state) {
    finish(state, false);
  }

  private synchronized void finish(TaskState<ApplicationRef> state, boolean cancelled) {
    if (this.done) {
      return;
    }
    this.listeners.forEach(listener -> listener.onProgress(0L, (byte) 0, state));
    if (state.isFinished()) {
      return;
    }
    this.done = true;
    this.listeners.forEach(listener -> listener.onFinished(0L, cancelled, (byte) 0));
  }

  @Override
  public boolean isDone(long key, byte keyPart) {
    return this.done;
  }

  @Override
  public void cancel(long key) {
    abort(key);
  }

  @Override
  void notifyObservers(long seed) {
    this.listeners.forEach(listener -> listener.onStart(this, seed));
  }
}
