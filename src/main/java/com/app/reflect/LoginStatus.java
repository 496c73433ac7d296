package com.app.reflect;

/**
 * How prolonging a licence-server ticket ended.
 */
public enum LoginStatus {
   OK,
   REFUSED,
   DISCONNECTED,
   VERIFICATION_FAILED
}
