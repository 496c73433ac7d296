package com.I.H.H.notify;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class FieldValidatorTest {
   private final FieldValidator validator = new FieldValidator();

   @Test
   void acceptsAnHttpUrlOfALicenceServer() {
      assertTrue(validator.isValid("http://127.0.0.1:8111/licence"));
   }

   @Test
   void rejectsAMalformedUrlOrOneNotOverHttp() {
      assertFalse(validator.isValid("http://bad host"));
      assertFalse(validator.isValid("ftp://licences.example.org"));
   }
}
