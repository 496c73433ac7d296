package com.d.X.C.C.activation;

/**
 * The values a licence page shows.
 */
public class PanelModel extends StateHolder {
   /** The account's sign-in state, as a {@link LicenseInfo} of a {@code LoginState}. */
   public static final StateKey LOGIN_STATE = LICENSE_INFO;
   /** The signed-in user the page is for, as a {@link LicenseInfo} of a {@code ConsentData}. */
   public static final StateKey SELECTED = new StateKey("selected");
}
