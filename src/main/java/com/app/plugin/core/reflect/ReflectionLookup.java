package com.app.plugin.core.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The keyed member lookup that the project's classes call instead of naming a method or field.
 * Its key-to-member table is withheld from this source, so every lookup ends in an exception that names the key.
 * The argument packers work for real.
 */
public final class ReflectionLookup {
   private ReflectionLookup() {
   }

   public static Method resolveMethod(long id, long key) {
      throw missing(id);
   }

   public static Method findMethod(long id, long key) {
      return resolveMethod(id, key);
   }

   public static Method method(long id, long key) {
      return resolveMethod(id, key);
   }

   public static Method find(long id, long key) {
      return resolveMethod(id, key);
   }

   public static Method getMethod(long id, long key) {
      return resolveMethod(id, key);
   }

   public static Method resolve(long id, long key) {
      return resolveMethod(id, key);
   }

   public static Method lookup(long id, long key) {
      return resolveMethod(id, key);
   }

   public static Field resolveField(long id, long key) {
      throw missing(id);
   }

   public static Field field(long id, long key) {
      return resolveField(id, key);
   }

   public static Object[] args(Object... values) {
      return values;
   }

   public static Object[] argsOf(Object... values) {
      return values;
   }

   public static Object[] arguments(Object... values) {
      return values;
   }

   public static Object[] packArgs(Object... values) {
      return values;
   }

   public static Object[] toArguments(Object... values) {
      return values;
   }

   public static Object[] emptyArgs() {
      return new Object[0];
   }

   public static Object[] noArgs() {
      return new Object[0];
   }

   public static Object[] noArguments() {
      return new Object[0];
   }

   private static IllegalStateException missing(long id) {
      return new IllegalStateException("No member is known for lookup key " + id);
   }
}
