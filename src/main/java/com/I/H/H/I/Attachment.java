package com.I.H.H.I;

/**
 * The kind of licence a statistics event reports.
 */
public enum Attachment {
   None,
   Trial,
   Student,
   OpenSource,
   Pro
}
