package com.app.sdk.core.resolve;

import com.I.H.H.notify.ApplicationRef;

/**
 * The account session a refresh token (a JWT) carries.
 */
final class SessionImpl extends ApplicationRef {
  SessionImpl(String subject, String refreshToken, String audience, String scope, String nonce) {
    super(subject, refreshToken);
  }
}
