package com.galmeza.consent;

import com.app.plugin.license.auth.LoginData;
import com.app.plugin.license.auth.LoginStatus;
import com.app.reflect.ConsentMode;
import com.d.X.C.license.ConsentData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The account session the user last signed in with, for the kind of login it is asked for.
 */
public class ConsentDialogModel implements Client {
   private LoginData login;
   private final ConsentMode mode;
   private final List<Runnable> listeners = new CopyOnWriteArrayList<>();

   public ConsentDialogModel(LoginData login, ConsentMode mode) {
      this.login = login;
      this.mode = mode;
   }

   /** For an account known by its id only: signed out until the user signs in. */
   public ConsentDialogModel(String accountId, ConsentMode mode) {
      this(new LoginData(accountId, null), mode);
   }

   @Override
   public LoginState getLoginState() {
      return login.getStatus() == LoginStatus.LOGGED_IN ? LoginState.LOGGED_IN : LoginState.LOGGED_OUT;
   }

   @Override
   public ConsentData getConsentData() {
      return new ConsentData(login.getUserId(), login.getUserId());
   }

   @Override
   public String getUserId() {
      return login.getUserId();
   }

   @Override
   public void reset() {
      login = new LoginData(login.getUserId(), null);
      listeners.forEach(Runnable::run);
   }

   @Override
   public void subscribe(Runnable listener, long key) {
      listeners.add(listener);
   }
}
