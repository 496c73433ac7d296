package com.app.core.plugin.usage;

/**
 * The dialog a usage event happens in.
 */
public enum UsagePlace {
   StartTrialDialog
}
