package com.jetbrains.escape;

/**
 * What a certificate check works from: the trusted root certificate and its revocation list (both DER or PEM bytes),
 * or, for a signature check, the name of the digest the signature algorithm uses.
 */
public class CertificateData {
	public final Object certificate;
	public final Object revocationList;
	public final String digest;

	public CertificateData(byte[] certificate, byte[] revocationList) {
		this.certificate = certificate;
		this.revocationList = revocationList;
		this.digest = null;
	}

	CertificateData(String digest) {
		this.certificate = null;
		this.revocationList = null;
		this.digest = digest;
	}
}
