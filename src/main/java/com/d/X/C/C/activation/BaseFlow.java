package com.d.X.C.C.activation;

import com.app.plugin.core.LicenseContext;
import com.app.plugin.license.auth.LoginData;
import com.app.plugin.license.ui.FlowMode;
import com.app.plugin.license.ui.VendorInfo;

import java.text.MessageFormat;
import java.util.Arrays;

/**
 * A licence flow: the page shown, the back action it offers, the account's sign-in state and the errors it reports.
 */
public class BaseFlow extends StateHolder {
   /** The page shown, a {@link WizardStep}. */
   public static final StateKey CURRENT_STEP = new StateKey("currentStep");
   /** What the back button does on the page shown, a {@link Runnable}; null where there is no way back. */
   public static final StateKey BACK_ACTION = new StateKey("backAction");
   /** The account's sign-in state, a {@link LoginInfo}. */
   public static final StateKey LOGIN_INFO = new StateKey("loginInfo");

   private final FlowMode mode;

   public BaseFlow(LicenseContext context, VendorInfo vendor, long key, LoginData loginData, FlowMode mode) {
      this.mode = mode;
      set(LOGIN_INFO, new LoginInfo(loginData.getStatus(), false, null), key);
   }

   public FlowMode getMode() {
      return mode;
   }

   /** Sets the key to the error the message tells, with the arguments put in. */
   public void reportError(long seed, StateKey key, String message, MessageArg[] args) {
      Object[] values = Arrays.stream(args).map(arg -> arg.value).toArray();
      set(key, new ErrorInfo(values.length == 0 ? message : MessageFormat.format(message, values)), seed);
   }
}
