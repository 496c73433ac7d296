package com.galmeza.consent;

import com.d.X.C.license.ConsentData;

/**
 * The user's account session: whether the user is signed in, and who.
 */
public interface Client {
   LoginState getLoginState();

   ConsentData getConsentData();

   String getUserId();

   /** Ends the session, as after the account server refused it. */
   void reset();
}
