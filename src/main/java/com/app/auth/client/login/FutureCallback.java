/*
 * Adapts a sign-in callback to a CompletableFuture, so a caller can pass it to EventSink.start and
 * wait on the future for the final state.
 */
package com.app.auth.client.login;

import com.app.ide.account.resolve.TaskState;
import com.I.H.H.notify.ApplicationRef;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

/**
 * Completes a future with the outcome of a sign-in.
 */
final class FutureCallback implements Consumer<TaskState<ApplicationRef>> {
  private final CompletableFuture<TaskState<ApplicationRef>> future;

  FutureCallback(CompletableFuture<TaskState<ApplicationRef>> future) {
    this.future = future;
  }

  @Override
  public void accept(TaskState<ApplicationRef> state) {
    // Only the first complete takes effect; later calls return false and leave that state.
    this.future.complete(state);
  }
}
