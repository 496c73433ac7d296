package com.I.H.H.resolve;

/**
 * The application's registry while the licence service runs.
 */
final class GlobalRegistry {
}
