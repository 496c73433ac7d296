package com.app.common.model;

import java.util.Date;

/**
 * A licence item the plug-in holds: a licence key, a licence-server ticket or an account licence.
 */
public interface Item {
   /** The date the licence runs out, or null when it has none. */
   Date getExpirationDate();

   default boolean isTrial() {
      return false;
   }

   default boolean isSubscription() {
      return false;
   }

   default boolean isPerpetual() {
      return false;
   }

   /** A remark to show with the licence, or null. */
   default String getNote() {
      return null;
   }

   /** Whether the licence is the one in use. */
   default boolean hasValue() {
      return false;
   }

   /** Whether the licence may still be changed. */
   default boolean isEditable() {
      return false;
   }

   /** The name the licence is shown under, or null. */
   default String getName() {
      return null;
   }

   /** Whether the licence is marked active; the plug-in list greys such a licence and shows it in the error colour. */
   default boolean isActive() {
      return false;
   }

   /** A label to show with the licence, or null. */
   default String getLabel() {
      return null;
   }
}
