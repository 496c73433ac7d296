/*
 * Walks a JSON document with Jackson's streaming parser and reports each object, array and scalar
 * to a BindingVisitor. The visitor can skip a subtree by returning false from beginObject or
 * beginArray, or end the whole walk by returning false from scalar, endObject or endArray.
 * parseInto drives the walk: it reads the first token, requires the root to be an object, and
 * recurses through parseObject, parseObjectFields, parseValue and parseArray. parseObject,
 * parseValue and parseArray each leave the parser on the token just after the value they consumed.
 * parse, parseField and parseMulti wrap TypeRefs in a visitor and return that visitor's result.
 * Failure messages come from a string table that the static initializer unpacks and decodeString
 * decodes on first use and caches.
 */
package com.app.reflect;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Its only state is the two static arrays below, shared by every call.
 */
final class JsonBinder {

    /**
     * Strings unpacked by the static initializer, one per chunk; decodeString reads them by index
     * and never writes them.
     */
    private static final String[] encodedStrings;
    /**
     * Decoded forms of encodedStrings at the same index, filled lazily by decodeString, where a
     * null slot means not yet decoded. With a length of two, any index decodeString computes must
     * be 0 or 1, or the array access throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] decodedCache;

    // Unpacks the string table: a run of chunks, each after the first prefixed by its length,
    // with every character masked by a key that depends on its position in the chunk.
    static {
        // Two slots, so the count++ store below would throw on a third chunk; the packed text may
        // hold at most two chunks.
        String[] table = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // Length of the first chunk only; every later chunk's length is read from the packed text
        // itself at the end of each pass.
        char chunkLength = '\u0011';
        // Starts at -1 because each pass begins with offset++. The first pass then reads from 0,
        // and later passes step over the length character read at the end of the previous pass.
        int offset = -1;
        while (true) {
            offset++;
            // Copies one chunk out into a char array so it can be unmasked in place.
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int pos = 0;
            do {
                int key;
                // The key cycles with period seven over positions within the chunk and restarts at
                // 0 for each chunk, so positions 0 and 7 get the same mask.
                switch (pos % 7) {
                    case 0:
                        key = 101;
                        break;
                    case 1:
                        key = 99;
                        break;
                    case 2:
                        key = 67;
                        break;
                    case 3:
                        key = 124;
                        break;
                    case 4:
                        key = 120;
                        break;
                    case 5:
                        key = 70;
                        break;
                    default:
                        key = 58;
                        break;
                }
                // Each character is XORed with 20 ^ key. XOR is its own inverse, so applying the
                // same mask again would restore the stored form.
                chars[pos] = (char) (chars[pos] ^ (20 ^ key));
                pos++;
            } while (pos < chars.length);
            // Interned, so equal text shares one instance with matching strings in the JVM's
            // string pool.
            table[count++] = new String(chars).intern();
            // Moves past the chunk just unmasked. If text remains, the character there gives the
            // next chunk's length, and the next pass's offset++ then steps over it.
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
            } else {
                break;
            }
        }
        // The table is published only after every chunk is unpacked, and the cache starts empty
        // with one slot per table entry.
        encodedStrings = table;
        decodedCache = new String[2];
    }

    /**
     * Binds the whole document to target with no field name, the same as calling parseField with a
     * null field.
     */
    public static Object parse(byte[] jsonBytes, final TypeRef target) throws Throwable {
        return parseField(jsonBytes, target, (String) null);
    }

    /**
     * Wraps target in a NamedBinding keyed by field and reads its result field after the walk, so
     * a walk stopped early still yields whatever the binding had set by then.
     */
    public static Object parseField(byte[] jsonBytes, final TypeRef target, String field) throws Throwable {
        return parseInto(jsonBytes, new NamedBinding(field, target)).result;
    }

    /**
     * The MultiBinding constructor takes otherTypes first and firstType second. The answer comes
     * from its result() method once the walk returns, including after an early stop.
     */
    public static Object parseMulti(byte[] jsonBytes, final TypeRef firstType, TypeRef... otherTypes) throws Throwable {
        return parseInto(jsonBytes, new MultiBinding(otherTypes, firstType)).result();
    }

    /**
     * Generic in the visitor type, so callers get their own visitor back with its concrete type
     * and can read whatever it collected.
     */
    public static <T extends BindingVisitor> T parseInto(byte[] jsonBytes, T visitor) throws Throwable {
        // try-with-resources closes the parser whether the walk ends normally, stops early or
        // fails. A new JsonFactory is built on every call.
        try (JsonParser jp = new JsonFactory().createParser(jsonBytes)) {
            // A null first token means the input held no tokens at all, such as empty bytes; the
            // visitor is then returned without receiving any callback.
            if (jp.nextToken() != null) {
                // The root gets a null segment, so the visitor can tell it apart from named
                // fields; parseObject rejects a root that is not an object.
                parseObject(null, jp, visitor);
            }
        } catch (BindingStoppedException e) {
            // The visitor declined to go on; it is returned with what it has collected so far.
        }
        // Other exceptions, such as Jackson's own parse errors, pass on to the caller, and no
        // visitor is returned in that case.
        return visitor;
    }

    /**
     * Precondition: the parser sits on START_OBJECT, and on return it sits on the token after the
     * matching END_OBJECT. segment is the field name under which the object appeared, or null for
     * the root or an array element.
     */
    private static void parseObject(String segment, JsonParser jp, BindingVisitor sink) throws IOException {
        // Any other token here, including a root array or scalar, goes to reportUnexpected, which
        // always throws.
        if (jp.currentToken() == JsonToken.START_OBJECT) {
            // A false from beginObject skips the object: skipChildren moves to the matching
            // END_OBJECT with no field callbacks, yet endObject is still called for it below.
            if (sink.beginObject(segment)) {
                // Steps past START_OBJECT, so parseObjectFields starts on the first FIELD_NAME or,
                // for {}, directly on END_OBJECT.
                jp.nextToken();
                parseObjectFields(jp, sink);
            } else {
                jp.skipChildren();
            }
            // Both branches above end on the closing token, so it is checked once here for either
            // path.
            JsonToken token = jp.currentToken();
            if (token == JsonToken.END_OBJECT) {
                // A false from endObject ends the whole walk; parseInto catches the exception and
                // returns the visitor as it stands.
                if (!sink.endObject(segment)) {
                    throw new BindingStoppedException();
                }
                // Advances past END_OBJECT so the caller sees the next field, element or closing
                // token.
                jp.nextToken();
            } else {
                reportUnexpected(token);
            }
        } else {
            reportUnexpected(jp.currentToken());
        }
    }

    /**
     * Consumes name/value pairs until it meets a closing token and returns with the parser still
     * on that token, leaving parseObject to check which one it was. For {"a":1,"b":[2]} it calls
     * parseValue for a, then for b, then stops on END_OBJECT.
     */
    private static void parseObjectFields(JsonParser jp, BindingVisitor sink) throws IOException {
        boolean looking = true;
        while (looking) {
            String segment = null;
            JsonToken token = jp.currentToken();
            if (token == JsonToken.FIELD_NAME) {
                // The name is read before advancing, because nextToken moves the parser on to the
                // value.
                segment = jp.getCurrentName();
                jp.nextToken();
                // parseValue returns with the parser on the token after the value: the next
                // FIELD_NAME, or the END_OBJECT that ends this loop.
                parseValue(segment, jp, sink);
            } else if (token == JsonToken.END_OBJECT || token == JsonToken.END_ARRAY) {
                // END_ARRAY also ends the loop; parseObject then finds that it is not END_OBJECT
                // and reports it.
                looking = false;
            } else {
                // reportUnexpected always throws, so the loop cannot spin on the same token.
                reportUnexpected(token);
            }
        }
    }

    /**
     * Dispatches on the current token and, like parseObject, returns with the parser on the token
     * after the value. field is the name the value had, or null for an array element.
     */
    private static void parseValue(String field, JsonParser jp, BindingVisitor sink) throws IOException {
        JsonToken token = jp.currentToken();
        // Strings, numbers, booleans and null are all scalars here and reach the visitor as text
        // from getText. A number 42 arrives as "42", so turning text into typed values is left to
        // the visitor.
        if (token.isScalarValue()) {
            // Unlike a false from beginObject or beginArray, a false from scalar has no skip
            // meaning: it ends the whole walk.
            if (sink.scalar(field, jp.getText())) {
                jp.nextToken();
            } else {
                throw new BindingStoppedException();
            }
        } else if (token == JsonToken.START_OBJECT) {
            parseObject(field, jp, sink);
        } else if (token == JsonToken.START_ARRAY) {
            parseArray(field, jp, sink);
        } else {
            // The cast keeps only the seed's low 32 bits. decodeString combines the three
            // arguments into a table index and key bytes, and the decoded text is put in front of
            // the token's name in the failure message.
            long seed = 26647075993404L;
            fail(decodeString(-1098890880 - -15464, -1098890880 - -9907, (int) seed) + token.name());
        }
    }

    /**
     * Works like parseObject but for arrays: the parser must sit on START_ARRAY and is left after
     * the matching END_ARRAY. Each element goes through parseValue with a null name, so objects
     * and arrays nested inside recurse as usual.
     */
    private static void parseArray(String fieldName, JsonParser jp, BindingVisitor sink) throws IOException {
        JsonToken token = jp.currentToken();
        if (token == JsonToken.START_ARRAY) {
            // A false from beginArray skips every element through skipChildren, but endArray is
            // still called with the same fieldName.
            if (sink.beginArray(fieldName)) {
                jp.nextToken();
                // Each parseValue leaves the parser on the next element or on END_ARRAY, so this
                // loop stops at the array's close; an empty array [] never enters it.
                while (jp.currentToken() != JsonToken.END_ARRAY) {
                    parseValue(null, jp, sink);
                }
            } else {
                jp.skipChildren();
            }
            token = jp.currentToken();
            if (token == JsonToken.END_ARRAY) {
                // A false from endArray ends the whole walk in the same way as a false from
                // endObject.
                if (!sink.endArray(fieldName)) {
                    throw new BindingStoppedException();
                }
                jp.nextToken();
                // This return is the only path that avoids reportUnexpected at the end of the
                // method.
                return;
            }
        }
        // Reached when the method was entered on a token other than START_ARRAY, or when the token
        // after the elements is not END_ARRAY.
        reportUnexpected(token);
    }

    /**
     * Always throws, because fail never returns, so callers treat a call here as the end of the
     * walk. The message is a decoded table string followed by the token's enum name.
     */
    private static void reportUnexpected(JsonToken token) throws IOException {
        // The subtractions on the next line are int constant expressions, folded by the compiler;
        // as in parseValue, the cast keeps only the seed's low 32 bits.
        long seed = 90405190006578L;
        fail(decodeString(-423356100 - 23381, -423356100 - 10890, (int) seed) + token.name());
    }

    /**
     * The one place that turns a message into a JsonBindException. Its void signature lets callers
     * use it as a statement, though it always throws.
     */
    private static void fail(String message) throws IOException {
        throw new JsonBindException(message);
    }

    /**
     * Returns the decoded string for a table slot, decoding it once and serving later calls from
     * decodedCache. cacheSlot and seed choose the slot, i and seed supply two key bytes, and the
     * first character of the stored string selects a third key byte from a fixed 256-entry table.
     */
    private static String decodeString(int cacheSlot, int i, int seed) {
        // The slot is the low 16 bits of cacheSlot ^ seed ^ 0xffffcad4, so the arguments must
        // combine to 0 or 1 to stay inside the two-entry arrays.
        int idx = (cacheSlot ^ seed ^ 0xffffcad4) & 0xffff;
        if (decodedCache[idx] == null) {
            char[] chars = encodedStrings[idx].toCharArray();
            int key;
            // Only the low byte of the first character picks the key, so cases 0 through 254 plus
            // default for 255 cover every value. That first character is itself decoded by the
            // loop below like any other.
            switch (chars[0] & 255) {
                case 0:
                    key = 77;
                    break;
                case 1:
                    key = (int) 251L;
                    break;
                case 2:
                    key = 168;
                    break;
                case 3:
                    key = 184;
                    break;
                case 4:
                    key = 142;
                    break;
                case 5:
                    key = 133;
                    break;
                case 6:
                    key = 139;
                    break;
                case 7:
                    key = 196;
                    break;
                case 8:
                    key = 201;
                    break;
                case 9:
                    key = 231;
                    break;
                case 10:
                    key = (int) 143L;
                    break;
                case 11:
                    key = 83;
                    break;
                case 12:
                    key = 21;
                    break;
                case 13:
                    key = (int) 9L;
                    break;
                case 14:
                    key = (int) 158L;
                    break;
                case 15:
                    key = 71;
                    break;
                case 16:
                    key = (int) 27L;
                    break;
                case 17:
                    key = 224;
                    break;
                case 18:
                    key = (int) 239L;
                    break;
                case 19:
                    key = 104;
                    break;
                case 20:
                    key = (int) 140L;
                    break;
                case 21:
                    key = 23;
                    break;
                case 22:
                    key = 149;
                    break;
                case 23:
                    key = (int) 189L;
                    break;
                case 24:
                    key = (int) 39L;
                    break;
                case 25:
                    key = 227;
                    break;
                case 26:
                    key = 134;
                    break;
                case 27:
                    key = 78;
                    break;
                case 28:
                    key = 50;
                    break;
                case 29:
                    key = 238;
                    break;
                case 30:
                    key = 195;
                    break;
                case 31:
                    key = (int) 211L;
                    break;
                case 32:
                    key = 174;
                    break;
                case 33:
                    key = 119;
                    break;
                case 34:
                    key = (int) 212L;
                    break;
                case 35:
                    key = 205;
                    break;
                case 36:
                    key = 108;
                    break;
                case 37:
                    key = (int) 20L;
                    break;
                case 38:
                    key = 235;
                    break;
                case 39:
                    key = (int) 129L;
                    break;
                case 40:
                    key = (int) 64L;
                    break;
                case 41:
                    key = (int) 245L;
                    break;
                case 42:
                    key = 219;
                    break;
                case 43:
                    key = (int) 3L;
                    break;
                case 44:
                    key = 236;
                    break;
                case 45:
                    key = (int) 55L;
                    break;
                case 46:
                    key = 157;
                    break;
                case 47:
                    key = 113;
                    break;
                case 48:
                    key = 88;
                    break;
                case 49:
                    key = 226;
                    break;
                case 50:
                    key = 230;
                    break;
                case 51:
                    key = 194;
                    break;
                case 52:
                    key = 208;
                    break;
                case 53:
                    key = 100;
                    break;
                case 54:
                    key = (int) 7L;
                    break;
                case 55:
                    key = (int) 47L;
                    break;
                case 56:
                    key = (int) 29L;
                    break;
                case 57:
                    key = 193;
                    break;
                case 58:
                    key = (int) 253L;
                    break;
                case 59:
                    key = (int) 31L;
                    break;
                case 60:
                    key = (int) 121L;
                    break;
                case 61:
                    key = 216;
                    break;
                case 62:
                    key = (int) 63L;
                    break;
                case 63:
                    key = 123;
                    break;
                case 64:
                    key = (int) 85L;
                    break;
                case 65:
                    key = (int) 26L;
                    break;
                case 66:
                    key = (int) 11L;
                    break;
                case 67:
                    key = (int) 166L;
                    break;
                case 68:
                    key = (int) 14L;
                    break;
                case 69:
                    key = (int) 51L;
                    break;
                case 70:
                    key = (int) 182L;
                    break;
                case 71:
                    key = 156;
                    break;
                case 72:
                    key = 82;
                    break;
                case 73:
                    key = (int) 132L;
                    break;
                case 74:
                    key = 186;
                    break;
                case 75:
                    key = (int) 117L;
                    break;
                case 76:
                    key = 154;
                    break;
                case 77:
                    key = 75;
                    break;
                case 78:
                    key = (int) 255L;
                    break;
                case 79:
                    key = 81;
                    break;
                case 80:
                    key = (int) 49L;
                    break;
                case 81:
                    key = 240;
                    break;
                case 82:
                    key = 38;
                    break;
                case 83:
                    key = 60;
                    break;
                case 84:
                    key = 35;
                    break;
                case 85:
                    key = 1;
                    break;
                case 86:
                    key = (int) 146L;
                    break;
                case 87:
                    key = 181;
                    break;
                case 88:
                    key = 150;
                    break;
                case 89:
                    key = 74;
                    break;
                case 90:
                    key = (int) 165L;
                    break;
                case 91:
                    key = 12;
                    break;
                case 92:
                    key = (int) 110L;
                    break;
                case 93:
                    key = 91;
                    break;
                case 94:
                    key = 160;
                    break;
                case 95:
                    key = (int) 16L;
                    break;
                case 96:
                    key = 206;
                    break;
                case 97:
                    key = 111;
                    break;
                case 98:
                    key = 187;
                    break;
                case 99:
                    key = (int) 6L;
                    break;
                case 100:
                    key = 66;
                    break;
                case 101:
                    key = 170;
                    break;
                case 102:
                    key = (int) 210L;
                    break;
                case 103:
                    key = (int) 145L;
                    break;
                case 104:
                    key = 128;
                    break;
                case 105:
                    key = (int) 207L;
                    break;
                case 106:
                    key = 93;
                    break;
                case 107:
                    key = 8;
                    break;
                case 108:
                    key = (int) 97L;
                    break;
                case 109:
                    key = 233;
                    break;
                case 110:
                    key = (int) 15L;
                    break;
                case 111:
                    key = 42;
                    break;
                case 112:
                    key = 86;
                    break;
                case 113:
                    key = 46;
                    break;
                case 114:
                    key = (int) 169L;
                    break;
                case 115:
                    key = 118;
                    break;
                case 116:
                    key = 136;
                    break;
                case 117:
                    key = (int) 52L;
                    break;
                case 118:
                    key = (int) 192L;
                    break;
                case 119:
                    key = (int) 95L;
                    break;
                case 120:
                    key = 220;
                    break;
                case 121:
                    key = 41;
                    break;
                case 122:
                    key = (int) 175L;
                    break;
                case 123:
                    key = (int) 130L;
                    break;
                case 124:
                    key = 43;
                    break;
                case 125:
                    key = (int) 24L;
                    break;
                case 126:
                    key = 65;
                    break;
                case 127:
                    key = (int) 155L;
                    break;
                case 128:
                    key = (int) 53L;
                    break;
                case 129:
                    key = (int) 177L;
                    break;
                case 130:
                    key = 215;
                    break;
                case 131:
                    key = (int) 248L;
                    break;
                case 132:
                    key = (int) 4L;
                    break;
                case 133:
                    key = 237;
                    break;
                case 134:
                    key = 190;
                    break;
                case 135:
                    key = 222;
                    break;
                case 136:
                    key = (int) 61L;
                    break;
                case 137:
                    key = 70;
                    break;
                case 138:
                    key = (int) 218L;
                    break;
                case 139:
                    key = (int) 30L;
                    break;
                case 140:
                    key = 164;
                    break;
                case 141:
                    key = (int) 144L;
                    break;
                case 142:
                    key = (int) 254L;
                    break;
                case 143:
                    key = 179;
                    break;
                case 144:
                    key = 107;
                    break;
                case 145:
                    key = 183;
                    break;
                case 146:
                    key = (int) 252L;
                    break;
                case 147:
                    key = (int) 84L;
                    break;
                case 148:
                    key = 105;
                    break;
                case 149:
                    key = 152;
                    break;
                case 150:
                    key = (int) 125L;
                    break;
                case 151:
                    key = (int) 54L;
                    break;
                case 152:
                    key = 124;
                    break;
                case 153:
                    key = 162;
                    break;
                case 154:
                    key = 90;
                    break;
                case 155:
                    key = (int) 69L;
                    break;
                case 156:
                    key = 28;
                    break;
                case 157:
                    key = 40;
                    break;
                case 158:
                    key = (int) 247L;
                    break;
                case 159:
                    key = 138;
                    break;
                case 160:
                    key = 112;
                    break;
                case 161:
                    key = 68;
                    break;
                case 162:
                    key = 56;
                    break;
                case 163:
                    key = 131;
                    break;
                case 164:
                    key = 126;
                    break;
                case 165:
                    key = (int) 173L;
                    break;
                case 166:
                    key = 137;
                    break;
                case 167:
                    key = (int) 0L;
                    break;
                case 168:
                    key = (int) 243L;
                    break;
                case 169:
                    key = (int) 34L;
                    break;
                case 170:
                    key = (int) 45L;
                    break;
                case 171:
                    key = (int) 241L;
                    break;
                case 172:
                    key = 213;
                    break;
                case 173:
                    key = (int) 148L;
                    break;
                case 174:
                    key = (int) 98L;
                    break;
                case 175:
                    key = 159;
                    break;
                case 176:
                    key = 17;
                    break;
                case 177:
                    key = 58;
                    break;
                case 178:
                    key = 10;
                    break;
                case 179:
                    key = 234;
                    break;
                case 180:
                    key = 232;
                    break;
                case 181:
                    key = (int) 62L;
                    break;
                case 182:
                    key = (int) 188L;
                    break;
                case 183:
                    key = (int) 13L;
                    break;
                case 184:
                    key = 180;
                    break;
                case 185:
                    key = (int) 214L;
                    break;
                case 186:
                    key = 198;
                    break;
                case 187:
                    key = (int) 172L;
                    break;
                case 188:
                    key = (int) 225L;
                    break;
                case 189:
                    key = (int) 37L;
                    break;
                case 190:
                    key = 87;
                    break;
                case 191:
                    key = (int) 5L;
                    break;
                case 192:
                    key = (int) 141L;
                    break;
                case 193:
                    key = 76;
                    break;
                case 194:
                    key = (int) 151L;
                    break;
                case 195:
                    key = (int) 167L;
                    break;
                case 196:
                    key = (int) 19L;
                    break;
                case 197:
                    key = 161;
                    break;
                case 198:
                    key = (int) 96L;
                    break;
                case 199:
                    key = (int) 99L;
                    break;
                case 200:
                    key = 135;
                    break;
                case 201:
                    key = (int) 73L;
                    break;
                case 202:
                    key = (int) 185L;
                    break;
                case 203:
                    key = 120;
                    break;
                case 204:
                    key = (int) 127L;
                    break;
                case 205:
                    key = 223;
                    break;
                case 206:
                    key = (int) 147L;
                    break;
                case 207:
                    key = (int) 197L;
                    break;
                case 208:
                    key = 163;
                    break;
                case 209:
                    key = (int) 199L;
                    break;
                case 210:
                    key = (int) 217L;
                    break;
                case 211:
                    key = 171;
                    break;
                case 212:
                    key = (int) 250L;
                    break;
                case 213:
                    key = 244;
                    break;
                case 214:
                    key = (int) 178L;
                    break;
                case 215:
                    key = 114;
                    break;
                case 216:
                    key = (int) 203L;
                    break;
                case 217:
                    key = (int) 115L;
                    break;
                case 218:
                    key = (int) 116L;
                    break;
                case 219:
                    key = (int) 246L;
                    break;
                case 220:
                    key = 80;
                    break;
                case 221:
                    key = 32;
                    break;
                case 222:
                    key = 109;
                    break;
                case 223:
                    key = 101;
                    break;
                case 224:
                    key = (int) 200L;
                    break;
                case 225:
                    key = 72;
                    break;
                case 226:
                    key = (int) 48L;
                    break;
                case 227:
                    key = 59;
                    break;
                case 228:
                    key = 106;
                    break;
                case 229:
                    key = 2;
                    break;
                case 230:
                    key = (int) 229L;
                    break;
                case 231:
                    key = 33;
                    break;
                case 232:
                    key = 94;
                    break;
                case 233:
                    key = (int) 191L;
                    break;
                case 234:
                    key = 79;
                    break;
                case 235:
                    key = (int) 103L;
                    break;
                case 236:
                    key = (int) 204L;
                    break;
                case 237:
                    key = 25;
                    break;
                case 238:
                    key = (int) 249L;
                    break;
                case 239:
                    key = 221;
                    break;
                case 240:
                    key = 67;
                    break;
                case 241:
                    key = 44;
                    break;
                case 242:
                    key = (int) 89L;
                    break;
                case 243:
                    key = 57;
                    break;
                case 244:
                    key = 228;
                    break;
                case 245:
                    key = 102;
                    break;
                case 246:
                    key = (int) 36L;
                    break;
                case 247:
                    key = 176;
                    break;
                case 248:
                    key = 209;
                    break;
                case 249:
                    key = (int) 242L;
                    break;
                case 250:
                    key = (int) 18L;
                    break;
                case 251:
                    key = 153;
                    break;
                case 252:
                    key = 122;
                    break;
                case 253:
                    key = (int) 22L;
                    break;
                case 254:
                    key = (int) 202L;
                    break;
                default:
                    key = 92;
                    break;
            }
            // key already lies within 0..255, so this mask leaves it unchanged; key2 is then
            // subtracted from both bytes of i ^ seed.
            int key2 = key & 0x7fffffff;
            // key4 is the low byte of i ^ seed minus key2, wrapped into 0..255. For example, a low
            // byte of 10 and a key2 of 20 give -10, which is corrected to 246.
            int key3 = (i ^ seed) & 0xff;
            int key4 = key3 - key2;
            if (key4 < 0) {
                key4 += 256;
            }
            // key6 does the same with the second byte of i ^ seed, taken by masking with 0xff00
            // and shifting down by 8.
            int key5 = ((i ^ seed) & 0xff00) >>> 8;
            int key6 = key5 - key2;
            if (key6 < 0) {
                key6 += 256;
            }
            // These are the starting keys for even and odd positions respectively.
            int key7 = key4;
            int key8 = key6;
            // Even and odd positions each run their own rolling key, fed by the decoded character.
            for (int p = 0; p < chars.length; p++) {
                // Position 0 uses key7, position 1 uses key8, position 2 uses key7 again, and so
                // on.
                if (p % 2 == 0) {
                    // The key is at most 255, so the XOR changes only the character's low byte.
                    chars[p] = (char) (chars[p] ^ key7);
                    // The next even key rotates the current 8-bit key right by 3, as (k >>> 3) |
                    // (k << 5) masked to 255, then XORs in the decoded character. For example,
                    // key7 = 1 rotates to 32, and a decoded character of 65 then gives 97. Each
                    // key depends on earlier output, so a string can only be decoded from its
                    // start, in order.
                    key7 = (((key7 >>> 3) | (key7 << 5)) ^ chars[p]) & 255;
                } else {
                    chars[p] = (char) (chars[p] ^ key8);
                    // The same update for odd positions, using key8 and only the odd-position
                    // characters.
                    key8 = (((key8 >>> 3) | (key8 << 5)) ^ chars[p]) & 255;
                }
            }
            // Interned like the table entries and cached, so the next call for this slot returns
            // at once without decoding.
            decodedCache[idx] = new String(chars).intern();
        }
        return decodedCache[idx];
    }
}
