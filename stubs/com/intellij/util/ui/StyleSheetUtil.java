// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.util.ui;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import javax.swing.text.html.StyleSheet;

/**
 * Style sheets for HTML panes: the default one and ones read from the class path.
 */
public final class StyleSheetUtil {
   private StyleSheetUtil() {
   }

   public static StyleSheet getDefaultStyleSheet() {
      StyleSheet sheet = new StyleSheet();
      sheet.addStyleSheet(new javax.swing.text.html.HTMLEditorKit().getStyleSheet());
      return sheet;
   }

   public static StyleSheet loadStyleSheet(String resource) throws IOException {
      StyleSheet sheet = new StyleSheet();
      InputStream in = StyleSheetUtil.class.getClassLoader().getResourceAsStream(resource);
      if (in != null) {
         try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            sheet.loadRules(reader, null);
         }
      }
      return sheet;
   }
}
