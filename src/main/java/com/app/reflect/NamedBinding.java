package com.app.reflect;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Reads one scalar: the field named by the target in the object named by field (null: the top-level object).
 * An object inside an array goes by the array's name.
 */
final class NamedBinding implements BindingVisitor {
   private final String field;
   private final TypeRef target;
   private final List<String> names = new ArrayList<>();
   Object result;

   NamedBinding(String field, TypeRef target) {
      this.field = field;
      this.target = target;
   }

   @Override
   public boolean beginObject(String name) {
      this.names.add(name == null && !this.names.isEmpty() ? this.names.get(this.names.size() - 1) : name);
      return true;
   }

   @Override
   public boolean endObject(String name) {
      this.names.remove(this.names.size() - 1);
      return true;
   }

   @Override
   public boolean beginArray(String name) {
      return beginObject(name);
   }

   @Override
   public boolean endArray(String name) {
      return endObject(name);
   }

   @Override
   public boolean scalar(String name, String value) {
      if (name != null && this.target.matches(name) && Objects.equals(this.field, this.names.get(this.names.size() - 1))) {
         this.result = value;
         return false;
      }
      return true;
   }
}
