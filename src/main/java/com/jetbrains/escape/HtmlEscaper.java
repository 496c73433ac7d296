/*
 * Converts text to and from HTML-style character references, using a table that maps entity names
 * to character codes. The static initializer builds a table of raw string chunks, decodes entity
 * name and code pairs from it through decodeString, and registers them in the shared INSTANCE.
 * escape writes each character that has a registered name as &name;, writes other characters above
 * 127 as a decoded prefix followed by the decimal code and ';', and copies the rest unchanged.
 * unescape reverses named, decimal and hexadecimal references. decodeString caches each decoded
 * string in strings by slot, so later calls for the same slot reuse the first result.
 */
package com.jetbrains.escape;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

class HtmlEscaper {
	/**
	 * Rows of {name, code}, where the code is a decimal string; they are registered before
	 * extendedEntities.
	 */
	private static final String[][] baseEntities;
	private static final String[][] extendedEntities;
	public static final HtmlEscaper INSTANCE;
	/**
	 * Per-instance name and code map: addEntry writes to it, while nameOf and codeOf read from it.
	 */
	EntityMap entities = new DefaultEntityMap();
	/**
	 * Raw chunks produced by the static loop, indexed by the slot that decodeString computes.
	 */
	private static final String[] mangos;
	/**
	 * Lazily filled cache that parallels mangos; a slot stays null until decodeString first
	 * decodes it.
	 */
	private static final String[] strings;

	static {
		// Only the low 32 bits matter, because every decodeString call below receives (int) o.
		long o = 135876119614531L;
		// Decode the encrypted string table: two blobs of length-prefixed chunks
		String[] decoded = new String[11];
		int count = 0;
		String blob = "";
		int blobLength = blob.length();
		int chunkLength = 2;
		// pos starts at -1 because each pass increments it before reading, so the first chunk
		// starts at index 0 and has no length prefix; its length comes from chunkLength.
		int pos = -1;
		int key = 40;
		boolean secondBlob = false;
		while (true) {
			pos++;
			// After the first chunk, pos has stepped past the length character, so this reads
			// exactly chunkLength characters of payload.
			char[] chars = blob.substring(pos, pos + chunkLength).toCharArray();
			int j = 0;
			do {
				int mask;
				switch (j % 7) {
				case 0:
					mask = 39;
					break;
				case 1:
					mask = 88;
					break;
				case 2:
					mask = 38;
					break;
				case 3:
					mask = 106;
					break;
				case 4:
					mask = 84;
					break;
				case 5:
					mask = 7;
					break;
				default:
					mask = 9;
					break;
				}
				// Each character is XORed with the blob key combined with a mask that repeats
				// every 7 positions; the key is 40 for the first blob and 7 for the second.
				chars[j] = (char) (chars[j] ^ (key ^ mask));
				j++;
			} while (j < chars.length);
			// decoded has 11 slots, so the two blobs together must yield at most 11 chunks.
			decoded[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos < blobLength) {
				// The character right after a chunk holds the next chunk's length as its numeric
				// value.
				chunkLength = blob.charAt(pos);
			} else if (!secondBlob) {
				blob = "";
				blobLength = blob.length();
				chunkLength = 4;
				pos = -1;
				key = 7;
				secondBlob = true;
			} else {
				break;
			}
		}
		mangos = decoded;
		// strings has the same length as mangos, so any slot that is valid in one is valid in the
		// other.
		strings = new String[11];
		// In each call, the first argument chooses the slot and the second seeds the per-string
		// key. Because addEntries parses the second string of every row with Integer.parseInt, it
		// must decode to a decimal integer, or class initialization fails.
		baseEntities = new String[][] {
				{ decodeString(-534235888, -534237776, (int) o), decodeString(-534235885, -534228909, (int) o) },
				{ decodeString(-534235886, -534232767, (int) o), decodeString(-534235883, -534224981, (int) o) },
				{ decodeString(-534235884, 534231535, (int) o), decodeString(-534235881, 534246362, (int) o) },
				{ decodeString(-534235882, -534220270, (int) o), decodeString(-534235879, -534236160, (int) o) } };
		extendedEntities = new String[][] {
				{ decodeString(-534235880, -534233015, (int) o), decodeString(-534235877, 534231881, (int) o) } };
		// INSTANCE is created only after both tables exist. Base rows are added before extended
		// rows, and EntityMap.add decides what happens when a name or code repeats.
		INSTANCE = new HtmlEscaper();
		INSTANCE.addEntries(baseEntities);
		INSTANCE.addEntries(extendedEntities);
	}

	/**
	 * Each row needs at least two elements. If a parse fails, a NumberFormatException stops the
	 * loop, and any rows added before it stay in the map.
	 */
	public void addEntries(String[][] entries) {
		for (String[] entry : entries) {
			addEntry(entry[0], Integer.parseInt(entry[1]));
		}
	}

	public void addEntry(String name, int code) {
		entities.add(name, code);
	}

	public String nameOf(int code) {
		return entities.name(code);
	}

	public int codeOf(String name) {
		return entities.value(name);
	}

	/**
	 * The key o combines the arguments as follows: i fills bits 32–63, b moves to bits 24–31
	 * (after being shifted to the top and back), and the low 24 bits of w fill bits 0–23, all
	 * XORed with a constant. Since escapeTo only ever uses (int) o, i has no effect; for example,
	 * b = 1 and w = 2 give low bits 0x01000002 before the XOR.
	 */
	public String escape(int i, byte b, int w, String text) {
		// The three leading arguments form the key used to decode strings
		long o = ((long) i << 0x20 | (long) b << 0x38 >>> 0x20 | (long) w << 0x28 >>> 0x28) ^ 0x6a6f8e54f1a9L;
		StringWriter sw = newBuffer(text);
		try {
			// StringWriter's write methods do not throw IOException, so in practice this catch is
			// never reached.
			escapeTo(sw, o, text);
		} catch (IOException e) {
		}
		return sw.toString();
	}

	/**
	 * This walks UTF-16 code units, so a supplementary character is emitted as two numeric
	 * references, one for each surrogate.
	 */
	public void escapeTo(Writer out, long o, String text) throws IOException {
		for (int i = 0, n = text.length(); i < n; i++) {
			char c = text.charAt(i);
			// The char widens to int for the lookup, so, for example, 'é' looks up code 233.
			String name = nameOf(c);
			if (name != null) {
				out.write('&');
				out.write(name);
				out.write(';');
			} else {
				// An unnamed character above ASCII is written as the decoded prefix, its decimal
				// value and ';', so 233 becomes the prefix followed by "233;". Unnamed ASCII
				// characters are copied as they are.
				if (c > 127) {
					out.write(decodeString(-1724083549, 1724083194, (int) o));
					out.write(Integer.toString(c));
					out.write(';');
				} else {
					out.write(c);
				}
			}
		}
	}

	public String unescape(String text) {
		// If the text has no '&', the method returns the same String object and builds no buffer.
		int i = text.indexOf('&');
		if (i < 0) {
			return text;
		}
		StringWriter sw = newBuffer(text);
		try {
			unescapeTo(sw, text, i);
		} catch (IOException e) {
		}
		return sw.toString();
	}

	private StringWriter newBuffer(String s) {
		// This adds about 10% headroom for expansion; for example, a length of 20 gives a capacity
		// of 22, and an empty string gives 0.
		return new StringWriter((int) (s.length() + s.length() * 0.1));
	}

	private void unescapeTo(Writer out, String text, int start) throws IOException {
		// Text before the first '&' cannot contain a reference, so it is copied in a single write.
		out.write(text, 0, start);
		for (int i = start, n = text.length(); i < n; i++) {
			char c = text.charAt(i);
			if (c == '&') {
				int j = i + 1;
				int end = text.indexOf(';', j);
				// A '&' with no later ';' cannot start a reference, so it is written literally.
				if (end == -1) {
					out.write(c);
				} else {
					int semi = text.indexOf('&', i + 1);
					// If another '&' comes before the ';', this '&' is written literally and the
					// loop moves on. For example, in "&a&amp;", the first '&' is kept and the
					// second becomes a reference.
					if (semi != -1 && semi < end) {
						out.write(c);
					} else {
						String entity = text.substring(j, end);
						int ch = -1;
						int len = entity.length();
						if (len > 0) {
							// "#65" is parsed in base 10 and "#x41" in base 16, and both give 65.
							// For "&#;" the length is 1, so ch stays -1. For "#x", the empty
							// substring throws NumberFormatException and sets ch to -1.
							if (entity.charAt(0) == '#') {
								if (len > 1) {
									char c1 = entity.charAt(1);
									try {
										if (c1 == 'x' || c1 == 'X') {
											ch = Integer.parseInt(entity.substring(2), 16);
										} else {
											ch = Integer.parseInt(entity.substring(1), 10);
										}
										// Values above 0xffff are rejected, because out.write(int)
										// keeps only 16 bits.
										if (ch > 0xffff) {
											ch = -1;
										}
									} catch (NumberFormatException e) {
										ch = -1;
									}
								}
							} else {
								// Any name is resolved through the map, and ch == -1 is the only
								// not-found signal checked below.
								ch = codeOf(entity);
							}
						}
						// An unresolved or empty reference, such as "&;", is written back exactly
						// as it was, including its '&' and ';'.
						if (ch == -1) {
							out.write('&');
							out.write(entity);
							out.write(';');
						} else {
							out.write(ch);
						}
						// This moves i onto the ';', and the loop's i++ then resumes right after
						// it.
						i = end;
					}

				}
			} else {
				out.write(c);
			}
		}
	}

	private static String decodeString(int mangoIdx1, int mangoIdx2, int o) {
		String mango;
		// The low 16 bits must fall in 0–10, or the array access throws. Callers must pass the
		// same o that was used when the arguments were chosen.
		int h = (mangoIdx1 ^ o ^ 0xffffe152) & 0xffff;
		// There is no locking, so two threads can decode the same slot at once. Both get the same
		// interned result, so the last write changes nothing.
		if (strings[h] == null) {
			char[] chars = mangos[h].toCharArray();

			// The low byte of the chunk's first character selects the starting offset a from the
			// fixed 256-entry table. The first character itself is decoded afterwards, at i = 0.
			final int k = chars[0] & 0xff;
			int a;
			switch (k) {
			case 0:
				a = 12;
				break;
			case 1:
				a = 99;
				break;
			case 2:
				a = 129;
				break;
			case 3:
				a = 171;
				break;
			case 4:
				a = 73;
				break;
			case 5:
				a = 135;
				break;
			case 6:
				a = 161;
				break;
			case 7:
				a = 1;
				break;
			case 8:
				a = 213;
				break;
			case 9:
				a = 181;
				break;
			case 10:
				a = 249;
				break;
			case 11:
				a = 81;
				break;
			case 12:
				a = 188;
				break;
			case 13:
				a = 36;
				break;
			case 14:
				a = 206;
				break;
			case 15:
				a = 101;
				break;
			case 16:
				a = 230;
				break;
			case 17:
				a = 248;
				break;
			case 18:
				a = 147;
				break;
			case 19:
				a = 162;
				break;
			case 20:
				a = 143;
				break;
			case 21:
				a = 179;
				break;
			case 22:
				a = 142;
				break;
			case 23:
				a = 169;
				break;
			case 24:
				a = 146;
				break;
			case 25:
				a = 251;
				break;
			case 26:
				a = 212;
				break;
			case 27:
				a = 10;
				break;
			case 28:
				a = 189;
				break;
			case 29:
				a = 126;
				break;
			case 30:
				a = 9;
				break;
			case 31:
				a = 95;
				break;
			case 32:
				a = 67;
				break;
			case 33:
				a = 17;
				break;
			case 34:
				a = 47;
				break;
			case 35:
				a = 235;
				break;
			case 36:
				a = 133;
				break;
			case 37:
				a = 253;
				break;
			case 38:
				a = 58;
				break;
			case 39:
				a = 150;
				break;
			case 40:
				a = 243;
				break;
			case 41:
				a = 176;
				break;
			case 42:
				a = 102;
				break;
			case 43:
				a = 165;
				break;
			case 44:
				a = 18;
				break;
			case 45:
				a = 21;
				break;
			case 46:
				a = 8;
				break;
			case 47:
				a = 103;
				break;
			case 48:
				a = 233;
				break;
			case 49:
				a = 61;
				break;
			case 50:
				a = 155;
				break;
			case 51:
				a = 27;
				break;
			case 52:
				a = 184;
				break;
			case 53:
				a = 247;
				break;
			case 54:
				a = 2;
				break;
			case 55:
				a = 79;
				break;
			case 56:
				a = 209;
				break;
			case 57:
				a = 92;
				break;
			case 58:
				a = 107;
				break;
			case 59:
				a = 0;
				break;
			case 60:
				a = 203;
				break;
			case 61:
				a = 216;
				break;
			case 62:
				a = 219;
				break;
			case 63:
				a = 151;
				break;
			case 64:
				a = 239;
				break;
			case 65:
				a = 45;
				break;
			case 66:
				a = 84;
				break;
			case 67:
				a = 153;
				break;
			case 68:
				a = 109;
				break;
			case 69:
				a = 138;
				break;
			case 70:
				a = 31;
				break;
			case 71:
				a = 78;
				break;
			case 72:
				a = 225;
				break;
			case 73:
				a = 83;
				break;
			case 74:
				a = 234;
				break;
			case 75:
				a = 194;
				break;
			case 76:
				a = 42;
				break;
			case 77:
				a = 51;
				break;
			case 78:
				a = 229;
				break;
			case 79:
				a = 226;
				break;
			case 80:
				a = 120;
				break;
			case 81:
				a = 49;
				break;
			case 82:
				a = 164;
				break;
			case 83:
				a = 34;
				break;
			case 84:
				a = 64;
				break;
			case 85:
				a = 254;
				break;
			case 86:
				a = 172;
				break;
			case 87:
				a = 190;
				break;
			case 88:
				a = 40;
				break;
			case 89:
				a = 94;
				break;
			case 90:
				a = 149;
				break;
			case 91:
				a = 62;
				break;
			case 92:
				a = 41;
				break;
			case 93:
				a = 44;
				break;
			case 94:
				a = 90;
				break;
			case 95:
				a = 116;
				break;
			case 96:
				a = 70;
				break;
			case 97:
				a = 156;
				break;
			case 98:
				a = 54;
				break;
			case 99:
				a = 86;
				break;
			case 100:
				a = 211;
				break;
			case 101:
				a = 111;
				break;
			case 102:
				a = 105;
				break;
			case 103:
				a = 221;
				break;
			case 104:
				a = 46;
				break;
			case 105:
				a = 98;
				break;
			case 106:
				a = 152;
				break;
			case 107:
				a = 228;
				break;
			case 108:
				a = 158;
				break;
			case 109:
				a = 137;
				break;
			case 110:
				a = 141;
				break;
			case 111:
				a = 250;
				break;
			case 112:
				a = 208;
				break;
			case 113:
				a = 132;
				break;
			case 114:
				a = 39;
				break;
			case 115:
				a = 43;
				break;
			case 116:
				a = 154;
				break;
			case 117:
				a = 160;
				break;
			case 118:
				a = 246;
				break;
			case 119:
				a = 204;
				break;
			case 120:
				a = 35;
				break;
			case 121:
				a = 76;
				break;
			case 122:
				a = 69;
				break;
			case 123:
				a = 68;
				break;
			case 124:
				a = 29;
				break;
			case 125:
				a = 178;
				break;
			case 126:
				a = 167;
				break;
			case 127:
				a = 26;
				break;
			case 128:
				a = 180;
				break;
			case 129:
				a = 240;
				break;
			case 130:
				a = 131;
				break;
			case 131:
				a = 191;
				break;
			case 132:
				a = 130;
				break;
			case 133:
				a = 183;
				break;
			case 134:
				a = 252;
				break;
			case 135:
				a = 192;
				break;
			case 136:
				a = 245;
				break;
			case 137:
				a = 80;
				break;
			case 138:
				a = 91;
				break;
			case 139:
				a = 238;
				break;
			case 140:
				a = 237;
				break;
			case 141:
				a = 11;
				break;
			case 142:
				a = 217;
				break;
			case 143:
				a = 87;
				break;
			case 144:
				a = 185;
				break;
			case 145:
				a = 197;
				break;
			case 146:
				a = 128;
				break;
			case 147:
				a = 200;
				break;
			case 148:
				a = 117;
				break;
			case 149:
				a = 134;
				break;
			case 150:
				a = 182;
				break;
			case 151:
				a = 48;
				break;
			case 152:
				a = 77;
				break;
			case 153:
				a = 7;
				break;
			case 154:
				a = 207;
				break;
			case 155:
				a = 223;
				break;
			case 156:
				a = 144;
				break;
			case 157:
				a = 15;
				break;
			case 158:
				a = 241;
				break;
			case 159:
				a = 5;
				break;
			case 160:
				a = 187;
				break;
			case 161:
				a = 205;
				break;
			case 162:
				a = 202;
				break;
			case 163:
				a = 177;
				break;
			case 164:
				a = 56;
				break;
			case 165:
				a = 227;
				break;
			case 166:
				a = 174;
				break;
			case 167:
				a = 37;
				break;
			case 168:
				a = 82;
				break;
			case 169:
				a = 195;
				break;
			case 170:
				a = 6;
				break;
			case 171:
				a = 215;
				break;
			case 172:
				a = 196;
				break;
			case 173:
				a = 124;
				break;
			case 174:
				a = 186;
				break;
			case 175:
				a = 85;
				break;
			case 176:
				a = 244;
				break;
			case 177:
				a = 118;
				break;
			case 178:
				a = 24;
				break;
			case 179:
				a = 97;
				break;
			case 180:
				a = 199;
				break;
			case 181:
				a = 74;
				break;
			case 182:
				a = 23;
				break;
			case 183:
				a = 32;
				break;
			case 184:
				a = 242;
				break;
			case 185:
				a = 22;
				break;
			case 186:
				a = 231;
				break;
			case 187:
				a = 222;
				break;
			case 188:
				a = 28;
				break;
			case 189:
				a = 214;
				break;
			case 190:
				a = 201;
				break;
			case 191:
				a = 52;
				break;
			case 192:
				a = 3;
				break;
			case 193:
				a = 14;
				break;
			case 194:
				a = 255;
				break;
			case 195:
				a = 119;
				break;
			case 196:
				a = 59;
				break;
			case 197:
				a = 110;
				break;
			case 198:
				a = 140;
				break;
			case 199:
				a = 75;
				break;
			case 200:
				a = 57;
				break;
			case 201:
				a = 145;
				break;
			case 202:
				a = 100;
				break;
			case 203:
				a = 38;
				break;
			case 204:
				a = 173;
				break;
			case 205:
				a = 218;
				break;
			case 206:
				a = 210;
				break;
			case 207:
				a = 13;
				break;
			case 208:
				a = 4;
				break;
			case 209:
				a = 170;
				break;
			case 210:
				a = 121;
				break;
			case 211:
				a = 63;
				break;
			case 212:
				a = 166;
				break;
			case 213:
				a = 157;
				break;
			case 214:
				a = 104;
				break;
			case 215:
				a = 65;
				break;
			case 216:
				a = 25;
				break;
			case 217:
				a = 89;
				break;
			case 218:
				a = 113;
				break;
			case 219:
				a = 72;
				break;
			case 220:
				a = 30;
				break;
			case 221:
				a = 16;
				break;
			case 222:
				a = 159;
				break;
			case 223:
				a = 108;
				break;
			case 224:
				a = 136;
				break;
			case 225:
				a = 122;
				break;
			case 226:
				a = 163;
				break;
			case 227:
				a = 148;
				break;
			case 228:
				a = 125;
				break;
			case 229:
				a = 88;
				break;
			case 230:
				a = 123;
				break;
			case 231:
				a = 127;
				break;
			case 232:
				a = 66;
				break;
			case 233:
				a = 96;
				break;
			case 234:
				a = 93;
				break;
			case 235:
				a = 53;
				break;
			case 236:
				a = 198;
				break;
			case 237:
				a = 193;
				break;
			case 238:
				a = 71;
				break;
			case 239:
				a = 220;
				break;
			case 240:
				a = 114;
				break;
			case 241:
				a = 112;
				break;
			case 242:
				a = 236;
				break;
			case 243:
				a = 50;
				break;
			case 244:
				a = 115;
				break;
			case 245:
				a = 33;
				break;
			case 246:
				a = 168;
				break;
			case 247:
				a = 175;
				break;
			case 248:
				a = 55;
				break;
			case 249:
				a = 224;
				break;
			case 250:
				a = 139;
				break;
			case 251:
				a = 232;
				break;
			case 252:
				a = 20;
				break;
			case 253:
				a = 106;
				break;
			case 254:
				a = 60;
				break;
			default:
				a = 19;
				break;
			}

			// Even positions use the low byte of o ^ mangoIdx2 as their key, and odd positions use
			// the second byte.
			int r1 = (o ^ mangoIdx2) & 0xff;
			int r2 = ((o ^ mangoIdx2) & 0xffff) >>> 8;

			// This subtracts modulo 256; for example, r1 = 5 with a = 12 gives -7, which wraps to
			// 249.
			r1 -= a;
			if (r1 < 0) {
				r1 += 256;
			}
			r2 -= a;
			if (r2 < 0) {
				r2 += 256;
			}

			for (int i = 0; i < chars.length; i++) {
				int p = i % 2;
				if (p == 0) {

					chars[i] = (char) (chars[i] ^ r1);

					// This rotates right by 3 within 8 bits, once the mask below is applied; for
					// example, 1 becomes 32. Each decoded character is then mixed into the key, so
					// every character depends on all earlier characters at the same parity.
					r1 = (r1 >>> 3 | r1 << 5);
					r1 = (r1 ^ chars[i]) & 0xff;
				} else {

					chars[i] = (char) (chars[i] ^ r2);

					r2 = (r2 >>> 3 | r2 << 5);
					r2 = (r2 ^ chars[i]) & 0xff;
				}
			}
			// The result is interned and stored, so every later call for slot h returns this same
			// instance.
			strings[h] = String.valueOf(chars).intern();
		}
		mango = strings[h];
		return mango;
	}

}
