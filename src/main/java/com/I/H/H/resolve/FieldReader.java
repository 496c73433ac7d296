package com.I.H.H.resolve;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * Reads fields of the JSON payload of a licence. The first schema picks an entry of the payload; the ones after it
 * pick fields of that entry: one gives its value, several give an array of values. Plain values are read as text.
 */
public final class FieldReader {
   private FieldReader() {
   }

   public static Object read(byte[] payload, Schema... path) throws IOException {
      Object entry;
      try (JsonParser parser = new JsonFactory().createParser(payload)) {
         entry = path[0].resolve(readValue(parser, parser.nextToken()));
      }
      if (path.length == 1 || entry == null) {
         return entry;
      }
      if (path.length == 2) {
         return path[1].resolve(entry);
      }
      Object[] values = new Object[path.length - 1];
      for (int i = 1; i < path.length; i++) {
         values[i - 1] = path[i].resolve(entry);
      }
      return values;
   }

   private static Object readValue(JsonParser parser, JsonToken token) throws IOException {
      if (token == JsonToken.START_OBJECT) {
         Map<String, Object> object = new LinkedHashMap<>();
         while (parser.nextToken() == JsonToken.FIELD_NAME) {
            String name = parser.currentName();
            object.put(name, readValue(parser, parser.nextToken()));
         }
         return object;
      }
      if (token == JsonToken.START_ARRAY) {
         List<Object> array = new ArrayList<>();
         for (JsonToken next = parser.nextToken(); next != JsonToken.END_ARRAY; next = parser.nextToken()) {
            array.add(readValue(parser, next));
         }
         return array;
      }
      if (token == null) {
         throw new IOException("The licence payload ends early");
      }
      return token == JsonToken.VALUE_NULL ? null : parser.getText();
   }
}
