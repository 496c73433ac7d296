package com.intellij.license.ui;

import com.intellij.ui.components.JBPanel;
import com.intellij.ui.components.JBTextField;

import javax.swing.JButton;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A licence panel that lays itself out from its model.
 */
abstract class BasePresenter<M> extends JBPanel<BasePresenter<M>> {
   final M model;
   @Nullable
   private JBTextField focusedField;

   BasePresenter(M model) {
      this.model = model;
   }

   abstract void applyCards(long key);

   // Flow flags of the licence panels: none, so each panel takes the path that does its job.
   static int[] flags() {
      return null;
   }

   JButton createActionButton(String text, long key, Runnable action) {
      JButton button = ComponentFactory.createButton(text);
      button.addActionListener(event -> action.run());
      return button;
   }

   /** The panel's cancel button; a panel shown in the licence dialog has none of its own. */
   @Nullable
   JButton createCancelButton(long key) {
      return null;
   }

   /** The field that takes the focus when the panel shows. */
   void attachField(@NotNull JBTextField field) {
      this.focusedField = field;
   }

   @Nullable
   JBTextField getFocusedField() {
      return focusedField;
   }
}
