package com.app.reflect;

/**
 * The licence server's host could not be trusted.
 */
public class HostException extends Exception {
   public HostException(String message) {
      super(message);
   }
}
