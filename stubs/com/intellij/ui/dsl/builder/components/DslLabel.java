// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.ui.dsl.builder.components;

import javax.swing.JEditorPane;

/**
 * A read-only HTML pane that looks like a label.
 */
public class DslLabel extends JEditorPane {
   public DslLabel(DslLabelType type) {
      setContentType("text/html");
      setEditable(false);
      setOpaque(false);
   }
}
