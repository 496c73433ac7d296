/*
 * Checks that ClaimsParser reads the decoded payload of a JWT. A typed key returns a claim only
 * when its value has that type: a text for String, a number for Number, and null otherwise. A top
 * level that is not an object throws.
 */
package com.app.sdk.core.resolve;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.jupiter.api.Test;

class ClaimsParserTest {
   @Test
   void aJwtPayloadGivesItsTextsAndNumbersByTypedKey() {
      String jwt = "eyJhbGciOiJSUzI1NiJ9."
            + Base64.getUrlEncoder().withoutPadding().encodeToString(
                  "{\"sub\":\"u-1\",\"aud\":[\"ide\"],\"ctx\":{\"a\":1},\"exp\":3600}".getBytes(StandardCharsets.UTF_8))
            + ".c2ln";
      // Only the middle, base64url-encoded part of the token is decoded and handed to the parser.
      ClaimsParser claims = ClaimsParser.parse(new String(Base64.getUrlDecoder().decode(jwt.split("\\.")[1]), StandardCharsets.UTF_8));

      assertEquals("u-1", claims.get(ClaimsParser.key("sub", String.class)));
      assertEquals(3600L, claims.get(ClaimsParser.key("exp", Number.class)).longValue());
      assertNull(claims.get(ClaimsParser.key("exp", String.class)));
      // aud is an array holding one text, yet a String key gives null rather than its element.
      assertNull(claims.get(ClaimsParser.key("aud", String.class)));
      assertThrows(RuntimeException.class, () -> ClaimsParser.parse("[1]"));
   }
}
