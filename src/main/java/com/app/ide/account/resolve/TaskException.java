package com.app.ide.account.resolve;

/**
 * A sign-in that cannot start with what it was given.
 */
public class TaskException extends Exception {
    public TaskException(String message) {
        super(message);
    }
}
