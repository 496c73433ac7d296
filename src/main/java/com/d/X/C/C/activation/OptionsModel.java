package com.d.X.C.C.activation;

import com.plugin.core.main.license.activation.LicenseModel;

/**
 * The options page: two opt-in boxes, each with the page it links to, and the action the page's button runs. The
 * button is for use once the first box is ticked.
 */
public class OptionsModel extends PanelModel implements LicenseModel {
   public static final StateKey PRIMARY_CHECKED = new StateKey("primaryChecked");
   public static final StateKey SECONDARY_CHECKED = new StateKey("secondaryChecked");
   public static final StateKey PRIMARY_LINK = new StateKey("primaryLink");
   public static final StateKey SECONDARY_LINK = new StateKey("secondaryLink");

   private final Runnable action;

   public OptionsModel(String primaryLink, String secondaryLink, Runnable action) {
      this.action = action;
      set(PRIMARY_LINK, primaryLink, 0);
      set(SECONDARY_LINK, secondaryLink, 0);
      set(PRIMARY_CHECKED, Boolean.FALSE, 0);
      set(SECONDARY_CHECKED, Boolean.FALSE, 0);
   }

   public void performAction() {
      action.run();
   }
}
