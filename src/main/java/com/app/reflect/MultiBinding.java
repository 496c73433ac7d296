/*
 * Keeps one slot array per open object while JsonBinder descends. Scalars fill the innermost
 * object's slots by field name, and an object is marked once any of its scalar values matches
 * first. Ending a marked object saves its slots and stops the walk.
 */
package com.app.reflect;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the first object, at any depth, that holds the value named by first: the fields named by others, in their
 * order (one field: its value alone).
 */
final class MultiBinding implements BindingVisitor {
   private final TypeRef[] others;
   private final TypeRef first;
   private final List<Object[]> objects = new ArrayList<>();
   private final List<Boolean> holdsFirst = new ArrayList<>();
   private Object[] values;

   MultiBinding(TypeRef[] others, TypeRef first) {
      this.others = others;
      this.first = first;
   }

   Object result() {
      if (this.values == null) {
         return null;
      }
      // With two others the result is the two-slot array, and a slot stays null when the object
      // lacked that field.
      return this.others.length == 1 ? this.values[0] : this.values;
   }

   @Override
   public boolean beginObject(String name) {
      this.objects.add(new Object[this.others.length]);
      this.holdsFirst.add(false);
      return true;
   }

   @Override
   public boolean endObject(String name) {
      // Objects close innermost first, so the last stack entry is the one ending; an unmarked
      // object's values are dropped.
      Object[] read = this.objects.remove(this.objects.size() - 1);
      if (this.holdsFirst.remove(this.holdsFirst.size() - 1)) {
         this.values = read;
         return false;
      }
      return true;
   }

   @Override
   public boolean beginArray(String name) {
      return true;
   }

   @Override
   public boolean endArray(String name) {
      return true;
   }

   @Override
   public boolean scalar(String name, String value) {
      int last = this.objects.size() - 1;
      if (name == null || last < 0) {
         return true;
      }
      // first is matched against the value, while others are matched against names.
      if (this.first.matches(value)) {
         this.holdsFirst.set(last, true);
      }
      for (int i = 0; i < this.others.length; i++) {
         if (this.others[i].matches(name)) {
            this.objects.get(last)[i] = value;
         }
      }
      return true;
   }
}
