package com.I.H.H.resolve;

import com.I.H.H.notify.ErrorDialogs;

/**
 * The dialogs the licence service hands out, reporting on the service's products.
 */
final class ServiceContext extends ErrorDialogs {
   final ServiceHub hub;

   ServiceContext(ServiceHub hub, ErrorDialogs dialogs) {
      super(dialogs.getServices());
      this.hub = hub;
   }
}
