/*
 * Sends form-encoded POST requests to the account server to refresh an access token, run or redeem
 * a sign-in, and revoke a refresh token. Every request goes through post, which reads the server
 * address at call time, encodes the form with encode and turns a non-2xx status into an
 * IOException. exchange and revoke send at once on the application's executor, while startAuth
 * only packages its request into a TaskSource whose login function runs when that source is
 * started or given a pasted token.
 */
package com.app.ide.account.resolve;

import com.app.sdk.core.resolve.AuthResponse;
import com.intellij.ide.BrowserUtil;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.I.h.n;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import org.jetbrains.annotations.Nullable;

/**
 * Talks to the account (sign-in) server, whose address the setting account.server.url gives.
 */
public class Dispatcher {
    public static final String SERVER_PROPERTY = "account.server.url";

    /**
     * One client is shared by every request this dispatcher sends.
     */
    private final HttpClient client = HttpClient.newHttpClient();

    // A fresh access token for the refresh token, or null when the server gives none.
    public PluginMouseListener<String> exchange(String accessToken, String refreshToken) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("client_token", accessToken);
        form.put("refresh_token", refreshToken);
        // An IOException, including one for a missing server address, yields null, but an
        // unchecked exception fails the future, so get then throws.
        return new PluginMouseListener<>(CompletableFuture.supplyAsync(() -> {
            try {
                AuthResponse response = AuthResponse.create(post("token", form), null, null);
                return response == null ? null : response.getAccessToken();
            } catch (IOException e) {
                return null;
            }
        }, AppExecutorUtil.getAppExecutorService()));
    }

    // A sign-in: started, it opens the browser when interactive and waits for the server; given a pasted
    // token, it has the server redeem that. Its token goes to onResult.
    public TaskSource<AuthResponse> startAuth(String accessToken, String user, String organization, String license,
                                              boolean interactive, String tokenRef, @Nullable n account,
                                              Consumer<AuthResponse> onResult, LicenseSource source) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("client_token", accessToken);
        form.put("user", user);
        form.put("organization", organization);
        form.put("license", license);
        form.put("state", tokenRef);
        // Null entries such as a missing provider stay in the map, but encode drops them, so the
        // server gets no provider field at all.
        form.put("provider", account == null ? null : account.getName());
        form.put("source", source.name());
        // Nothing is sent here: the function runs once per start or pasted token, with a null
        // token when started.
        return new TaskSource<>(null, (token) -> {
            try {
                // A copy, so the shared form never keeps a token between runs.
                Map<String, String> request = new LinkedHashMap<>(form);
                request.put("token", token);
                // The browser URL carries the form without the token; the post below then blocks
                // until the server answers the sign-in.
                if (token == null && interactive) {
                    BrowserUtil.browse(serverUrl() + "/login?" + encode(form));
                }
                AuthResponse response = AuthResponse.create(post("auth", request), null, null);
                if (response == null) {
                    return TaskState.failure(new IOException("The account server sent no token"));
                }
                // onResult sees the response before the task's own state is returned.
                onResult.accept(response);
                return TaskState.of(response);
            } catch (IOException | RuntimeException e) {
                return TaskState.failure(e);
            }
        }, account == null ? null : account.getName());
    }

    public void revoke(@Nullable String refreshToken) {
        if (refreshToken == null) {
            return;
        }
        Map<String, String> form = Map.of("refresh_token", refreshToken);
        // The caller is not told whether the server accepted the revocation.
        CompletableFuture.runAsync(() -> {
            try {
                post("revoke", form);
            } catch (IOException ignored) {
                // the session is gone here whatever the server says
            }
        }, AppExecutorUtil.getAppExecutorService());
    }

    private String post(String path, Map<String, String> form) throws IOException {
        HttpRequest request = HttpRequest.newBuilder(URI.create(serverUrl() + "/" + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(encode(form)))
                .build();
        try {
            HttpResponse<String> response = this.client.send(request, HttpResponse.BodyHandlers.ofString());
            // Integer division keeps only the status class: 204 gives 2 and passes, while 302
            // gives 3 and 404 gives 4, and both throw.
            if (response.statusCode() / 100 != 2) {
                throw new IOException("The account server refused the request: " + response.statusCode());
            }
            return response.body();
        } catch (InterruptedException e) {
            // Restores the interrupt flag before wrapping, so callers up the stack still see the
            // interruption.
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
    }

    /** The account server's address, from the setting account.server.url. */
    public static String serverUrl() throws IOException {
        // Read on every call, so a changed property takes effect on the next request.
        String url = System.getProperty(SERVER_PROPERTY);
        if (url == null) {
            throw new IOException("No account server is set (" + SERVER_PROPERTY + ")");
        }
        return url;
    }

    private static String encode(Map<String, String> form) {
        StringJoiner joiner = new StringJoiner("&");
        form.forEach((name, value) -> {
            // Null values are skipped, and only values are encoded in UTF-8: user "a b" with
            // provider null gives user=a+b.
            if (value != null) {
                joiner.add(name + "=" + URLEncoder.encode(value, StandardCharsets.UTF_8));
            }
        });
        return joiner.toString();
    }
}
