/*
 * Holds one sign-in whose outcome completes the inherited future through a login function that
 * takes an optional token. start runs the function with a null token on the application's
 * executor, and create returns a callable that runs it with a pasted token. Both go through
 * complete, where only the first completion is kept. map builds a second source that shares the
 * login path and follows this one's outcome.
 */
package com.app.ide.account.resolve;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import com.intellij.util.concurrency.AppExecutorUtil;
import org.jetbrains.annotations.Nullable;

/**
 * One sign-in: start runs it through the browser or a provider, create makes the work that signs in with a
 * pasted token. Its value is the outcome of whichever ends first; a source made with an outcome is already done.
 */
public class TaskSource<T> extends PluginMouseListener<TaskState<T>> {
    private final @Nullable Function<String, TaskState<T>> login;
    private final @Nullable String name;

    public TaskSource(@Nullable TaskState<T> state, @Nullable Function<String, TaskState<T>> login) {
        this(state, login, null);
    }

    public TaskSource(@Nullable TaskState<T> state, @Nullable Function<String, TaskState<T>> login, @Nullable String name) {
        super(state == null ? new CompletableFuture<>() : CompletableFuture.completedFuture(state));
        this.login = login;
        this.name = name;
    }

    public @Nullable String getName() {
        return this.name;
    }

    public boolean isReady() {
        // A source built with an outcome, or without a login function, is never ready.
        return this.login != null && !this.future.isDone();
    }

    public void start() {
        if (isReady()) {
            CompletableFuture.runAsync(() -> complete(null), AppExecutorUtil.getAppExecutorService());
        }
    }

    public Callable<TaskState<T>> create(String token) throws TaskException {
        if (token == null || token.isEmpty()) {
            throw new TaskException("The token is empty");
        }
        // Checked only when the callable is made; if the other path finishes first, the callable
        // still runs the login, but its state does not replace the outcome.
        if (!isReady()) {
            throw new TaskException("The sign-in has ended");
        }
        return () -> complete(token);
    }

    private TaskState<T> complete(@Nullable String token) {
        TaskState<T> state = this.login.apply(token);
        // CompletableFuture.complete keeps only the first value, so a later state is returned to
        // its caller but not stored.
        this.future.complete(state);
        return state;
    }

    public <R> TaskSource<R> map(Function<? super T, ? extends R> mapper) {
        // The mapped login completes this source too, and the next line forwards this source's
        // outcome, so either path completes the mapped one.
        TaskSource<R> mapped = new TaskSource<>(null, this.login == null ? null : token -> complete(token).map(mapper), this.name);
        this.future.thenAccept(state -> mapped.future.complete(state.map(mapper)));
        return mapped;
    }
}
