package com.app.auth.client.login;

import com.app.ide.account.resolve.LicenseSource;
import com.app.ide.account.resolve.StartupContext;
import com.app.ide.account.resolve.TaskSource;
import com.app.ide.account.resolve.TaskState;
import com.I.H.H.notify.ApplicationRef;
import com.jetbrains.I.h.n;
import com.plugin.licensing.core.login.LoginListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * The login model over the account session: it runs the sign-in and tells its listeners each change.
 */
public class EventImpl implements EventSink {
  private final StartupContext context;
  private final LicenseSource source;
  private final List<LoginListener> listeners = new CopyOnWriteArrayList<>();
  private volatile List<n> accounts = List.of();
  private boolean useBackground;
  private String presetLogin;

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
    this.useBackground = useBackground;
    this.presetLogin = presetLogin;
  }

  // Starts a sign-in; its outcome goes to the callback once the listeners know the new state.
  @Override
  public void start(long key, byte keyPart, Consumer<TaskState<ApplicationRef>> callback) {
    TaskSource<ApplicationRef> sign = this.context.signInSilently(null, this.source).get();
    sign.start();
    sign.whenDone(state -> {
      fireState();
      callback.accept(state);
    });
  }

  private void fireState() {
    SessionState state = getState();
    this.listeners.forEach(listener -> listener.stateChanged(state));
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
