/*
 * Immutable value in one of three states: loading, loaded with a possibly null value, or failed
 * with an error. The factories build exactly one state each, while the package constructor can mix
 * them, for example a loading state that already carries an info action. The extra info action
 * only runs on request and takes no part in equality.
 */
package com.d.X.C.C.activation;

import com.galmeza.consent.LoginState;

import java.util.Objects;

/**
 * A value the dialogs wait for: still loading, loaded (possibly null), or failed. A loaded value may carry the page
 * that tells more about it.
 */
public class LicenseInfo<T> {
   private final boolean loading;
   private final T value;
   private final Throwable error;
   private final Runnable info;

   LicenseInfo(boolean loading, T value, Throwable error, Runnable info) {
      this.loading = loading;
      this.value = value;
      this.error = error;
      this.info = info;
   }

   public static <T> LicenseInfo<T> loading() {
      return new LicenseInfo<>(true, null, null, null);
   }

   public static <T> LicenseInfo<T> of(T value) {
      return new LicenseInfo<>(false, value, null, null);
   }

   public static <T> LicenseInfo<T> of(T value, Runnable info) {
      return new LicenseInfo<>(false, value, null, info);
   }

   public static <T> LicenseInfo<T> failed(Throwable error) {
      return new LicenseInfo<>(false, null, error, null);
   }

   public boolean isLoading() {
      return loading;
   }

   /**
    * Same flag as isLoading under another name.
    */
   public boolean isInProgress() {
      return loading;
   }

   /**
    * Also the loading flag.
    */
   public boolean isActive() {
      return loading;
   }

   public boolean isError() {
      return error != null;
   }

   public T getValue() {
      return value;
   }

   /**
    * Unchecked cast: throws ClassCastException unless the value is a LoginState or null.
    */
   public LoginState getLoginState() {
      return (LoginState) value;
   }

   /**
    * Does nothing when no info action was given.
    */
   public void openInfo() {
      if (info != null) {
         info.run();
      }
   }

   @Override
   public boolean equals(Object o) {
      // The info action is left out, so a loading state with an action equals loading(); type
      // arguments are not compared either, so of(null) equals of(null) of any type.
      return o instanceof LicenseInfo && loading == ((LicenseInfo<?>) o).loading
         && Objects.equals(value, ((LicenseInfo<?>) o).value) && Objects.equals(error, ((LicenseInfo<?>) o).error);
   }

   @Override
   public int hashCode() {
      // Hashes the same three fields as equals, keeping the two consistent.
      return Objects.hash(loading, value, error);
   }
}
