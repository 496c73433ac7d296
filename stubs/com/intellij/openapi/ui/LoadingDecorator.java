// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.openapi.ui;

import com.intellij.openapi.Disposable;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows a component with a loading line under it while something loads; the content is disabled meanwhile.
 */
public class LoadingDecorator {
   private final JComponent content;
   private final JPanel panel = new JPanel(new BorderLayout());
   private final JLabel loadingLabel = new JLabel();

   public LoadingDecorator(JComponent content, Disposable parent, int delayMillis) {
      this.content = content;
      panel.add(content, BorderLayout.CENTER);
      panel.add(loadingLabel, BorderLayout.SOUTH);
      loadingLabel.setVisible(false);
   }

   public void setLoadingText(String text) {
      loadingLabel.setText(text);
   }

   public JComponent getComponent() {
      return panel;
   }

   public void startLoading(boolean takeSnapshot) {
      loadingLabel.setVisible(true);
      content.setEnabled(false);
   }

   public void stopLoading() {
      loadingLabel.setVisible(false);
      content.setEnabled(true);
   }

   public boolean isLoading() {
      return loadingLabel.isVisible();
   }
}
