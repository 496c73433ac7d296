/*
 * Holds the application reference, the request type and the product codes for one account-server
 * request, fixed at construction; the one-argument constructor asks for the STANDARD type with no
 * codes.
 */
package com.I.H.H.resolve;

import com.I.H.H.notify.ApplicationRef;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * A request for licences on behalf of a signed-in account: what kind, and the product codes asked for.
 */
public final class LicenseRequest {
   @NotNull
   private final ApplicationRef application;
   @NotNull
   private final RequestType kind;
   @NotNull
   private final List<String> codes;

   public LicenseRequest(@NotNull ApplicationRef application) {
      // Collections.emptyList gives an immutable list, so adding codes to this request's list
      // throws.
      this(application, RequestType.STANDARD, Collections.emptyList());
   }

   public LicenseRequest(@NotNull ApplicationRef application, @NotNull RequestType kind, @NotNull List<String> codes) {
      this.application = application;
      this.kind = kind;
      // The list is stored as given, not copied, so later changes by the caller show through
      // getCodes.
      this.codes = codes;
   }

   @NotNull
   public ApplicationRef getApplication() {
      return application;
   }

   @NotNull
   public RequestType getKind() {
      return kind;
   }

   @NotNull
   public List<String> getCodes() {
      return codes;
   }
}
