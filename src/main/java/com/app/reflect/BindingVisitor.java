package com.app.reflect;

/**
 * Receives what JsonBinder walks through. Each call answers whether to go on: false from beginObject or beginArray
 * skips that member, false from any other call ends the walk.
 */
interface BindingVisitor {
   boolean beginObject(String name);

   boolean endObject(String name);

   boolean beginArray(String name);

   boolean endArray(String name);

   boolean scalar(String name, String value);
}
