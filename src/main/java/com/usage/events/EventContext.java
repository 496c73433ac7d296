package com.usage.events;

/**
 * The screen a usage event comes from.
 */
public enum EventContext {
   LoginDialog
}
