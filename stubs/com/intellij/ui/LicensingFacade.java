// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.ui;

/** What the IDE tells plug-ins about the licence in force. */
public class LicensingFacade {
}
