// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.util.ui;

import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

/**
 * Builds an HTML editor kit, optionally over a given style sheet.
 */
public class HTMLEditorKitBuilder {
   private StyleSheet styleSheet;

   public HTMLEditorKitBuilder withStyleSheet(StyleSheet styleSheet) {
      this.styleSheet = styleSheet;
      return this;
   }

   public HTMLEditorKit build() {
      StyleSheet sheet = styleSheet;
      HTMLEditorKit kit = new HTMLEditorKit() {
         @Override
         public StyleSheet getStyleSheet() {
            return sheet != null ? sheet : super.getStyleSheet();
         }
      };
      return kit;
   }
}
