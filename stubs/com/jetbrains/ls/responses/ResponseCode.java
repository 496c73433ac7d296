// Stand-in for the licence-server response classes: only the members this project calls.
package com.jetbrains.ls.responses;

public enum ResponseCode {
   OK, ERROR
}
