package com.jetbrains.crypto.rsa;

import com.app.plugin.core.AppContext;

/**
 * The flow flags of the RSA engine: set, so that it takes the path that does the work.
 */
final class ContextHolder {
    private static AppContext[] flow = new AppContext[0];

    private ContextHolder() {
    }

    static AppContext[] get() {
        return flow;
    }

    static void set(AppContext[] value) {
        flow = value;
    }
}
