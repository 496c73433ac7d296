package com.app.auth.client.login;

import com.app.ide.account.resolve.TaskState;
import com.I.H.H.notify.ApplicationRef;
import com.jetbrains.I.h.n;
import com.plugin.core.service.task.BaseTask;
import com.plugin.licensing.core.login.LoginListener;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

/**
 * The model behind a login dialog: its sign-in, its state and who listens to it.
 */
public interface EventSink {
  SessionState getState();

  void addListener(LoginListener listener, long key);

  void removeListener(long key, LoginListener listener);

  void refresh(long key, n account);

  List<n> getPlugins();

  void setLoginOptions(boolean useBackground, String presetLogin, long key);

  void start(long key, byte keyPart, Consumer<TaskState<ApplicationRef>> callback);

  /** The account signed in, as the session holds it. */
  ApplicationRef getApplication();

  /** The account server refused the session: it is signed out. */
  void invalidate();

  /** Told of the sign-in tasks the model runs: which starts, its steps and its end. */
  void addListener(long key, byte keyPart, BaseTask.Listener listener);

  void addStateListener(long key, Consumer<SessionState> listener, byte keyPart);

  /** Ends the sign-in under way: the task listeners are told it ended, the state listeners the state. */
  void finish(boolean cancelled, TaskState<ApplicationRef> state, long key);

  /** The account providers one can sign in through. */
  CompletableFuture<List<n>> providersFuture();

  /** Signs in through the provider, or through the browser when there is none. */
  void selectProvider(long key, n provider);
}
