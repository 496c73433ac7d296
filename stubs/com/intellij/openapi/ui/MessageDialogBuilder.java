// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Builds a message dialog with the given buttons.
 */
public abstract class MessageDialogBuilder {
   private MessageDialogBuilder() {
   }

   public static final class Message {
      private final String message;
      private final String title;
      private String[] buttons = {"OK"};

      public Message(String message, String title) {
         this.message = message;
         this.title = title;
      }

      public Message buttons(String... buttons) {
         this.buttons = buttons;
         return this;
      }

      /** Shows the dialog and returns the text of the button pressed, or null when it was closed. */
      public String show(Project project, Component parent) {
         int choice = JOptionPane.showOptionDialog(parent, message, title, JOptionPane.DEFAULT_OPTION,
               JOptionPane.QUESTION_MESSAGE, null, buttons, buttons[0]);
         return choice < 0 ? null : buttons[choice];
      }
   }
}
