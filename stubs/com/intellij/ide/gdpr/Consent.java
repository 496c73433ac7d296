// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.ide.gdpr;

/**
 * A consent the user is asked for, and whether it was given.
 */
public record Consent(String id, String name, String text, boolean accepted) {
   public String getId() {
      return this.id;
   }

   public String getName() {
      return this.name;
   }

   public String getText() {
      return this.text;
   }
}
