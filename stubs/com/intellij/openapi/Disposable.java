// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.openapi;

/**
 * Something that holds resources until it is disposed.
 */
public interface Disposable {
   void dispose();
}
