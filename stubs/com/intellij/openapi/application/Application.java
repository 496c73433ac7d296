// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.openapi.application;

import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.messages.MessageBus;

import java.util.concurrent.Future;

import javax.swing.SwingUtilities;

/**
 * The running host application: its message bus, and whether it has been disposed.
 */
public class Application {
   private final MessageBus messageBus = new MessageBus();
   private volatile boolean disposed;

   public MessageBus getMessageBus() {
      return messageBus;
   }

   public boolean isDisposed() {
      return disposed;
   }

   public void dispose() {
      disposed = true;
   }

   public Future<?> executeOnPooledThread(Runnable runnable) {
      return AppExecutorUtil.getAppExecutorService().submit(runnable);
   }

   public void invokeLater(Runnable runnable, ModalityState state) {
      SwingUtilities.invokeLater(runnable);
   }
}
