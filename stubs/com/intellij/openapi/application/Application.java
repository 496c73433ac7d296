// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.openapi.application;

import com.intellij.util.messages.MessageBus;

/**
 * The running IDE as the plug-in sees it.
 */
public class Application {
   private final MessageBus messageBus = new MessageBus();

   public MessageBus getMessageBus() {
      return this.messageBus;
   }
}
