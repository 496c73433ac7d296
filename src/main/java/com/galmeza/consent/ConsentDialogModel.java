/*
 * Holds one LoginData, from which the login state is derived, and three listener lists.
 * selectProvider builds a browser task and a pasted-token task over one silent sign-in source and
 * hands both to the session's task listeners. It gives each task a listener of its own and starts
 * the browser task. A successful step replaces the login, and a finished task tells the state
 * listeners and then the plain listeners. reset keeps the user id, drops the token and tells the
 * plain listeners, while resetLogin tells the task listeners and then the state listeners.
 */
package com.galmeza.consent;

import com.app.auth.client.login.EventImpl;
import com.app.ide.account.resolve.LicenseSource;
import com.app.ide.account.resolve.StartupContext;
import com.app.ide.account.resolve.TaskSource;
import com.app.ide.account.resolve.TaskState;
import com.app.plugin.license.auth.LoginData;
import com.app.plugin.license.auth.LoginStatus;
import com.app.reflect.ConsentMode;
import com.d.X.C.license.ConsentData;
import com.I.H.H.notify.ApplicationRef;
import com.jetbrains.I.h.n;
import com.jetbrains.account.AccountInfoHelper;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * The account session the user last signed in with, for the kind of login it is asked for.
 */
public class ConsentDialogModel implements Client {
   /**
    * Replaced by reset and by each successful sign-in step, which can arrive on the executor
    * thread running the task.
    */
   private LoginData login;
   private final ConsentMode mode;
   /**
    * Copy-on-write lists let listeners be added while another thread is iterating them to notify.
    */
   private final List<Runnable> listeners = new CopyOnWriteArrayList<>();
   private final List<BaseTask.Listener> taskListeners = new CopyOnWriteArrayList<>();
   private final List<Consumer<LoginState>> stateListeners = new CopyOnWriteArrayList<>();

   public ConsentDialogModel(LoginData login, ConsentMode mode) {
      this.login = login;
      this.mode = mode;
   }

   /** For an account known by its id only: signed out until the user signs in. */
   public ConsentDialogModel(String accountId, ConsentMode mode) {
      this(new LoginData(accountId, null), mode);
   }

   @Override
   public LoginState getLoginState() {
      // Any status other than LOGGED_IN maps to LOGGED_OUT.
      return login.getStatus() == LoginStatus.LOGGED_IN ? LoginState.LOGGED_IN : LoginState.LOGGED_OUT;
   }

   @Override
   public ConsentData getConsentData() {
      return new ConsentData(login.getUserId(), login.getUserId());
   }

   @Override
   public String getUserId() {
      return login.getUserId();
   }

   @Override
   public void reset() {
      // The user id is kept and the token is set to null.
      login = new LoginData(login.getUserId(), null);
      listeners.forEach(Runnable::run);
   }

   @Override
   public void subscribe(Runnable listener, long key) {
      listeners.add(listener);
   }

   @Override
   public void addListener(BaseTask.Listener listener, long key) {
      taskListeners.add(listener);
   }

   @Override
   public void addStateListener(int keyHigh, byte keyMiddle, Consumer<LoginState> listener, int keyLow) {
      stateListeners.add(listener);
   }

   @Override
   public void resetLogin(long key, boolean cancelled, TaskState<ApplicationRef> state) {
      // Task listeners hear of the end first; the state listeners then get the current state,
      // which this call leaves unchanged.
      taskListeners.forEach(listener -> listener.onFinish(cancelled, key));
      stateListeners.forEach(listener -> listener.accept(getLoginState()));
   }

   @Override
   public CompletableFuture<List<n>> fetchProviders() {
      return AccountInfoHelper.findProvider().fetchAccounts();
   }

   // Signs in on the account session: through the provider (the browser when none), or with a pasted token, whichever
   // ends first. The task listeners see both tasks; a sign-in that ends signed in becomes this session's login.
   @Override
   public void selectProvider(n provider, long key) {
      StartupContext session = AccountInfoHelper.findProvider();
      EventImpl events = new EventImpl(session, LicenseSource.OTHER);
      // One TaskSource serves both tasks: the browser task starts it within its work on the
      // executor thread and returns its result.
      TaskSource<ApplicationRef> sign = session.signInSilently(provider, LicenseSource.OTHER).get();
      LogoutHandler browser = new LogoutHandler(events, () -> {
         sign.start();
         return sign.get();
      });
      // The tasks get the session's task listeners before anything starts, so the onCancel that
      // startTask fires through notifyCancelled reaches those listeners too.
      for (BaseTask task : List.of(browser, new CancellableTask(events, sign, true, null))) {
         taskListeners.forEach(task::addListener);
         task.addListener(new BaseTask.Listener() {
            @Override
            public void onCancel(long startKey, BaseTask started) {
            }

            @Override
            public void onExecute(long stepKey, TaskState<ApplicationRef> state) {
               // Only a successful step carries a value to take the user id and token from; other
               // steps leave the login unchanged.
               if (state.isSuccess()) {
                  login = new LoginData(state.getValue().getUserId(), state.getValue().getToken());
               }
            }

            @Override
            public void onFinish(boolean cancelled, long finishKey) {
               stateListeners.forEach(listener -> listener.accept(getLoginState()));
               listeners.forEach(Runnable::run);
            }
         });
         // Announces each task to the session's listeners so the screen can pick it up. Because
         // the browser task also holds those listeners, they hear about it a second time when it
         // starts.
         taskListeners.forEach(listener -> listener.onCancel(key, task));
      }
      // Only the browser task is started here; the pasted-token task runs when the screen submits
      // a token to it.
      browser.start(key);
   }
}
