package com.app.sdk.core.resolve;

import com.I.H.H.notify.ApplicationRef;

/**
 * The account session a refresh token (a JWT) carries.
 */
final class SessionImpl extends ApplicationRef {
  private final String audience;
  private final String scope;
  private final String nonce;

  SessionImpl(String subject, String refreshToken, String audience, String scope, String nonce) {
    super(subject, refreshToken);
    this.audience = audience;
    this.scope = scope;
    this.nonce = nonce;
  }

  public String getAudience() {
    return audience;
  }

  public String getScope() {
    return scope;
  }

  public String getNonce() {
    return nonce;
  }
}
