package com.I.H.H.notify;

/**
 * The sign-in side of a listener list; the list's builder is reached through the keyed lookup.
 */
final class AuthProvider {
}
