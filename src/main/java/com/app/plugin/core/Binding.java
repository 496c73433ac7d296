package com.app.plugin.core;

import com.app.common.model.License2;
import com.app.core.model.Task;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A licence context's licence sources, the one its licence comes from, and that licence.
 */
public class Binding {
   private final List<Task<?>> sources = new CopyOnWriteArrayList<>();
   private volatile Task<?> selected;

   public Collection<Task<?>> getTasks() {
      return sources;
   }

   /** Takes the source in (once) and makes it the one the licence comes from. */
   public void select(Task<?> task) {
      if (!sources.contains(task)) {
         sources.add(task);
      }
      selected = task;
   }

   public License2 getLicense() {
      Task<?> task = selected;
      return task == null ? null : task.getLicense();
   }

   public License2 getResult() {
      return getLicense();
   }

   /** Bound to a licence that is valid now. */
   public boolean isActive() {
      License2 license = getLicense();
      return license != null && license.isValid();
   }
}
