package com.app.reflect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileTicketStoreTest {
   @TempDir
   File dir;

   @Test
   void keptTicketIsReadBackAndAnotherLicenceClearsIt() throws Exception {
      FileTicketStore store = new FileTicketStore(new File(dir, "ticket"));
      assertNull(store.loadTicket());
      store.store(new Ticket("PRODUCT", "7", 60000L, null, null));
      Ticket kept = store.loadTicket();
      assertEquals("PRODUCT", kept.getProductCode());
      assertEquals("7", kept.getTicketId());
      store.store(new Cart("c1"));
      assertNull(store.loadTicket());
   }
}
