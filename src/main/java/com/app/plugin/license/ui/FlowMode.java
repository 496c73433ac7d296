package com.app.plugin.license.ui;

/**
 * How a licence flow is shown: as a wizard of pages.
 */
public enum FlowMode {
   WIZARD
}
