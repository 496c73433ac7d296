// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.ide;

public interface AppLifecycleListener {
   default void appWillBeClosed(boolean isRestart) {
   }
}
