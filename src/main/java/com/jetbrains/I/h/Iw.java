package com.jetbrains.I.h;

import com.app.ide.account.resolve.Dispatcher;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The account service's settings: the server's address, the client's name and the client's key file.
 */
public final class Iw {
    private Iw() {
    }

    public static String H(long key) throws IOException {
        return Dispatcher.serverUrl();
    }

    public static String h(long key, byte salt) {
        return System.getProperty("account.client.id");
    }

    public static String T(long key, byte salt) throws IOException {
        String file = System.getProperty("account.client.key");
        if (file == null) {
            throw new IOException("No client key file is set (account.client.key)");
        }
        return Files.readString(Path.of(file)).trim();
    }
}
