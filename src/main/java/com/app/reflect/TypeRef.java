package com.app.reflect;

/**
 * Names a member of a licence's JSON document: a field name, or a value an object holds.
 * It also turns the text the document gives for a scalar into its JSON type.
 */
public final class TypeRef {
   private final String name;

   private TypeRef(String name) {
      this.name = name;
   }

   public static TypeRef of(String name) {
      return new TypeRef(name);
   }

   public boolean matches(String text) {
      return this.name.equals(text);
   }

   public Object convert(Object value) {
      if (value == null) {
         return null;
      }
      String text = String.valueOf(value);
      if (text.equals("true") || text.equals("false")) {
         return Boolean.valueOf(text);
      }
      try {
         return Long.valueOf(text);
      } catch (NumberFormatException notWhole) {
         try {
            return Double.valueOf(text);
         } catch (NumberFormatException notNumber) {
            return text;
         }
      }
   }
}
