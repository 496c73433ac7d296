// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.util.messages;

public interface MessageBusConnection {
   <L> void subscribe(Topic<L> topic, L handler);
}
