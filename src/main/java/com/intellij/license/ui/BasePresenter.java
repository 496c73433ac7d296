package com.intellij.license.ui;

import com.intellij.ui.components.JBPanel;

/**
 * A licence panel that lays itself out from its model.
 */
abstract class BasePresenter<M> extends JBPanel<BasePresenter<M>> {
   final M model;

   BasePresenter(M model) {
      this.model = model;
   }

   abstract void applyCards(long key);

   // Flow flags of the licence panels: none, so each panel takes the path that does its job.
   static int[] flags() {
      return null;
   }
}
