package com.d.X.C.license;

/**
 * Where the plug-in list reports whether a licence is still being settled, and its status message.
 */
public interface StatusView {
   void setBusy(long key, boolean busy);

   void showMessage(String text);
}
