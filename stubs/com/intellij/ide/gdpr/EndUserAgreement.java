// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.ide.gdpr;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The user agreements the host keeps in its config folder (system property idea.config.path, else ~/.config/host):
 * agreements/NAME.accepted holds the accepted version, agreements/NAME.html the text.
 */
public final class EndUserAgreement {
   private EndUserAgreement() {
   }

   private static Path file(String name, String suffix) {
      String config = System.getProperty("idea.config.path", System.getProperty("user.home") + "/.config/host");
      return Path.of(config, "agreements", name + suffix);
   }

   @Deprecated
   public static Version getAcceptedVersion(String name) {
      try {
         Path accepted = file(name, ".accepted");
         return Files.exists(accepted) ? Version.fromString(Files.readString(accepted)) : Version.UNKNOWN;
      } catch (IOException e) {
         return Version.UNKNOWN;
      }
   }

   @Deprecated
   public static void updateContent(String name, String content) {
      try {
         Path text = file(name, ".html");
         Files.createDirectories(text.getParent());
         Files.writeString(text, content);
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
   }

   public static final class Document {
      private final String name;
      private final String text;

      public Document(String name, String text) {
         this.name = name;
         this.text = text;
      }

      public String getName() {
         return name;
      }

      public String getText() {
         return text;
      }
   }
}
