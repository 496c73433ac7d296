package com.d.X.C.C.activation;

/**
 * Keys of the values the licence pages share.
 */
public final class LicenseEvent {
   /** The answer to the last request, as a {@link LicenseInfo}. */
   public static final StateKey RESPONSE = new StateKey("response");
   /** The error of the last request, as an {@link ErrorInfo}; null when there is none. */
   public static final StateKey ERROR = new StateKey("error");
   /** Whether a request is running, as a {@link LicenseInfo} that is loading meanwhile. */
   public static final StateKey STATE = RESPONSE;
   /** The product context the licences are listed for. */
   public static final StateKey UPDATED = new StateKey("context");

   private LicenseEvent() {
   }
}
