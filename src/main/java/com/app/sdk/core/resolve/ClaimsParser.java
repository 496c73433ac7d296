package com.app.sdk.core.resolve;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * The top-level members of a JSON object (a token response or a JWT payload): texts, numbers and booleans.
 */
final class ClaimsParser {
  private static final JsonFactory FACTORY = new JsonFactory();

  private final Map<String, Object> values;

  private ClaimsParser(Map<String, Object> values) {
    this.values = values;
  }

  static <T> ClaimKey<T> key(String name, Class<T> type) {
    return new ClaimKey<>(name, type);
  }

  static ClaimsParser parse(String json) {
    Map<String, Object> values = new HashMap<>();
    try (JsonParser parser = FACTORY.createParser(json)) {
      if (parser.nextToken() != JsonToken.START_OBJECT) {
        throw new IOException("not a JSON object");
      }
      while (parser.nextToken() == JsonToken.FIELD_NAME) {
        String name = parser.currentName();
        JsonToken token = parser.nextToken();
        if (token == JsonToken.VALUE_STRING) {
          values.put(name, parser.getText());
        } else if (token.isNumeric()) {
          values.put(name, parser.getNumberValue());
        } else if (token.isBoolean()) {
          values.put(name, parser.getBooleanValue());
        } else {
          parser.skipChildren();
        }
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return new ClaimsParser(values);
  }

  // the value under the key's name, or null where there is none or it has another type
  <T> T get(ClaimKey<T> key) {
    Object value = values.get(key.name);
    return key.type.isInstance(value) ? key.type.cast(value) : null;
  }
}
