package com.jetbrains.I.h;

/** The kinds of signing key a server response may be checked against. */
public enum Il {
   T_2
}
