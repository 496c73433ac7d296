package com.app.reflect;

/**
 * Which login a consent or sign-in is asked for: the floating licence server's, or another.
 */
public enum ConsentMode {
   FLS,
   OTHER
}
