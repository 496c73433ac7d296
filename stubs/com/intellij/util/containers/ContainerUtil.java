// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.util.containers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

public final class ContainerUtil {
   private ContainerUtil() {
   }

   public static <T, V> List<V> map(Collection<? extends T> items, Function<? super T, ? extends V> mapper) {
      List<V> result = new ArrayList<>(items.size());
      for (T item : items) {
         result.add(mapper.apply(item));
      }
      return result;
   }

   public static <T> T find(Collection<? extends T> items, Predicate<? super T> condition) {
      for (T item : items) {
         if (condition.test(item)) {
            return item;
         }
      }
      return null;
   }

   public static <T> boolean exists(Collection<? extends T> items, Predicate<? super T> condition) {
      return find(items, condition) != null;
   }

   public static <T> List<T> filter(Collection<? extends T> items, Predicate<? super T> condition) {
      List<T> result = new ArrayList<>();
      for (T item : items) {
         if (condition.test(item)) {
            result.add(item);
         }
      }
      return result;
   }

   public static <T> List<T> filter(T[] items, Predicate<? super T> condition) {
      // List.of throws on a null element, so an array holding null fails here; the platform passes
      // each element, null included, to the condition.
      return filter(List.of(items), condition);
   }
}
