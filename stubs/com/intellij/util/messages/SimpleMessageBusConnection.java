// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.util.messages;

public final class SimpleMessageBusConnection {
   private final MessageBus bus;

   SimpleMessageBusConnection(MessageBus bus) {
      this.bus = bus;
   }

   public <L> void subscribe(Topic<L> topic, L handler) {
      bus.add(topic, handler);
   }
}
