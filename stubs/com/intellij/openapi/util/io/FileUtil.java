// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.openapi.util.io;

import java.io.File;

public final class FileUtil {
   private FileUtil() {
   }

   /** Deletes the file; true when it is gone afterwards. */
   public static boolean delete(File file) {
      return file.delete() || !file.exists();
   }
}
