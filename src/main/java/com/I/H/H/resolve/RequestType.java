package com.I.H.H.resolve;

/**
 * What a request to the account server asks for: a trial, a free licence or the account's licences.
 */
public enum RequestType {
   TRIAL, FREE, STANDARD
}
