package com.app.reflect;

/**
 * Told how a licence-server login goes on.
 */
public interface ProgressListener {
   void onProgress(String message);
}
