package com.plugin.licensing.core.login;

import com.app.auth.client.login.SessionState;

/**
 * Told each time the login model's state changes.
 */
public interface LoginListener {
   void stateChanged(SessionState state);
}
