package com.galmeza.consent;

import com.app.auth.client.login.EventImpl;
import com.app.ide.account.resolve.TaskState;
import com.I.H.H.notify.ApplicationRef;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;

/**
 * A sign-in task of a login model: it runs its work in the background and reports each step to its listeners.
 */
public abstract class BaseTask {
  public interface Listener {
    void onCancel(long key, BaseTask task);

    void onExecute(long key, TaskState<ApplicationRef> state);

    void onFinish(boolean cancelled, long key);
  }

  public interface Waiter {
    void onInterrupt(Object state);
  }

  final List<Listener> listeners = new CopyOnWriteArrayList<>();
  final List<Waiter> waiters = new CopyOnWriteArrayList<>();

  protected BaseTask(EventImpl model) {
  }

  public void addListener(Listener listener) {
    this.listeners.add(listener);
  }

  protected abstract void execute(TaskState<ApplicationRef> state);

  public abstract boolean isDone(long key);

  public abstract void cancel(long key);

  abstract void notifyCancelled(long key);

  // Tells the listeners the task starts, reports the running step, then runs the work and reports its outcome.
  Future<?> startTask(long key, Callable<TaskState<ApplicationRef>> work) {
    notifyCancelled(key);
    execute(TaskState.running());
    return AppExecutorUtil.getAppExecutorService().submit(() -> {
      TaskState<ApplicationRef> state;
      try {
        state = work.call();
      } catch (Exception e) {
        state = TaskState.failure(e);
      }
      execute(state);
    });
  }
}
