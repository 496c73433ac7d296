package com.d.X.C.C.activation;

import com.app.plugin.core.AppContext;
import com.app.plugin.core.LicenseContext;
import com.app.reflect.Cart;
import com.d.X.C.license.LicenseService;
import com.galmeza.consent.Client;
import com.intellij.ide.BrowserUtil;

/**
 * The licence list page: the licences the account holds for a product, read when the page is made, and the one the
 * user picks.
 */
public class LicenseState extends PanelModel {
   /** The account's licences, as a {@link LicenseInfo} of a list of {@link Cart}s: loading until they are read. */
   public static final StateKey STATE_CHANGED = new StateKey("licenses");
   /** The licence the user picked. */
   public static final StateKey CART = new StateKey("cart");

   public LicenseState(LicenseContext context, Client client, LicenseService service) {
      set(LicenseEvent.UPDATED, context, 0);
      set(LOGIN_STATE, LicenseInfo.of(client.getLoginState()), 0);
      set(SELECTED, LicenseInfo.of(client.getConsentData()), 0);
      set(STATE_CHANGED, new LicenseInfo<>(true, null, null, () -> followLink(0, (byte) 0, 0)), 0);
      service.getItems(0, (byte) 0, 0).whenComplete((items, error) ->
         set(STATE_CHANGED, error == null ? LicenseInfo.of(items) : LicenseInfo.failed((Throwable) error), 0));
   }

   public void selectCart(int high, byte mid, int low, Cart cart) {
      set(CART, cart, 0);
   }

   /** Opens the product's store page to buy a licence. */
   public void viewAgreement(int high, byte mid, int low) {
      BrowserUtil.browse(AppContext.getInstance().getUrls().buildUrl((LicenseContext) get(LicenseEvent.UPDATED, 0), true));
   }

   /** Opens the product's page. */
   public void followLink(int high, byte mid, int low) {
      BrowserUtil.browse(AppContext.getInstance().getUrls().buildUrl((LicenseContext) get(LicenseEvent.UPDATED, 0), false));
   }
}
