package com.I.H.H.o.I;

import com.app.plugin.core.Entry;

/**
 * What a trial request obtained: the licence ({@code first}, null when none came) and the entry it came through.
 */
final class LicenseBinding {
   final Object first;
   final Entry<?> second;

   LicenseBinding(Entry<?> entry, Object licence) {
      this.second = entry;
      this.first = licence;
   }
}
