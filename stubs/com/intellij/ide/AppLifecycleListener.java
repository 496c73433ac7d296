// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.ide;

import com.intellij.util.messages.Topic;

public interface AppLifecycleListener {
   Topic<AppLifecycleListener> TOPIC = new Topic<>(AppLifecycleListener.class);

   default void appWillBeClosed(boolean isRestart) {
   }
}
