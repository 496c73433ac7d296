package com.d.X.C.C.activation;

import com.app.plugin.license.auth.LoginStatus;

import java.util.Objects;

/**
 * The account's sign-in state, or the outcome of an activation or trial request: pending, or its result (null when it
 * failed).
 */
public final class LoginInfo {
   private final LoginStatus status;
   private final boolean pending;
   private final Object result;

   LoginInfo(LoginStatus status, boolean pending, Object result) {
      this.status = status;
      this.pending = pending;
      this.result = result;
   }

   public LoginStatus getStatus() {
      return status;
   }

   @Override
   public boolean equals(Object o) {
      return o instanceof LoginInfo && status == ((LoginInfo) o).status && pending == ((LoginInfo) o).pending
         && Objects.equals(result, ((LoginInfo) o).result);
   }

   @Override
   public int hashCode() {
      return Objects.hash(status, pending, result);
   }
}
