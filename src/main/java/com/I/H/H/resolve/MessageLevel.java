package com.I.H.H.resolve;

/**
 * How urgent a licence notice is.
 */
public enum MessageLevel {
   ERR,
   WARN,
   INFO
}
