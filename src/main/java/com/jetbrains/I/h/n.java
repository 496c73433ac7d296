package com.jetbrains.I.h;

/**
 * An account provider the sign-in can go through.
 */
public final class n {
    private final String name;

    public n(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
