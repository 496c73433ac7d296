// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.util.ui;

import javax.swing.JEditorPane;

public final class SwingHelper {
   private SwingHelper() {
   }

   public static class HtmlViewerBuilder {
      public JEditorPane create() {
         JEditorPane pane = new JEditorPane("text/html", "");
         pane.setEditable(false);
         pane.setOpaque(false);
         return pane;
      }
   }
}
