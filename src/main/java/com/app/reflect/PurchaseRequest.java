package com.app.reflect;

import java.util.List;

/**
 * What is asked of the account server for a user: their assets, or a licence of a kind for the products named.
 */
public final class PurchaseRequest {
   private final String userId;
   private final LicenseType type;
   private final List<?> targets;

   public PurchaseRequest(String userId) {
      this(userId, null, List.of());
   }

   public PurchaseRequest(String userId, LicenseType type, List<?> targets) {
      this.userId = userId;
      this.type = type;
      this.targets = targets;
   }

   public String getUserId() {
      return userId;
   }

   public LicenseType getType() {
      return type;
   }

   public List<?> getTargets() {
      return targets;
   }
}
