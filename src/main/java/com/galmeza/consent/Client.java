package com.galmeza.consent;

/**
 * The user's account session as the licence views see it: the login state, the user, and who is told of changes.
 */
public interface Client {
   LoginState getLoginState();

   String getUserId();

   /** Drops the session, as after the server refused it. */
   void reset();

   void subscribe(Runnable listener, long key);
}
