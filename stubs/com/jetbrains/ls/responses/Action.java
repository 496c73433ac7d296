// Stand-in for the licence-server response classes: only the members this project calls.
package com.jetbrains.ls.responses;

/** What a refusing server asks the client to do next; the code reads its constants through the keyed lookup. */
public enum Action {
}
