/*
 * Wraps a CompletableFuture so the account code can hand on a value now or later and read it with
 * blocking get calls that throw only unchecked exceptions. The factories build one from a plain
 * value, from a future of another listener, or from a future of a value, substituting a fallback
 * on failure or null. TaskSource extends it and completes the shared future itself.
 */
package com.app.ide.account.resolve;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * A value the account session hands on later; get waits for it and throws unchecked.
 */
public class PluginMouseListener<T> {
    /**
     * Package-private so TaskSource and the factories here can complete or chain the same future.
     */
    final CompletableFuture<T> future;

    PluginMouseListener(CompletableFuture<T> future) {
        this.future = future;
    }

    public static <T> PluginMouseListener<T> wrap(T value) {
        return new PluginMouseListener<>(CompletableFuture.completedFuture(value));
    }

    // The value of the listener the future yields; the fallback when it yields none or fails.
    public static <T> PluginMouseListener<T> fromFuture(CompletableFuture<? extends PluginMouseListener<T>> future, Supplier<T> fallback) {
        // Only a failure of the outer future turns into the fallback; a failure of the listener it
        // yields passes through unchanged.
        return new PluginMouseListener<>(future.exceptionally(e -> null)
                .thenCompose(listener -> listener == null ? CompletableFuture.completedFuture(fallback.get()) : listener.future));
    }

    public static <T> PluginMouseListener<T> fromFutureOrDefault(CompletableFuture<? extends T> future, Supplier<T> fallback) {
        // Failure and a null value are treated alike: both give fallback.get().
        return new PluginMouseListener<>(future.exceptionally(e -> null).thenApply(value -> value == null ? fallback.get() : value));
    }

    @SuppressWarnings("rawtypes")
    public static <R> PluginMouseListener<TaskState<R>> mapResult(PluginMouseListener<? extends TaskState> source, Function<TaskState, TaskState<R>> mapper) {
        return new PluginMouseListener<>(source.future.thenApply(mapper));
    }

    public void whenDone(Consumer<? super T> action) {
        // The action runs only on normal completion; the returned stage is dropped, so failures
        // are not reported here.
        this.future.thenAccept(action);
    }

    public T get() {
        try {
            return this.future.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        }
    }

    public T get(long timeout, TimeUnit unit) {
        try {
            return this.future.get(timeout, unit);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        } catch (ExecutionException | TimeoutException e) {
            // Unlike get, this wraps the ExecutionException itself, and a timeout leaves the
            // future running.
            throw new IllegalStateException(e);
        }
    }
}
