/*
 * Checks that Main.listed gives, for each extension name, only the class declared for it:
 * LicenseStartup for postStartupActivity and LicenseDialogs for licenseDialogHandler.
 */
package com.intellij.idea;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.I.H.H.notify.LicenseDialogs;
import com.I.H.H.resolve.LicenseStartup;

import java.util.List;

import org.junit.jupiter.api.Test;

class MainTest {
   @Test
   void theHostFindsTheStartAndTheLicenceDialogThatPluginXmlLists() throws Exception {
      assertEquals(List.of(LicenseStartup.class.getName()), Main.listed("postStartupActivity"));
      assertEquals(List.of(LicenseDialogs.class.getName()), Main.listed("licenseDialogHandler"));
   }
}
