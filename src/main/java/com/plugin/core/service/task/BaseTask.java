package com.plugin.core.service.task;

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
    void onStart(BaseTask task, long key);

    void onProgress(long key, byte keyPart, TaskState<ApplicationRef> state);

    void onFinished(long key, boolean cancelled, byte keyPart);
  }

  public interface Observer {
    void onEvent(Object state);
  }

  final List<Listener> listeners = new CopyOnWriteArrayList<>();
  final List<Observer> observers = new CopyOnWriteArrayList<>();

  protected BaseTask(EventImpl event) {
  }

  public void addListener(Listener listener) {
    this.listeners.add(listener);
  }

  protected abstract void runWith(TaskState<ApplicationRef> state);

  public abstract boolean isDone(long key, byte keyPart);

  public abstract void cancel(long key);

  abstract void notifyObservers(long seed);

  // Tells the listeners the task starts, reports the running step, then runs the work and reports its outcome.
  Future<?> execute(Callable<TaskState<ApplicationRef>> work, long seed) {
    notifyObservers(seed);
    runWith(TaskState.running());
    return AppExecutorUtil.getAppExecutorService().submit(() -> {
      TaskState<ApplicationRef> state;
      try {
        state = work.call();
      } catch (Exception e) {
        state = TaskState.failure(e);
      }
      runWith(state);
    });
  }
}
