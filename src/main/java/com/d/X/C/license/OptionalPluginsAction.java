/*
 * Turns ticked boxes into plug-ins to enable. Each box is paired by index with the plug-in at the
 * same position, and only the ticked ones are handed to the plug-in manager in a single call.
 */
package com.d.X.C.license;

import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManager;
import com.intellij.ui.components.JBCheckBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Enables the disabled paid plug-ins whose boxes are ticked.
 */
final class OptionalPluginsAction implements ActionListener {
   private final PluginDependenciesPanel panel;
   private final List<IdeaPluginDescriptor> plugins;
   private final List<JBCheckBox> checkBoxes;

   OptionalPluginsAction(PluginDependenciesPanel panel, List<IdeaPluginDescriptor> plugins, List<JBCheckBox> checkBoxes) {
      this.panel = panel;
      this.plugins = plugins;
      this.checkBoxes = checkBoxes;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      List<IdeaPluginDescriptor> chosen = new ArrayList<>();
      // The loop runs over the boxes, so plugins must hold at least as many entries, or get throws
      // IndexOutOfBoundsException. With no box ticked, an empty list is passed.
      for (int i = 0; i < checkBoxes.size(); i++) {
         if (checkBoxes.get(i).isSelected()) {
            chosen.add(plugins.get(i));
         }
      }
      PluginManager.enablePlugins(chosen);
   }
}
