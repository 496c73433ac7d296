package com.d.X.C.license;

/**
 * Which licence dialog a page belongs to: the name of the product it is open for.
 */
public final class ProjectIdentity {
   private final String name;

   public ProjectIdentity(String name) {
      this.name = name;
   }

   public String getName() {
      return name;
   }
}
