package com.I.H.H.resolve;

import java.util.Map;

/**
 * Names a member of a JSON object in a licence payload.
 */
public final class Schema {
   private final String name;

   private Schema(String name) {
      this.name = name;
   }

   public static Schema of(String name) {
      return new Schema(name);
   }

   // an object gives its member of this name; a plain value is already resolved
   public Object resolve(Object node) {
      return node instanceof Map ? ((Map<?, ?>) node).get(name) : node;
   }
}
