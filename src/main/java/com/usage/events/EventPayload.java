package com.usage.events;

/**
 * Why a trial request failed, as a usage event tells it.
 */
public enum EventPayload {
   TrialNotSupported,
   Other
}
