/*
 * Builds a dialog notice from a failure's message.
 */
package com.app.ide.plugin.license.impl;

import java.util.concurrent.CompletionException;

import org.jetbrains.annotations.NotNull;

/**
 * Turns a failed request into the notice the licence dialog shows.
 */
public final class Errors {
   private Errors() {
   }

   @NotNull
   public static Notice describe(@NotNull Throwable error, long key) {
      // One CompletionException layer is unwrapped; a missing or blank message falls back to the
      // class name, so an IOException with a blank message shows IOException.
      Throwable cause = error instanceof CompletionException && error.getCause() != null ? error.getCause() : error;
      String message = cause.getMessage();
      return new Notice(message == null || message.isBlank() ? cause.getClass().getSimpleName() : message);
   }
}
