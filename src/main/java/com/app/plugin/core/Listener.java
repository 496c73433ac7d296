package com.app.plugin.core;

/**
 * Called once a load has read what it needs.
 */
public interface Listener {
   Listener NOOP = () -> {
   };

   void call();
}
