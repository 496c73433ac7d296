// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.openapi.diagnostic;

import java.util.logging.Level;

public class Logger {
   private final java.util.logging.Logger log;

   private Logger(String category) {
      log = java.util.logging.Logger.getLogger(category);
   }

   public static Logger getInstance(Class<?> type) {
      return new Logger(type.getName());
   }

   public static Logger getInstance(String category) {
      return new Logger(category);
   }

   public void info(String message) {
      log.info(message);
   }

   public void debug(Throwable t) {
      log.log(Level.FINE, String.valueOf(t), t);
   }

   public void warn(String message, Throwable t) {
      log.log(Level.WARNING, message, t);
   }

   public void error(String message, Throwable t) {
      log.log(Level.SEVERE, message, t);
   }

   public void error(String message) {
      log.severe(message);
   }

   public void error(Throwable t) {
      log.log(Level.SEVERE, String.valueOf(t), t);
   }
}
