package com.jetbrains.security.cert;

/**
 * A certificate of the chain that the revocation list names.
 */
public class RevocationException extends ValidationException {
    public RevocationException(CertificateVerifier verifier, String message) {
        super(verifier, message);
    }
}
