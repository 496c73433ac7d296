package com.jetbrains.security.cert;

/**
 * A certificate chain that does not lead to the trusted root, or a link whose signature or key fails.
 */
public class ValidationException extends Exception {
    public ValidationException(CertificateVerifier verifier, String message) {
        super(message);
    }
}
