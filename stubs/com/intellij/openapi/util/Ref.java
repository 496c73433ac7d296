// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.openapi.util;

public class Ref<T> {
   private T value;

   public T get() {
      return value;
   }

   public void set(T value) {
      this.value = value;
   }
}
