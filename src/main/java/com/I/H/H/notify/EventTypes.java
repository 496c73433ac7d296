/*
 * Nests a package-local Subscription that extends com.I.H.H.o.I.Subscription.
 */
package com.I.H.H.notify;

interface EventTypes {
   interface Subscription extends com.I.H.H.o.I.Subscription {
   }
}
