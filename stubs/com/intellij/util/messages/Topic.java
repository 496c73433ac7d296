// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.util.messages;

/**
 * A channel of the message bus, named by its listener type.
 */
public final class Topic<L> {
   private final Class<L> listenerClass;

   public Topic(Class<L> listenerClass) {
      this.listenerClass = listenerClass;
   }

   public Class<L> getListenerClass() {
      return listenerClass;
   }
}
