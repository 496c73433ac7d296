/*
 * Checks LoginCallbackImpl when no AccountService instance exists, and the assumption skips the
 * test otherwise. A login runs the given failure action, a login with a null action adds nothing,
 * and onFailure runs the action directly. The result consumer is never called.
 */
package com.I.H.H.notify;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.app.plugin.core.AccountService;
import com.intellij.openapi.application.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class LoginCallbackImplTest {
   @Test
   void withoutAPluginsLicenceCheckLoginFails() {
      assumeFalse(AccountService.hasInstance());
      List<Object> results = new ArrayList<>();

      new LoginCallbackImpl(results::add, () -> results.add("failed")).login(new Application());
      new LoginCallbackImpl(results::add, null).login(new Application());
      new LoginCallbackImpl(results::add, () -> results.add("gone")).onFailure();

      assertEquals(List.of("failed", "gone"), results);
   }
}
