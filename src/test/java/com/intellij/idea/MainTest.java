package com.intellij.idea;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.I.H.H.resolve.LicenseStartup;

import java.util.List;

import org.junit.jupiter.api.Test;

class MainTest {
   @Test
   void theHostMakesTheStartThatPluginXmlLists() throws Exception {
      assertEquals(List.of(LicenseStartup.class), Main.startupActivities().stream().map(Object::getClass).toList());
   }
}
