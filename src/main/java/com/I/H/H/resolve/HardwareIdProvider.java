/*
 * Builds an identifier string for the current machine from IntelliJ's anonymized machine id,
 * prefixed by one of two tags picked by a manufacturer and model test. getHardwareId rejects an
 * empty prefix and passes the machine id through two methods resolved at runtime by
 * ReflectionLookup. When no id is available it uses a table string instead, then prepends the tag
 * chosen by isVirtual. isVirtual gets a manufacturer/model pair from getSystemInfo, which uses WMI
 * on Windows, IOKit on macOS or two files on Linux. Every text constant the methods use comes from
 * decodeString, which reads the strings table filled by the static initializer and memoizes
 * results in cache.
 */
package com.I.H.H.resolve;

import com.app.plugin.core.reflect.ReflectionLookup;

import com.intellij.internal.statistic.eventLog.fus.MachineIdManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.system.OS;
import com.sun.jna.Native;
import com.sun.jna.platform.mac.IOKit;
import com.sun.jna.platform.mac.IOKitUtil;
import com.sun.jna.platform.win32.COM.WbemcliUtil;
import com.sun.jna.platform.win32.Ole32;
import lombok.SneakyThrows;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

final class HardwareIdProvider {
	/**
	 * Assigned last in the static initializer; only getSystemInfo writes to it, logging swallowed
	 * failures at debug level.
	 */
	private static final Logger log;

	// Unpacks the encoded string table that decodeString reads from.
	static {
		// Room for 27 entries; count is the next free slot, so both blocks together must yield at
		// most 27 chunks.
		String[] decoded = new String[27];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		// Only the first chunk length is fixed; after each chunk the char at the current position
		// holds the next chunk's length, so lengths sit inline between chunks.
		int chunkLength = 25;
		// Starts at -1 because the loop increments before reading, which also steps over each
		// inline length char on later passes.
		int position = -1;
		int key = 94;
		boolean lastBlock = false;
		while (true) {
			position++;
			char[] chunk = packed.substring(position, position + chunkLength).toCharArray();
			int i = 0;
			do {
				// The mask cycles with period 7 over chunk positions and is combined with the
				// block key, e.g. position 9 gives 9 % 7 = 2, mask 101, and with key 94 the char
				// is XORed with 94 ^ 101 = 59.
				int mask = switch (i % 7) {
					case 0 -> 28;
					case 1 -> 95;
					case 2 -> 101;
					case 3 -> 26;
					case 4 -> 48;
					case 5 -> 46;
					default -> 119;
				};
				chunk[i] = (char)(chunk[i] ^ (key ^ mask));
				i++;
			} while (i < chunk.length);
			decoded[count++] = new String(chunk).intern();
			position += chunkLength;
			// More data remains in this block, so the next length is read and the loop goes on.
			if (position < packedLength) {
				chunkLength = packed.charAt(position);
				continue;
			}
			// Stops only after the second block is consumed; lastBlock makes the switch below
			// happen exactly once.
			if (lastBlock) {
				break;
			}
			// Second block gets its own first chunk length and key, while count keeps appending to
			// the same array.
			packed = "";
			packedLength = packed.length();
			chunkLength = 10;
			position = -1;
			key = 49;
			lastBlock = true;
		}
		strings = decoded;
		// Same size as strings, so any slot valid for one is valid for the other.
		cache = new String[27];
		log = Logger.getInstance(HardwareIdProvider.class);
	}

	/**
	 * Throwing helps the rethrown target exceptions of the reflective calls escape without a
	 * throws clause.
	 */
	@SneakyThrows
	static String getHardwareId(String prefix) {
		// Only an empty prefix is rejected here; a null prefix fails earlier with
		// NullPointerException from isEmpty.
		if (prefix.isEmpty()) {
			throw new IllegalArgumentException(decodeString(-1087881000 - -5461, -1087881000 - 7290, (int)120273057074895L));
		}
		// The id's UTF-8 bytes go to a static method (null receiver), and its result becomes the
		// receiver of a no-argument method whose String result replaces parts.
		String parts = MachineIdManager.INSTANCE.getAnonymizedMachineId(prefix);
		if (parts != null) {
			Object[] seed = ReflectionLookup.packArgs(parts.getBytes(StandardCharsets.UTF_8));
			Method encoder = ReflectionLookup.resolveMethod(-3551963276870813276L, 120273057074895L);
			Object instance;
			try {
				instance = encoder.invoke(null, seed);
			} catch (InvocationTargetException ex) {
				// Rethrows the exception raised inside the reflected method, so callers see the
				// real cause rather than the reflection wrapper.
				throw ex.getTargetException();
			}

			Object[] noArgs = ReflectionLookup.emptyArgs();
			Method extractor = ReflectionLookup.resolveMethod(-3555890532869264807L, 120273057074895L);
			try {
				parts = (String)extractor.invoke(instance, noArgs);
			} catch (InvocationTargetException ex) {
				throw ex.getTargetException();
			}
		} else {
			// Fallback when the IDE supplies no machine id, so the result still carries a tag plus
			// a fixed suffix.
			parts = decodeString(-1087881000 - -5460, 1087881000 + 7485, (int)120273057074895L);
		}

		String id;
		if (isVirtual()) {
			id = decodeString(-1087881000 - -5463, -1087881000 - 11526, (int)120273057074895L);
		} else {
			id = decodeString(-1087881000 - -5462, -1087881000 - 6917, (int)120273057074895L);
		}

		// Tag and id are joined with no separator.
		return id + parts;
	}

	/**
	 * Returns true if the manufacturer is in a set of six table strings, or the model is in a set
	 * of four, or one of three prefix/substring rules matches. Missing system info yields false.
	 */
	@SneakyThrows
	private static boolean isVirtual() {
		Pair<String, String> info = getSystemInfo();
		if (info == null) {
			return false;
		}
		String manufacturer = info.first;
		String model = info.second;

		Object[] vendorNames = ReflectionLookup.packArgs(decodeString(1866961080 + 25987, 1866961080 + 12378, (int)76152198164189L),
				decodeString(1866961080 + 25986, 1866961080 + 17511, (int)76152198164189L),
				decodeString(1866961080 + 25985, -1866961080 - -1915, (int)76152198164189L),
				decodeString(1866961080 + 25984, 1866961080 + 25192, (int)76152198164189L),
				decodeString(1866961080 + 25983, -1866961080 - 16972, (int)76152198164189L),
				decodeString(1866961080 + 25982, 1866961080 + 23569, (int)76152198164189L));
		// Builds a collection from the six strings; its membership test is the method resolved
		// below.
		Method vendorFactory = ReflectionLookup.resolveMethod(7973248601888230006L, 76152198164189L);
		Object knownVendors;
		try {
			knownVendors = vendorFactory.invoke(null, vendorNames);
		} catch (InvocationTargetException ex) {
			throw ex.getTargetException();
		}
		Object[] vendorQuery = ReflectionLookup.packArgs(manufacturer);
		// Resolves the same method id as the later model lookup, so both collections use the same
		// membership test.
		Method vendorLookup = ReflectionLookup.resolveMethod(7976810462677142660L, 76152198164189L);
		boolean matched;
		try {
			matched = (Boolean)vendorLookup.invoke(knownVendors, vendorQuery);
		} catch (InvocationTargetException ex) {
			throw ex.getTargetException();
		}
		if (matched) {
			return true;
		}

		// Second collection, checked against the model string.
		Object[] modelNames = ReflectionLookup.packArgs(decodeString(1866961080 + 25981, -1866961080 - 17789, (int)76152198164189L),
				decodeString(1866961080 + 25980, -1866961080 - 21276, (int)76152198164189L),
				decodeString(1866961080 + 25979, 1866961080 + 26693, (int)76152198164189L),
				decodeString(1866961080 + 25978, 1866961080 + 21615, (int)76152198164189L));
		Method modelFactory = ReflectionLookup.resolveMethod(7975415626770730046L, 76152198164189L);
		Object knownModels;
		try {
			knownModels = modelFactory.invoke(null, modelNames);
		} catch (InvocationTargetException ex) {
			throw ex.getTargetException();
		}
		Object[] modelQuery = ReflectionLookup.packArgs(model);
		Method modelLookup = ReflectionLookup.resolveMethod(7976810462677142660L, 76152198164189L);
		try {
			matched = (Boolean)modelLookup.invoke(knownModels, modelQuery);
		} catch (InvocationTargetException ex) {
			throw ex.getTargetException();
		}
		if (matched) {
			return true;
		}

		// Both prefixes must match; startsWith and contains are case-sensitive.
		if (manufacturer.startsWith(decodeString(1866961080 + 25977, -1866961080 - -3977, (int)76152198164189L))
				&& model.startsWith(decodeString(1866961080 + 25976, 1866961080 + 2154, (int)76152198164189L))) {
			return true;
		}
		// A second manufacturer prefix matches if the model either starts with one string or
		// contains another.
		if (manufacturer.startsWith(decodeString(1866961080 + 25975, 1866961080 + 17184, (int)76152198164189L))) {
			if (model.startsWith(decodeString(1866961080 + 25974, -1866961080 - 7100, (int)76152198164189L))) {
				return true;
			}
			if (model.contains(decodeString(1866961080 + 25973, 1866961080 + 27887, (int)76152198164189L))) {
				return true;
			}
		}
		// Last rule ignores the manufacturer entirely.
		return model.startsWith(decodeString(1866961080 + 25972, -1866961080 - -466, (int)76152198164189L));
	}

	/**
	 * Any Throwable from the platform queries, such as a missing native library or unreadable
	 * file, is logged and turned into null. Operating systems other than the three listed also
	 * yield null.
	 */
	private static Pair<String, String> getSystemInfo() {
		try {
			switch (OS.CURRENT) {
				case Windows -> {
					return queryWindowsInfo();
				}
				case macOS -> {
					return queryMacInfo();
				}
				case Linux -> {
					return queryLinuxInfo();
				}
				default -> {
					return null;
				}
			}
		} catch (Throwable ex) {
			log.debug(ex);
			return null;
		}
	}

	@SneakyThrows
	private static Pair<String, String> queryWindowsInfo() throws Exception {
		Ole32.INSTANCE.CoInitializeEx(null, 2);
		// Runs the table query with a 2000 ms timeout; only the first result row is read.
		WbemcliUtil.WmiResult<ComputerSystem> output = (new WbemcliUtil.WmiQuery<>(decodeString(-1211348940 - -13349, 1211348940 + 14713, (int)49054032848047L), ComputerSystem.class)).execute(2000);
		if (output.getResultCount() <= 0) {
			return null;
		} else {
			Object manufacturerValue = output.getValue(ComputerSystem.Manufacturer, 0);
			Object modelValue = output.getValue(ComputerSystem.Model, 0);
			// Both properties must come back as Strings, otherwise no pair is returned.
			return manufacturerValue instanceof String && modelValue instanceof String ?
					new Pair((String)manufacturerValue, (String)modelValue) : null;
		}
	}

	@SneakyThrows
	private static Pair<String, String> queryMacInfo() {
		// getMatchingService returns null when no service matches the name, which becomes a null
		// result.
		IOKit.IOService item = IOKitUtil.getMatchingService(decodeString(-1624874790 - 12321, -1624874790 - 13281, (int)74386163476558L));
		if (item == null) {
			return null;
		} else {
			byte[] manufacturerBytes = item.getByteArrayProperty(decodeString(-1624874790 - 12320, 1624874790 + 14132, (int)74386163476558L));
			// Native.toString stops at the first zero byte, so a trailing NUL in the property is
			// dropped.
			String manufacturer = manufacturerBytes != null ? Native.toString(manufacturerBytes, StandardCharsets.UTF_8) : null;
			byte[] modelBytes = item.getByteArrayProperty(decodeString(-1624874790 - 12319, 1624874790 + 2671, (int)74386163476558L));
			String model = modelBytes != null ? Native.toString(modelBytes, StandardCharsets.UTF_8) : null;
			// The service handle is released only after both properties are read.
			item.release();
			return manufacturer != null && model != null ? new Pair(manufacturer, model) : null;
		}
	}

	/**
	 * Never returns null itself; a missing or unreadable file throws IOException, which
	 * getSystemInfo catches.
	 */
	private static Pair<String, String> queryLinuxInfo() throws Exception {
		Path base = Path.of(decodeString(423487170 - (char) -21595, 423487170 - (char) -30871, (int)8164309378023L));
		// trim strips the trailing newline and surrounding whitespace from each file's content.
		String vendor = Files.readString(base.resolve(decodeString(423487170 - (char) -21594, 423487170 - 30164, (int)8164309378023L))).trim();
		String model = Files.readString(base.resolve(decodeString(423487170 - (char) -21597, -423487170 - -28739, (int)8164309378023L))).trim();
		return new Pair(vendor, model);
	}

	/**
	 * Maps index ^ key ^ -26398 to a 16-bit slot, which must land in 0..26. The first call for a
	 * slot decodes and caches it; later calls return the cached string without using seed.
	 */
	private static String decodeString(int index, int seed, int key) {
		int slot = (index ^ key ^ -26398) & '\uffff';
		if (cache[slot] == null) {
			char[] data = strings[slot].toCharArray();
			// The starting state comes from a 256-entry substitution on the low byte of the
			// still-encoded first char.
			int state = switch (data[0] & 255) {
				case 0 -> 142;
				case 1 -> 102;
				case 2 -> 110;
				case 3 -> 168;
				case 4 -> 112;
				case 5 -> 204;
				case 6 -> 194;
				case 7 -> 147;
				case 8 -> 223;
				case 9 -> 1;
				case 10 -> 250;
				case 11 -> 4;
				case 12 -> 115;
				case 13 -> 48;
				case 14 -> 157;
				case 15 -> 57;
				case 16 -> 190;
				case 17 -> 235;
				case 18 -> 195;
				case 19 -> 37;
				case 20 -> 89;
				case 21 -> 99;
				case 22 -> 59;
				case 23 -> 241;
				case 24 -> 30;
				case 25 -> 136;
				case 26 -> 72;
				case 27 -> 25;
				case 28 -> 255;
				case 29 -> 104;
				case 30 -> 183;
				case 31 -> 103;
				case 32 -> 185;
				case 33 -> 49;
				case 34 -> 207;
				case 35 -> 151;
				case 36 -> 77;
				case 37 -> 109;
				case 38 -> 131;
				case 39 -> 128;
				case 40 -> 178;
				case 41 -> 248;
				case 42 -> 176;
				case 43 -> 220;
				case 44 -> 239;
				case 45 -> 28;
				case 46 -> 20;
				case 47 -> 152;
				case 48 -> 148;
				case 49 -> 6;
				case 50 -> 60;
				case 51 -> 86;
				case 52 -> 160;
				case 53 -> 234;
				case 54 -> 61;
				case 55 -> 79;
				case 56 -> 74;
				case 57 -> 249;
				case 58 -> 186;
				case 59 -> 243;
				case 60 -> 199;
				case 61 -> 68;
				case 62 -> 100;
				case 63 -> 219;
				case 64 -> 53;
				case 65 -> 88;
				case 66 -> 116;
				case 67 -> 163;
				case 68 -> 15;
				case 69 -> 75;
				case 70 -> 63;
				case 71 -> 154;
				case 72 -> 230;
				case 73 -> 62;
				case 74 -> 7;
				case 75 -> 217;
				case 76 -> 214;
				case 77 -> 179;
				case 78 -> 36;
				case 79 -> 188;
				case 80 -> 134;
				case 81 -> 11;
				case 82 -> 113;
				case 83 -> 228;
				case 84 -> 162;
				case 85 -> 210;
				case 86 -> 140;
				case 87 -> 143;
				case 88 -> 232;
				case 89 -> 107;
				case 90 -> 127;
				case 91 -> 0;
				case 92 -> 135;
				case 93 -> 165;
				case 94 -> 253;
				case 95 -> 226;
				case 96 -> 125;
				case 97 -> 238;
				case 98 -> 202;
				case 99 -> 52;
				case 100 -> 153;
				case 101 -> 174;
				case 102 -> 80;
				case 103 -> 45;
				case 104 -> 14;
				case 105 -> 247;
				case 106 -> 66;
				case 107 -> 245;
				case 108 -> 224;
				case 109 -> 18;
				case 110 -> 229;
				case 111 -> 222;
				case 112 -> 33;
				case 113 -> 203;
				case 114 -> 12;
				case 115 -> 35;
				case 116 -> 21;
				case 117 -> 209;
				case 118 -> 212;
				case 119 -> 23;
				case 120 -> 150;
				case 121 -> 149;
				case 122 -> 213;
				case 123 -> 182;
				case 124 -> 73;
				case 125 -> 122;
				case 126 -> 98;
				case 127 -> 91;
				case 128 -> 236;
				case 129 -> 192;
				case 130 -> 129;
				case 131 -> 29;
				case 132 -> 82;
				case 133 -> 196;
				case 134 -> 10;
				case 135 -> 8;
				case 136 -> 184;
				case 137 -> 227;
				case 138 -> 123;
				case 139 -> 218;
				case 140 -> 65;
				case 141 -> 117;
				case 142 -> 233;
				case 143 -> 42;
				case 144 -> 46;
				case 145 -> 92;
				case 146 -> 9;
				case 147 -> 50;
				case 148 -> 58;
				case 149 -> 118;
				case 150 -> 47;
				case 151 -> 70;
				case 152 -> 78;
				case 153 -> 181;
				case 154 -> 216;
				case 155 -> 171;
				case 156 -> 137;
				case 157 -> 19;
				case 158 -> 40;
				case 159 -> 13;
				case 160 -> 105;
				case 161 -> 200;
				case 162 -> 138;
				case 163 -> 244;
				case 164 -> 31;
				case 165 -> 198;
				case 166 -> 133;
				case 167 -> 114;
				case 168 -> 146;
				case 169 -> 240;
				case 170 -> 85;
				case 171 -> 191;
				case 172 -> 64;
				case 173 -> 246;
				case 174 -> 44;
				case 175 -> 106;
				case 176 -> 54;
				case 177 -> 126;
				case 178 -> 164;
				case 179 -> 156;
				case 180 -> 108;
				case 181 -> 41;
				case 182 -> 55;
				case 183 -> 83;
				case 184 -> 205;
				case 185 -> 172;
				case 186 -> 193;
				case 187 -> 242;
				case 188 -> 51;
				case 189 -> 24;
				case 190 -> 39;
				case 191 -> 95;
				case 192 -> 201;
				case 193 -> 2;
				case 194 -> 175;
				case 195 -> 119;
				case 196 -> 56;
				case 197 -> 76;
				case 198 -> 26;
				case 199 -> 144;
				case 200 -> 177;
				case 201 -> 231;
				case 202 -> 155;
				case 203 -> 27;
				case 204 -> 254;
				case 205 -> 69;
				case 206 -> 121;
				case 207 -> 124;
				case 208 -> 87;
				case 209 -> 170;
				case 210 -> 96;
				case 211 -> 32;
				case 212 -> 252;
				case 213 -> 221;
				case 214 -> 132;
				case 215 -> 97;
				case 216 -> 120;
				case 217 -> 206;
				case 218 -> 101;
				case 219 -> 139;
				case 220 -> 159;
				case 221 -> 16;
				case 222 -> 215;
				case 223 -> 17;
				case 224 -> 67;
				case 225 -> 169;
				case 226 -> 237;
				case 227 -> 145;
				case 228 -> 130;
				case 229 -> 166;
				case 230 -> 251;
				case 231 -> 38;
				case 232 -> 197;
				case 233 -> 94;
				case 234 -> 5;
				case 235 -> 111;
				case 236 -> 189;
				case 237 -> 93;
				case 238 -> 211;
				case 239 -> 141;
				case 240 -> 208;
				case 241 -> 22;
				case 242 -> 84;
				case 243 -> 34;
				case 244 -> 158;
				case 245 -> 225;
				case 246 -> 161;
				case 247 -> 173;
				case 248 -> 81;
				case 249 -> 180;
				case 250 -> 71;
				case 251 -> 187;
				case 252 -> 167;
				case 253 -> 3;
				case 254 -> 90;
				default -> 43;
			};
			// Two 8-bit streams are derived from the low and high bytes of seed ^ key minus state.
			// For example, a low byte of 10 with state 142 gives -132, wrapped below to 124.
			int offset = ((seed ^ key) & 255) - state;
			int delta = (((seed ^ key) & 65535) >>> 8) - state;
			if (offset < 0) {
				offset += 256;
			}

			if (delta < 0) {
				delta += 256;
			}

			// Even positions use offset and odd ones use delta. After each char, the stream is
			// rotated left 5 bits within a byte and XORed with the decoded char, so later chars
			// depend on earlier decoded ones.
			for (int i = 0; i < data.length; i++) {
				if (i % 2 == 0) {
					data[i] = (char)(data[i] ^ offset);
					offset = (offset << 5 | offset >>> 3) ^ data[i];
					offset &= 255;
				} else {
					data[i] = (char)(data[i] ^ delta);
					delta = (delta << 5 | delta >>> 3) ^ data[i];
					delta &= 255;
				}
			}

			// Interned so repeated lookups share one instance.
			cache[slot] = (new String(data)).intern();
		}

		return cache[slot];
	}

	/**
	 * Encoded entries, indexed by the slot that decodeString computes.
	 */
	private static final String[] strings;
	/**
	 * Decoded entries; each slot stays null until its first decodeString call.
	 */
	private static final String[] cache;
}
