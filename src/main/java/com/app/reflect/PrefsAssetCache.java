/*
 * Holds the account server's asset lines and the cart last saved, and saveCart hands that cart to
 * the bound listener through applyLicense. loadAssetState posts the request as a form to the
 * server's /assets path and replaces the asset list with the lines of the response body.
 */
package com.app.reflect;

import com.app.ide.account.resolve.Dispatcher;
import com.app.plugin.core.Catalog;
import com.app.plugin.store.ServerError;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's licence assets as the account server last gave them, and the cart they were read for.
 */
public class PrefsAssetCache extends BoundTask {
   private final Catalog catalog;
   private final Manager manager;
   private final List<Object> assets = new ArrayList<>();
   private Cart currentAsset;

   public PrefsAssetCache(Catalog catalog, Manager manager) {
      this.catalog = catalog;
      this.manager = manager;
   }

   public Cart getCurrentAsset() {
      return currentAsset;
   }

   public void saveCart(Cart cart) {
      currentAsset = cart;
      applyLicense(cart);
   }

   public List<Object> getAssets() {
      return assets;
   }

   /** Asks the account server (the setting account.server.url) for the request; a refusal is a ServerError. */
   public void loadAssetState(PurchaseRequest request) throws ServerError, IOException, InterruptedException {
      String server = Dispatcher.serverUrl();
      // For user 7, type X and targets A and B, the form is user=7&type=X&products=A%2CB. A null
      // type leaves out the type pair, and the type is not URL-encoded.
      String form = "user=" + URLEncoder.encode(String.valueOf(request.getUserId()), StandardCharsets.UTF_8)
         + (request.getType() == null ? "" : "&type=" + request.getType())
         + "&products=" + URLEncoder.encode(String.join(",", request.getTargets().stream().map(String::valueOf).toList()),
         StandardCharsets.UTF_8);
      HttpResponse<String> response = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(server + "/assets"))
         .header("Content-Type", "application/x-www-form-urlencoded")
         .POST(HttpRequest.BodyPublishers.ofString(form))
         .build(), HttpResponse.BodyHandlers.ofString());
      // Any status outside 200 to 299 throws before the list is touched, so the old assets stay
      // after a refusal.
      if (response.statusCode() / 100 != 2) {
         throw new ServerError("The account server refused the request: " + response.statusCode());
      }
      assets.clear();
      // Each line of the body becomes one entry; an empty body gives a single empty entry.
      assets.addAll(List.of(response.body().split("\n")));
   }
}
