package com.app.ide.plugin.license.impl;

/**
 * Stops a request under way.
 */
public interface CancelHandle {
   void cancel();
}
