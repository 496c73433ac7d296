package com.d.X.C.license;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JOptionPane;

/**
 * A licence prompt with a choice of buttons; its exit code is the index of the button chosen, or the number of
 * buttons when it was closed without a choice.
 */
final class LicenseDialog {
   private final Component parent;
   private final String content;
   private final String title;
   private final String[] options;
   private final int defaultOption;
   private final Icon icon;
   private int exitCode = -1;

   LicenseDialog(Component parent, String content, String title, String[] options, int defaultOption, Icon icon) {
      this.parent = parent;
      this.content = content;
      this.title = title;
      this.options = options;
      this.defaultOption = defaultOption;
      this.icon = icon;
   }

   void show() {
      int choice = JOptionPane.showOptionDialog(parent, content, title, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE,
         icon, options, options[defaultOption]);
      exitCode = choice == JOptionPane.CLOSED_OPTION ? options.length : choice;
   }

   int getExitCode() {
      return exitCode;
   }
}
