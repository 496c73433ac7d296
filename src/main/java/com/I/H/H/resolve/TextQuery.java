package com.I.H.H.resolve;

/**
 * Asks a {@link LicenseCheck} for the text of the payload that names the account.
 */
public final class TextQuery {
}
