package com.app.auth.client.login;

import com.app.ide.account.resolve.TaskState;
import com.I.H.H.notify.ApplicationRef;
import com.jetbrains.I.h.n;
import com.plugin.licensing.core.login.LoginListener;

import java.util.List;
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
}
