// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.util.concurrency;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

/**
 * Runs tasks on the event dispatch thread.
 */
public final class EdtExecutorService extends AbstractExecutorService {
   private static final EdtExecutorService INSTANCE = new EdtExecutorService();

   private EdtExecutorService() {
   }

   public static EdtExecutorService getInstance() {
      return INSTANCE;
   }

   @Override
   public void execute(Runnable command) {
      // Tasks are queued straight on Swing's event queue, without the platform's modality
      // handling.
      SwingUtilities.invokeLater(command);
   }

   @Override
   public void shutdown() {
   }

   @Override
   public List<Runnable> shutdownNow() {
      return List.of();
   }

   @Override
   public boolean isShutdown() {
      return false;
   }

   @Override
   public boolean isTerminated() {
      return false;
   }

   @Override
   public boolean awaitTermination(long timeout, TimeUnit unit) {
      return false;
   }
}
