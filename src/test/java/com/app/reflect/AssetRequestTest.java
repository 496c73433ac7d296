/*
 * Checks that PrefsAssetCache.loadAssetState throws ServerError for a trial PurchaseRequest that
 * the account server refuses, and that the cache then holds no assets. The server address is given
 * through Dispatcher.SERVER_PROPERTY, and the earlier value is restored afterwards.
 */
package com.app.reflect;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.app.account.server.AccountServer;
import com.app.ide.account.resolve.Dispatcher;
import com.app.plugin.store.ServerError;
import java.util.List;
import org.junit.jupiter.api.Test;

class AssetRequestTest {
   @Test
   void accountServerRefusalIsAServerErrorAndKeepsNoAssets() throws Exception {
      AccountServer server = AccountServer.start();
      String before = System.setProperty(Dispatcher.SERVER_PROPERTY, server.getUrl());
      try {
         PrefsAssetCache cache = new PrefsAssetCache(null, null);
         assertThrows(ServerError.class, () -> cache.loadAssetState(new PurchaseRequest("user", LicenseType.TRIAL, List.of("P"))));
         // The refused request leaves nothing in getAssets.
         assertTrue(cache.getAssets().isEmpty());
      } finally {
         server.stop();
         if (before == null) {
            System.clearProperty(Dispatcher.SERVER_PROPERTY);
         } else {
            System.setProperty(Dispatcher.SERVER_PROPERTY, before);
         }
      }
   }
}
