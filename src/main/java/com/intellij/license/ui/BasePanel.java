package com.intellij.license.ui;

import com.I.H.H.o.I.Controller;
import com.I.H.H.o.I.Node;
import com.I.H.H.o.I.SettingKind;
import com.intellij.ui.components.JBPanel;

import java.awt.Font;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;

/**
 * A licence page over its controller: the buttons it makes are for use while no licence request runs.
 */
abstract class BasePanel<C extends Controller> extends JBPanel<BasePanel<C>> {
   @NotNull
   final C controller;

   BasePanel(@NotNull C controller) {
      this.controller = controller;
   }

   abstract void onUpdate(long key);

   /** The space left and right of a page's content. */
   int horizontalInset() {
      return 24;
   }

   /** Enables the button only while no licence request runs. */
   void installButton(long key, JButton button) {
      controller.subscribe(SettingKind.STATE, key,
         (Consumer<Node>) node -> button.setEnabled(node == null || !node.isPending()));
   }

   /** Marks the page's main button. */
   void styleButton(JButton button) {
      button.setFont(button.getFont().deriveFont(Font.BOLD));
   }

   /** The room between the main button and the page's link. */
   JComponent createLabel(long key) {
      return (JComponent) Box.createHorizontalGlue();
   }

   JButton createButton(String text, long key, Runnable action) {
      JButton button = ComponentFactory.createButton(text);
      button.addActionListener(event -> action.run());
      installButton(key, button);
      return button;
   }
}
