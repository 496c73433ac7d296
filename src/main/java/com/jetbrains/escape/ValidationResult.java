package com.jetbrains.escape;

import java.security.cert.X509Certificate;

/**
 * The outcome of a certificate chain check: the certificate that passed it.
 */
public class ValidationResult {
	public final X509Certificate certificate;

	private ValidationResult(X509Certificate certificate) {
		this.certificate = certificate;
	}

	public static ValidationResult fromCertificate(X509Certificate certificate) {
		return new ValidationResult(certificate);
	}
}
