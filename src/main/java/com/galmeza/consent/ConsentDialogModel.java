package com.galmeza.consent;

import com.app.reflect.ConsentMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The account session a consent is asked under: logged in while it has the account, and who is told when it ends.
 */
public class ConsentDialogModel implements Client {
   private final ConsentMode mode;
   private final List<Runnable> listeners = new CopyOnWriteArrayList<>();
   private volatile String accountId;

   public ConsentDialogModel(String accountId, ConsentMode mode) {
      this.accountId = accountId;
      this.mode = mode;
   }

   @Override
   public LoginState getLoginState() {
      return accountId == null ? LoginState.LOGGED_OUT : LoginState.LOGGED_IN;
   }

   @Override
   public String getUserId() {
      return accountId;
   }

   @Override
   public void reset() {
      accountId = null;
      listeners.forEach(Runnable::run);
   }

   @Override
   public void subscribe(Runnable listener, long key) {
      listeners.add(listener);
   }
}
