package com.app.ide.account.resolve;

import java.util.function.Function;

import org.jetbrains.annotations.Nullable;

/**
 * A step of a sign-in: the running step, or the outcome (its value, or the error that ended it; neither when
 * nothing came of it).
 */
public final class TaskState<T> {
    private final T value;
    private final Throwable error;
    private final boolean running;

    private TaskState(T value, Throwable error, boolean running) {
        this.value = value;
        this.error = error;
        this.running = running;
    }

    public static <T> TaskState<T> running() {
        return new TaskState<>(null, null, true);
    }

    public static <T> TaskState<T> of(T value) {
        return new TaskState<>(value, null, false);
    }

    public static <T> TaskState<T> empty() {
        return new TaskState<>(null, null, false);
    }

    public static <T> TaskState<T> failure(Throwable error) {
        return new TaskState<>(null, error, false);
    }

    public @Nullable T getValue() {
        return this.value;
    }

    // The error's message, shown again when the sign-in is retried.
    public @Nullable String getHint() {
        return this.error == null ? null : this.error.getMessage();
    }

    public boolean isSuccess() {
        return this.error == null && this.value != null;
    }

    // True for the step reported when a sign-in starts: the task goes on after it.
    public boolean isFinished() {
        return this.running;
    }

    public <R> TaskState<R> map(Function<? super T, ? extends R> mapper) {
        return new TaskState<>(this.value == null ? null : mapper.apply(this.value), this.error, this.running);
    }
}
