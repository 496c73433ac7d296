package com.jetbrains.I.h;

/** The account server answered, but not with a response that can be read. */
public class h extends Exception {
   public h(String message) {
      super(message);
   }
}
