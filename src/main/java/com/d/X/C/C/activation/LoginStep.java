package com.d.X.C.C.activation;

import com.app.plugin.license.auth.LoginData;

/**
 * The sign-in page: it holds the account's sign-in state and reports when the user is through.
 */
public class LoginStep extends WizardStep {
   public LoginStep(LoginData loginData) {
      set(BaseFlow.LOGIN_INFO, new LoginInfo(loginData.getStatus(), false, null), 0);
   }

   public void complete(int high, byte mid, int low) {
      set(FlowKey.STEP_EVENT, new StepEvent(), 0);
   }
}
