package com.usage.events;

/**
 * Where a usage event comes from.
 */
public enum EventData {
   TrialWizard,
   LoginDialog
}
