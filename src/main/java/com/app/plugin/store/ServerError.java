package com.app.plugin.store;

/**
 * The account server answered with an error; the session it was asked under is no longer good.
 */
public class ServerError extends Exception {
   public ServerError(String message) {
      super(message);
   }
}
