// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.internal.statistic.eventLog.fus;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HexFormat;

public final class MachineIdManager {
   public static final MachineIdManager INSTANCE = new MachineIdManager();

   private MachineIdManager() {
   }

   /** The machine id (/etc/machine-id) hashed with the purpose, or null where the machine has none. */
   public String getAnonymizedMachineId(String purpose) {
      try {
         String id = Files.readString(Path.of("/etc/machine-id")).trim();
         if (id.isEmpty()) {
            return null;
         }
         MessageDigest digest = MessageDigest.getInstance("SHA-256");
         return HexFormat.of().formatHex(digest.digest((purpose + id).getBytes(StandardCharsets.UTF_8)));
      } catch (Exception e) {
         return null;
      }
   }
}
