package com.app.sdk.core.resolve;

/**
 * A named member of a JSON object and the type its value must have.
 */
final class ClaimKey<T> {
  final String name;
  final Class<T> type;

  ClaimKey(String name, Class<T> type) {
    this.name = name;
    this.type = type;
  }
}
