package com.d.X.C.C.activation;

/**
 * The outcomes of an activation or trial request as the wizard records them.
 */
final class LoginInfoFactory {
   private LoginInfoFactory() {
   }

   static LoginInfo pending() {
      return new LoginInfo(null, true, null);
   }

   static LoginInfo of(Object result) {
      return new LoginInfo(null, false, result);
   }
}
