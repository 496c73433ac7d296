package com.galmeza.consent;

import com.app.ide.account.resolve.TaskState;
import com.d.X.C.license.ConsentData;
import com.I.H.H.notify.ApplicationRef;
import com.jetbrains.I.h.n;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

/**
 * The user's account session as the licence views see it: the login state, the user, and who is told of changes.
 */
public interface Client {
   LoginState getLoginState();

   String getUserId();

   /** Who the user is, as the account tells it. */
   ConsentData getConsentData();

   /** Drops the session, as after the server refused it. */
   void reset();

   void subscribe(Runnable listener, long key);

   /** Told of the sign-in tasks the session runs: which starts, its steps and its end. */
   void addListener(BaseTask.Listener listener, long key);

   void addStateListener(int keyHigh, byte keyMiddle, Consumer<LoginState> listener, int keyLow);

   /** Ends the sign-in under way: the task listeners are told it ended, the state listeners the state. */
   void resetLogin(long key, boolean cancelled, TaskState<ApplicationRef> state);

   /** The account providers one can sign in through. */
   CompletableFuture<List<n>> fetchProviders();

   /** Signs in through the provider, or through the browser when there is none. */
   void selectProvider(n provider, long key);
}
