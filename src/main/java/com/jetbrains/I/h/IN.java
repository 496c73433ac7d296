package com.jetbrains.I.h;

/**
 * The IDE's licence details a sign-in request carries; its readers are reached through the keyed lookup.
 */
public final class IN {
}
