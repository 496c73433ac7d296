/*
 * Checks that LicenseActionsImpl passes the login events of an EventSink on to subscribers only
 * while their subscriptions are open. The nested Sink keeps the LoginListeners it is given and
 * ignores every key argument. Its fire method hands a state to each kept listener, and its other
 * members do nothing or return fixed values. The test subscribes twice and fires three states
 * around the two close calls. It then checks what each consumer received and that no listener is
 * left with the sink.
 */
package com.I.H.H.notify;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.app.auth.client.login.EventSink;
import com.app.auth.client.login.SessionState;
import com.app.ide.account.resolve.TaskState;
import com.jetbrains.I.h.n;
import com.plugin.core.service.task.BaseTask;
import com.plugin.licensing.core.login.LoginListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

class LicenseActionsImplTest {
   static final class Sink implements EventSink {
      /**
       * A CopyOnWriteArrayList lets a listener be added or removed while fire is iterating over
       * the list, without a ConcurrentModificationException.
       */
      final List<LoginListener> listeners = new CopyOnWriteArrayList<>();
      final List<n> providers = List.of(new n("GitHub"));

      public SessionState getState() {
         return SessionState.LOGGED_OUT;
      }

      public void addListener(LoginListener listener, long key) {
         listeners.add(listener);
      }

      /**
       * The listener is removed by equality alone, whatever key it was added with.
       */
      public void removeListener(long key, LoginListener listener) {
         listeners.remove(listener);
      }

      public void refresh(long key, n account) {
      }

      public List<n> getPlugins() {
         return providers;
      }

      public void setLoginOptions(boolean useBackground, String presetLogin, long key) {
      }

      public void start(long key, byte keyPart, Consumer<TaskState<ApplicationRef>> callback) {
      }

      public ApplicationRef getApplication() {
         return null;
      }

      public void invalidate() {
      }

      public void addListener(long key, byte keyPart, BaseTask.Listener listener) {
      }

      public void addStateListener(long key, Consumer<SessionState> listener, byte keyPart) {
      }

      public void finish(boolean cancelled, TaskState<ApplicationRef> state, long key) {
      }

      public CompletableFuture<List<n>> providersFuture() {
         return null;
      }

      public void selectProvider(long key, n provider) {
      }

      void fire(SessionState state) {
         listeners.forEach(l -> l.stateChanged(state));
      }
   }

   @Test
   void subscriptionsForwardLoginChangesUntilClosed() {
      Sink sink = new Sink();
      LicenseActionsImpl actions = new LicenseActionsImpl(sink);
      List<Object> states = new ArrayList<>();
      List<Object> providers = new ArrayList<>();
      EventTypes.Subscription subscription = actions.subscribe(1L, (byte) 2, states::add);
      EventTypes.Subscription once = actions.subscribeOnce(3L, providers::add);

      sink.fire(SessionState.LOGGED_IN);
      subscription.close();
      sink.fire(SessionState.LOGGED_OUT);
      once.close();
      sink.fire(SessionState.LOGGED_IN);

      // Only the first fire reaches states, because the second and third come after close. The
      // sink's LOGGED_OUT from getState is also never passed to this consumer.
      assertEquals(List.of(SessionState.LOGGED_IN), states);
      // The subscribeOnce consumer receives a list equal to the sink's providers twice, and
      // nothing after its own close.
      assertEquals(List.of(sink.providers, sink.providers), providers);
      // Closing both subscriptions leaves the sink with no listener.
      assertEquals(0, sink.listeners.size());
   }
}
