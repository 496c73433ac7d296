/*
 * Posts licence requests for the context's product to the account server and turns the reply into
 * an ActivationResult future; activate and startTrial both go through request, which builds the
 * address from the server, path, vendor code and product code.
 */
package com.app.plugin.license.ui;

import com.app.client.model.ActivationResult;
import com.app.ide.account.resolve.Dispatcher;
import com.app.plugin.core.LicenseContext;
import com.app.plugin.core.LicenseException;
import com.app.plugin.license.auth.LoginData;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Asks the account server, whose address the setting account.server.url gives, for the signed-in user's licence of a
 * product (with the licence codes to use) or for a trial of it.
 */
public class LicenseActivator {
   private final LoginData loginData;
   private final VendorInfo vendor;
   private final LicenseContext context;

   public LicenseActivator(LoginData loginData, VendorInfo vendor, LicenseContext context) {
      this.loginData = loginData;
      this.vendor = vendor;
      this.context = context;
   }

   public CompletableFuture<ActivationResult> activate(long key, List<String> codes) {
      // The codes are sent as the body joined by commas, e.g. [A, B] becomes A,B; an empty list
      // sends an empty body.
      return request("/activate", String.join(",", codes));
   }

   public CompletableFuture<ActivationResult> startTrial(long key) {
      // A trial request sends no codes.
      return request("/trial", "");
   }

   private CompletableFuture<ActivationResult> request(String path, String codes) {
      String server;
      try {
         server = Dispatcher.serverUrl();
      } catch (IOException e) {
         // If the server address cannot be read, the future fails with a LicenseException instead
         // of the method throwing.
         return CompletableFuture.failedFuture(new LicenseException(e.getMessage()));
      }
      HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(server + path + "?vendor=" + vendor.getCode()
            + "&product=" + context.getProductCode()))
         .POST(HttpRequest.BodyPublishers.ofString(codes));
      // Without a token the request is sent with no Authorization header.
      if (loginData.getToken() != null) {
         request.header("Authorization", "Bearer " + loginData.getToken());
      }
      // Any 2xx status, e.g. 204, yields the body as the result; any other status fails the future
      // with a LicenseException naming the status.
      return HttpClient.newHttpClient().sendAsync(request.build(), HttpResponse.BodyHandlers.ofString())
         .thenCompose(response -> response.statusCode() / 100 == 2
            ? CompletableFuture.completedFuture(new ActivationResult(response.body()))
            : CompletableFuture.failedFuture(new LicenseException("The account server refused the request: "
               + response.statusCode())));
   }
}
