package com.app.reflect;

/**
 * A licence that could not be stored or checked.
 */
public class GuardException extends Exception {
   public GuardException(String message, Throwable cause) {
      super(message, cause);
   }
}
