// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.openapi.startup;

import com.intellij.openapi.project.Project;

/** Work a plug-in registers (postStartupActivity) for the IDE to run once it has opened a project. */
public interface StartupActivity {
   void runActivity(Project project);
}
