// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.openapi.project;

public interface Project {
   String getName();

   boolean isDisposed();
}
