// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.openapi.extensions;

import java.util.List;
import java.util.ServiceLoader;
import java.util.stream.Collectors;

/**
 * An extension point: its extensions are the implementations of its type that the class path registers
 * (META-INF/services).
 */
public final class ExtensionPointName<T> {
   private final Class<T> type;

   public ExtensionPointName(Class<T> type) {
      this.type = type;
   }

   public List<T> getExtensionList() {
      return ServiceLoader.load(type).stream().map(ServiceLoader.Provider::get).collect(Collectors.toList());
   }
}
