/*
 * Indexes the binding's task entries by license context and answers entry, task and name lookups
 * from that map. Adding a task goes through binding.resolve and, on success, updates and refreshes
 * the binding. cancelAll cancels every task of a context, then re-adds the first one whose license
 * has turned invalid. Release runs on the application executor: it closes the session, then either
 * disposes the binding or commits a filtered update, releasing everything if the commit fails.
 */
package com.app.reflect;

import com.app.common.model.License2;
import com.app.plugin.core.Context;
import com.app.core.model.ContextInfo;
import com.app.plugin.core.LicenseContext;
import com.app.core.model.Task;
import com.d.X.C.license.ComponentHolder;
import com.app.core.model.api.Registry;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

final class TaskRegistry extends AbstractRegistry implements Registry {
   private final LicenseContext root;
   private final Context context;
   private final Map<LicenseContext, Entry> entries = new HashMap<>();
   final Binding binding;
   @NotNull
   private final ComponentHolder owner;

   TaskRegistry(Binding binding, LicenseContext root, @NotNull ComponentHolder owner, @NlsContexts.DetailedDescription Context context, String scope) {
      super(binding, scope);
      this.binding = binding;

      this.root = root;
      this.owner = owner;
      this.context = context;
      List<Entry> all = binding.tasks;
      Iterator iterator = all.iterator();

      while (iterator.hasNext()) {
         Entry entry = (Entry) iterator.next();
         // A later entry with the same key replaces an earlier one, so each context maps to one
         // entry.
         this.entries.put(entry.getKey(), entry);
      }
   }

   @Override
   public LicenseContext getRoot() {
      // findParent here always returns null, so a null root yields null.
      return this.root != null ? this.root : this.findParent();
   }

   @Override
   @NotNull
   public ComponentHolder getOwner() {
      return this.owner;
   }

   @Override
   public LicenseContext findParent() {
      return null;
   }

   @Override
   public Collection<LicenseContext> getKeys() {
      // Returns a snapshot copy, so callers cannot change the map or see later changes to it.
      return List.copyOf(this.entries.keySet());
   }

   @Override
   public ContextInfo getEntry(LicenseContext context) {
      Entry entry = (Entry) entries.get(context);

      // An unknown context yields null rather than an empty info.
      return entry != null ? new ContextInfo(context, entry.getTasks(), true, entry.getState().payload()) : null;
   }

   @Override
   public boolean isActive(LicenseContext context) {
      Entry entry = (Entry) entries.get(context);

      return entry != null && entry.hasActiveTasks();
   }

   @Override
   @NotNull
   public Collection<Task<?>> getTasks(LicenseContext context) {
      TaskStateHolder holder = (TaskStateHolder) entries.get(context);
      // An unknown context yields an empty list, never null.
      Collection<Task<?>> result = holder != null ? holder.getItems() : Collections.emptyList();

      return result;
   }

   @Override
   public String getName(LicenseContext context) {
      String result = null;
      Entry entry = (Entry) entries.get(context);
      if (entry != null) {
         result = entry.getState().name();
      }

      // Falls back to the context's own name when there is no entry or its state has no name.
      return result != null ? result : context.name();
   }

   @Override
   public ContextInfo addTask(LicenseContext context, Task task) {
      Entry entry = (Entry) entries.get(context);
      // The task is added only if resolve succeeds; otherwise the current info is returned
      // unchanged.
      if (entry != null && this.binding.resolve(entry, task, null)
         .isSuccess()) {
         entry.add(task, true);
         this.binding.update(true, null);
         this.binding.refresh();
      }

      return this.getEntry(context);
   }

   @Override
   public void cancelAll(LicenseContext context) {
      Collection<Task<?>> tasks = this.getTasks(context);

      try {
         Iterator iterator = tasks.iterator();

         while (iterator.hasNext()) {
            Task<?> task = (Task) iterator.next();
            try {
               task.cancel();
            } catch (Throwable ignored) {
               // a task that fails to cancel is still handled below
            }
         }

         // The second pass starts only after every cancel attempt, so prepare runs on tasks that
         // have already been cancelled.
         iterator = tasks.iterator();

         while (iterator.hasNext()) {
            Task<?> task = (Task) iterator.next();
            task.prepare();
            License2 license = task.getLicense();
            // Tasks without a license, or with one that is still valid, are skipped.
            if (license == null || license.isValid()) {
               continue;
            }

            // re-add only the first task whose license is no longer valid
            this.addTask(context, task);
            break;
         }
      } finally {
         // Refresh runs even if prepare or addTask throws.
         this.binding.refresh();
      }
   }

   @Override
   public void scheduleRelease(boolean force) {
      // The call returns at once; disposal happens later on a pooled thread.
      AppExecutorUtil.getAppExecutorService()
         .submit(() -> this.disposeNow(force));
   }

   private void disposeNow(boolean force) {
      this.binding.getSession()
         .close();

      // A forced release skips the commit and the context release.
      if (force) {
         this.binding.dispose();
         return;
      }

      try {
         // update runs with isTrackable as the filter, and its result is what gets committed.
         boolean committed = this.binding.commit(this.binding.update(false, TaskRegistry::isTrackable));
         if (!committed) {
            this.binding.releaseAll();
         }
      } finally {
         this.binding.releaseContext(this.context);
      }
   }

   private static boolean isTrackable(License2 license) {
      // Licenses that are not Ticket always count; a Ticket counts only when enabled.
      return !(license instanceof Ticket)
         ? true
         : ((Ticket) license).isEnabled();
   }
}
