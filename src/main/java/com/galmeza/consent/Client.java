package com.galmeza.consent;

import com.d.X.C.license.ConsentData;

/**
 * The user's account session as the licence views see it: the login state, the user, and who is told of changes.
 */
public interface Client {
   LoginState getLoginState();

   String getUserId();

   /** Who the user is, as the account tells it. */
   ConsentData getConsentData();

   /** Drops the session, as after the server refused it. */
   void reset();

   void subscribe(Runnable listener, long key);
}
