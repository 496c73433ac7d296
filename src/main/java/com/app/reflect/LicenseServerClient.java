package com.app.reflect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

/**
 * Makes the calls to a product's licence server, tries a call again when its check asks for it, remembers the
 * login each product is waiting for, and forgets a product's server on disconnect.
 */
public class LicenseServerClient {
   private static final int ATTEMPTS = 2;
   private final Map<String, AuthorizationTask> logins = new ConcurrentHashMap<>();
   private final boolean debug;

   public LicenseServerClient(boolean debug) {
      this.debug = debug;
   }

   /** One call to the server, given the extra request headers. */
   public interface Call<R> {
      R send(Map<String, String> headers, boolean debug) throws Exception;
   }

   public <R> R execute(String productCode, Call<R> call, ResponseCheck<? super R> check) throws Exception {
      R response = null;
      Exception error = null;
      for (int attempt = 0; attempt < ATTEMPTS; attempt++) {
         try {
            response = call.send(Map.of(), debug);
            error = null;
         } catch (Exception e) {
            response = null;
            error = e;
         }
         if (!check.check(response, error)) {
            break;
         }
      }
      if (error != null) {
         throw error;
      }
      return response;
   }

   /** Starts the login the server asked for; it stays pending until the user has logged in at the address. */
   public AuthorizationTask beginLogin(String productCode, String loginUrl, String clientId, String requestId, boolean inBrowser,
                                       String userName, String password, Consumer<ProgressListener> progressListener,
                                       ConsentMode mode, Map<?, ?> headers) {
      AuthorizationTask task = new AuthorizationTask(loginUrl);
      logins.put(productCode, task);
      return task;
   }

   public void forget(String productCode) {
      if (productCode == null) {
         return;
      }
      AuthorizationTask login = logins.remove(productCode);
      if (login != null) {
         login.cancel(false);
      }
   }
}
