package com.jetbrains.escape;

/**
 * The kinds of key a licence-server response signature may be checked against.
 */
public enum J {
   w
}
