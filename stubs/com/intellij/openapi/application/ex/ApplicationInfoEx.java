// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.openapi.application.ex;

import java.util.Calendar;

public abstract class ApplicationInfoEx {
   public abstract Calendar getMajorReleaseBuildDate();

   public abstract boolean isEAP();
}
