package com.d.X.C.C.activation;

/**
 * Something a step reports to its wizard. Each report is a new event, so that two equal reports are both told.
 */
public final class StepEvent {
}
