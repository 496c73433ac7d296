package com.I.H.H.I;

/**
 * How a trial request ended, as a statistics event names it.
 */
public enum Payload {
   TrialNotSupported,
   Other
}
