package com.app.reflect;

/**
 * The licence server refused the request; the message is the server's.
 */
public class ClientException extends Exception {
   public ClientException(String message) {
      super(message);
   }
}
