package com.intellij.license.ui;

import com.intellij.ui.components.JBPanel;
import com.intellij.ui.components.JBTextField;

import javax.swing.JButton;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A licence-dialog page over its controller.
 */
abstract class BasePresenter<C> extends JBPanel<BasePresenter<C>> {
   @NotNull
   final C controller;
   @Nullable
   private JBTextField focusedField;

   BasePresenter(@NotNull C controller) {
      this.controller = controller;
   }

   /** The page's flag: none is set, so every page takes its normal path. */
   @Nullable
   static int[] flags() {
      return null;
   }

   abstract void onEvent(long key);

   JButton createActionButton(String text, long key, Runnable action) {
      JButton button = ComponentFactory.createButton(text);
      button.addActionListener(event -> action.run());
      return button;
   }

   /** The page's cancel button; a page shown in the dialog has none of its own. */
   @Nullable
   JButton createCancelButton(long key) {
      return null;
   }

   /** The field that takes the focus when the page shows. */
   void attachField(@NotNull JBTextField field) {
      this.focusedField = field;
   }

   @Nullable
   JBTextField getFocusedField() {
      return focusedField;
   }
}
