package com.I.H.H.notify;

import com.I.H.H.resolve.TrialLicense;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * The licence dialog's link to a licence server: looks for the server the product is set up with, and connects to a
 * server at a URL.
 */
public final class ServerConnection {
   private static final long TIMEOUT_SECONDS = 30;
   @NotNull
   private final TrialLicense source;

   public ServerConnection(@NotNull TrialLicense source) {
      this.source = source;
   }

   /** The URL of the licence server the product is set up with, or null when there is none. */
   public CompletableFuture<String> discoverServer(long keyHigh, byte keyLow) {
      return CompletableFuture.supplyAsync(() -> {
         source.prepare();
         return source.getServerUrl();
      }).orTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
   }

   /** Whether the licence server at the URL accepts the connection. */
   public CompletableFuture<Boolean> connect(@NotNull String url, long key) {
      HttpRequest request = HttpRequest.newBuilder(URI.create(url.trim())).timeout(Duration.ofSeconds(TIMEOUT_SECONDS))
            .GET().build();
      return HttpClient.newHttpClient().sendAsync(request, HttpResponse.BodyHandlers.discarding())
            .thenApply(response -> response.statusCode() / 100 == 2)
            .orTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
   }
}
