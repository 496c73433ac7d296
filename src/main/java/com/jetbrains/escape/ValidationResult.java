package com.jetbrains.escape;

import java.security.cert.X509Certificate;

import com.jetbrains.i.i.ip;

/**
 * The outcome of a certificate chain check: the certificate that passed it.
 */
public class ValidationResult extends ip<X509Certificate> {
	public final X509Certificate certificate;

	private ValidationResult(X509Certificate certificate) {
		super(certificate);
		this.certificate = certificate;
	}

	public static ValidationResult fromCertificate(X509Certificate certificate) {
		return new ValidationResult(certificate);
	}
}
