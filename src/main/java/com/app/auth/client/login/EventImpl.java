package com.app.auth.client.login;

import com.app.ide.account.resolve.LicenseSource;
import com.app.ide.account.resolve.StartupContext;
import com.app.ide.account.resolve.TaskSource;
import com.app.ide.account.resolve.TaskState;
import com.I.H.H.notify.ApplicationRef;
import com.jetbrains.I.h.n;
import com.plugin.core.service.task.AuthSession;
import com.plugin.core.service.task.BaseTask;
import com.plugin.core.service.task.SourceTask;
import com.plugin.licensing.core.login.LoginListener;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * The login model over the account session: it runs the sign-in and tells its listeners each change.
 */
public class EventImpl implements EventSink {
  private final StartupContext context;
  private final LicenseSource source;
  private final List<LoginListener> listeners = new CopyOnWriteArrayList<>();
  private final List<BaseTask.Listener> taskListeners = new CopyOnWriteArrayList<>();
  private final List<Consumer<SessionState>> stateListeners = new CopyOnWriteArrayList<>();
  private BaseTask task;
  private volatile List<n> accounts = List.of();

  public EventImpl(StartupContext context, LicenseSource source) {
    this.context = context;
    this.source = source;
  }

  @Override
  public SessionState getState() {
    return this.context.hasState() ? SessionState.LOGGED_IN : SessionState.LOGGED_OUT;
  }

  @Override
  public void addListener(LoginListener listener, long key) {
    this.listeners.add(listener);
  }

  @Override
  public void removeListener(long key, LoginListener listener) {
    this.listeners.remove(listener);
  }

  // Reads the providers anew and tells the listeners the state.
  @Override
  public void refresh(long key, n account) {
    this.context.fetchAccounts().thenAccept(accounts -> {
      this.accounts = accounts;
      fireState();
    });
  }

  @Override
  public List<n> getPlugins() {
    return this.accounts;
  }

  @Override
  public void setLoginOptions(boolean useBackground, String presetLogin, long key) {
    // the sign-ins this model starts take no options
  }

  // Starts a sign-in; its outcome goes to the callback once the listeners know the new state.
  @Override
  public void start(long key, byte keyPart, Consumer<TaskState<ApplicationRef>> callback) {
    TaskSource<ApplicationRef> sign = this.context.signInSilently(null, this.source).get();
    sign.start();
    runTask(new SourceTask(this, sign, true, null), key);
    sign.whenDone(state -> {
      fireState();
      callback.accept(state);
    });
  }

  private void fireState() {
    SessionState state = getState();
    this.listeners.forEach(listener -> listener.stateChanged(state));
    this.stateListeners.forEach(listener -> listener.accept(state));
  }

  @Override
  public void addListener(long key, byte keyPart, BaseTask.Listener listener) {
    this.taskListeners.add(listener);
    if (this.task != null) {
      this.task.addListener(listener);
      listener.onStart(this.task, key);
    }
  }

  @Override
  public void addStateListener(long key, Consumer<SessionState> listener, byte keyPart) {
    this.stateListeners.add(listener);
  }

  @Override
  public void finish(boolean cancelled, TaskState<ApplicationRef> state, long key) {
    this.taskListeners.forEach(listener -> listener.onFinished(key, cancelled, (byte) 0));
    fireState();
  }

  @Override
  public CompletableFuture<List<n>> providersFuture() {
    return this.context.fetchAccounts();
  }

  // Signs in on a background thread; the task listeners see it start, run and end, then the state listeners the state.
  @Override
  public void selectProvider(long key, n provider) {
    AuthSession session = new AuthSession(this, () -> this.context.signIn(provider, this.source).get());
    runTask(session, key);
    session.start(key);
  }

  // Makes the task the current one: its listeners are the model's, told it is there; its end is told as a state.
  private void runTask(BaseTask task, long key) {
    this.task = task;
    this.taskListeners.forEach(task::addListener);
    task.addListener(new BaseTask.Listener() {
      @Override
      public void onStart(BaseTask started, long startKey) {
      }

      @Override
      public void onProgress(long progressKey, byte keyPart, TaskState<ApplicationRef> state) {
      }

      @Override
      public void onFinished(long finishKey, boolean cancelled, byte keyPart) {
        fireState();
      }
    });
    this.taskListeners.forEach(listener -> listener.onStart(task, key));
  }

  @Override
  public ApplicationRef getApplication() {
    return this.context.getState();
  }

  @Override
  public void invalidate() {
    this.context.logout();
    fireState();
  }
}
