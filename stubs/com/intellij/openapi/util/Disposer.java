// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.openapi.util;

import com.intellij.openapi.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The tree of disposables: disposing a parent disposes the children registered under it first.
 */
public final class Disposer {
   private static final Map<Disposable, List<Disposable>> CHILDREN = new WeakHashMap<>();

   private Disposer() {
   }

   public static synchronized void register(Disposable parent, Disposable child) {
      CHILDREN.computeIfAbsent(parent, p -> new ArrayList<>()).add(child);
   }

   public static void dispose(Disposable disposable) {
      List<Disposable> children;
      synchronized (Disposer.class) {
         children = CHILDREN.remove(disposable);
      }
      if (children != null) {
         for (Disposable child : children) {
            dispose(child);
         }
      }
      disposable.dispose();
   }
}
