package com.dalvarel.dialog;

import com.d.X.C.C.activation.LicenseEvent;
import com.d.X.C.C.activation.LicenseInfo;
import com.d.X.C.C.activation.StateHolder;
import com.intellij.ui.components.JBPanel;

import java.awt.Font;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * A licence page over its model: the buttons it makes are for use while no request runs.
 */
abstract class BasePanel<S extends StateHolder> extends JBPanel<BasePanel<S>> {
   final S state;

   BasePanel(S state) {
      this.state = state;
   }

   abstract void onUpdate(long magic);

   /** The space left and right of a page's content. */
   int getIndent() {
      return 24;
   }

   /** Enables the button only while no request runs. */
   void bindButton(long magic, JButton button) {
      state.observe(LicenseEvent.STATE, 0, (byte) 0, 0,
         (Consumer<LicenseInfo>) info -> button.setEnabled(info == null || !info.isInProgress()));
   }

   /** Marks the page's main button. */
   void decorateButton(JButton button) {
      button.setFont(button.getFont().deriveFont(Font.BOLD));
   }

   /** The room between the main button and the page's link. */
   JComponent createSecondaryAction(int high, byte mid, int low) {
      return (JComponent) Box.createHorizontalGlue();
   }

   JButton createActionButton(String text, Runnable action, long magic) {
      JButton button = ComponentFactory.createButton(text);
      button.addActionListener(event -> action.run());
      bindButton(magic, button);
      return button;
   }
}
