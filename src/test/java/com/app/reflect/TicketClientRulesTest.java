/*
 * Checks LicenseServerClient.execute and ticket names. A callback that throws is run a second time
 * and then its IOException is rethrown. A ProlongCallback whose answer has code ERROR comes back
 * as a response, not an exception. A ticket name parses back into its product code and id, and
 * malformed names give null.
 */
package com.app.reflect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.jetbrains.ls.responses.ProlongTicketResponse;
import com.jetbrains.ls.responses.ResponseCode;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.jupiter.api.Test;

class TicketClientRulesTest {
   private final LicenseServerClient client = new LicenseServerClient(false);

   @Test
   void failedCallIsTriedOnceMoreThenItsErrorThrown() {
      AtomicInteger calls = new AtomicInteger();
      IOException refused = new IOException("refused");
      // The callback counts its runs and throws the same exception object each time.
      IOException thrown = assertThrows(IOException.class, () -> client.execute("P", (headers, debug) -> {
         calls.incrementAndGet();
         throw refused;
      }, ResponseCheck.withDelay(1L)));
      // The rethrown exception is the callback's own object, not a wrapper, and two runs mean
      // exactly one retry.
      assertSame(refused, thrown);
      assertEquals(2, calls.get());
   }

   @Test
   void refusingServerAnswerIsReturnedWithoutRetry() throws Exception {
      ProlongCallback prolong = new ProlongCallback(null, "P", new Ticket("P", "t1", 60000L, null, null));
      ProlongTicketResponse response = client.execute("P", prolong, ResponseCheck.withDelay(1L));
      // The ERROR code comes back inside the response, and invoked shows the callback ran.
      assertEquals(ResponseCode.ERROR, response.getResponseCode());
      assertEquals(true, prolong.invoked);
   }

   @Test
   void storedTicketNameRoundTripsAndMalformedNamesGiveNoTicket() {
      // Building a name from a Ticket and parsing it gives back the same product code and ticket
      // id.
      Ticket ticket = Ticket.parse(new Ticket("PRODUCT", "42", 0L, null, null).getTicketName());
      assertEquals("PRODUCT", ticket.getProductCode());
      assertEquals("42", ticket.getTicketId());
      // A name without the separator, or one ending in a colon with nothing after it, gives null
      // rather than a ticket.
      assertNull(Ticket.parse("no-separator"));
      assertNull(Ticket.parse("PRODUCT:"));
   }
}
