package com.I.H.H.resolve;

/**
 * A licence notice that is only a text (the licence is in its grace period or past it).
 */
public record MessageNotice(String message) implements NotificationNotice {
}
