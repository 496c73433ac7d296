/*
 * Holds the result of an authentication exchange: a claims map, optional refresh and access
 * tokens, scope, audience, a lifetime in seconds and a monotonic creation time. Instances come
 * from create, which parses a JSON response, and are updated immutably through mergeFrom and
 * withOverrides, which return new objects. parseToken splits a three-part refresh token,
 * Base64url-decodes its middle part and builds a session from the claims found there. Every claim
 * name and separator is kept in an encoded string table that the static initializer unpacks before
 * any key is built, and decodeString decodes and caches individual entries on demand.
 */
package com.app.sdk.core.resolve;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import com.I.H.H.notify.ApplicationRef;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AuthResponse {

  /**
   * Lifetime used when a response has no expiry claim, or when the map constructor is used; 3600
   * seconds is one hour.
   */
  public static final int DEFAULT_TTL_SECONDS = 3600;

  /**
   * Decoded during class initialization, in the same way as the claim names below.
   */
  private static final String RESERVED_TEXT;

  /**
   * Typed lookup keys built once in the static initializer; ClaimsParser results are queried with
   * them, and Number-typed keys let the expiry arrive as either an integer or a decimal.
   */
  private static final ClaimKey<String> claimsKey;
  private static final ClaimKey<String> refreshTokenKey;
  private static final ClaimKey<String> accessTokenKey;
  private static final ClaimKey<Number> expiresKey;

  private static final ClaimKey<String> subjectKey;
  private static final ClaimKey<String> nonceKey;
  private static final ClaimKey<String> audienceKey;
  private static final ClaimKey<String> scopeKey;

  /**
   * Always an unmodifiable map, because the only sources are Collections.emptyMap, Map.of and
   * Map.copyOf.
   */
  private final Map<String, String> claims;

  private final String refreshToken;
  private final String accessToken;
  private final String scope;
  private final String audience;
  private final long ttlSeconds;

  /**
   * Taken from System.nanoTime, so it is meaningful only relative to other nanoTime readings
   * within the same JVM and never as a wall-clock time.
   */
  private final long createdAtNanos;

  /**
   * Wraps a single subject string into a one-entry claims map under a decoded key; a null subject
   * produces an empty map, which makes isValid return false.
   */
  AuthResponse(
          long createdAtNanos,
          String subject,
          @Nullable String refreshToken,
          String accessToken,
          String scope,
          String audience,
          long ttlSeconds) {

    this(
            createdAtNanos,
            subject == null ? Collections.emptyMap()
                    : Map.of(decodeString(606004357, -605992627, (int) 116161079487580L), subject),
            refreshToken, accessToken, scope, audience, ttlSeconds);
  }

  /**
   * Copies the caller's map, so later changes to it do not show through; Map.copyOf throws on null
   * keys or values. The creation time is 0 and every token field is null.
   */
  AuthResponse(@NotNull Map<String, String> claims) {

    this(0L, Map.copyOf(claims), null, null, null, null, DEFAULT_TTL_SECONDS);
  }

  private AuthResponse(long createdAtNanos,
                       @NotNull Map<String, String> claims,
                       @Nullable String refreshToken,
                       String accessToken,
                       String scope,
                       String audience,
                       long ttlSeconds) {

    // Clamps negative times to 0; callers pass either System.nanoTime or 0.
    this.createdAtNanos = Math.max(createdAtNanos, 0L);

    this.claims = claims;
    this.refreshToken = refreshToken;
    this.accessToken = accessToken;
    this.scope = scope;
    this.audience = audience;
    this.ttlSeconds = ttlSeconds;
  }

  /**
   * Returns true only for a non-empty claims map with all four token fields null. In practice that
   * means an object built by the map constructor from a non-empty map. Objects from create always
   * hold an access token, so they return false here.
   */
  public boolean isValid() {
    if (this.claims.isEmpty()) {
      return false;
    }
    return refreshToken == null
            && accessToken == null
            && scope == null
            && audience == null;
  }

  @NotNull
  public Map<String, String> getClaims() {
    return this.claims;
  }

  /**
   * Returns the subject value stored by the subject constructor, looked up under a decoded key; it
   * returns null when the map lacks that entry, for example after a null subject.
   */
  public String encode() {
    return claims.get(decodeString(-873114166, -873109263, (int) 140540792970514L));
  }

  @Nullable
  public String getRefreshToken() {
    return refreshToken;
  }

  public String getAccessToken() {
    return accessToken;
  }

  public String getScope() {
    return scope;
  }

  public String getAudience() {
    return audience;
  }

  public long getTtlSeconds() {
    return ttlSeconds;
  }

  /**
   * Subtracts the stored nanoTime and truncates to whole seconds. For example, now 5,900,000,000
   * minus created 2,000,000,000 gives 3,900,000,000 ns, which is 3 s. For objects from the map
   * constructor, the base is 0, so the value depends on the nanoTime origin.
   */
  public long elapsedSeconds() {
    return TimeUnit.NANOSECONDS.toSeconds(System.nanoTime() - createdAtNanos);
  }

  /**
   * Re-parses the refresh token on every call; nothing is cached.
   */
  @Nullable
  public ApplicationRef getSession() {

    return parseToken(refreshToken);
  }

  /**
   * Returns null for a null token, any part count other than three, or a missing subject claim.
   * Every Throwable raised by Base64 or claim parsing is also caught and mapped to null, so
   * callers see only null or a session.
   */
  @Nullable
  public static ApplicationRef parseToken(String refreshToken) {

    try {
      // String.split treats the decoded separator as a regular expression; trailing empty parts
      // are dropped, so a token ending in the separator can fail the count check.
      String[] parts = refreshToken == null ? null
              : refreshToken.split(decodeString(-949277130, 949266670, (int) 25392795936493L));
      if (parts == null || parts.length != 3) {
        return null;
      }

      var decoder = Base64.getUrlDecoder();
      // Only the middle segment is decoded and read; the first and last segments are not examined
      // here.
      var payloadJson = new String(decoder.decode(parts[1].getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      var claims = ClaimsParser.parse(payloadJson);

      // The subject is the only required claim; nonce, audience and scope may each be null in the
      // session.
      var sub = claims.get(subjectKey);
      if (sub == null) {
        return null;
      }

      var nonce = claims.get(nonceKey);
      var aud = claims.get(audienceKey);
      var scope = claims.get(scopeKey);

      return new SessionImpl(sub, refreshToken, aud, scope, nonce);

    } catch (Throwable ignored) {
      return null;
    }
  }

  /**
   * Each null argument keeps the current value. A non-null claimsJson replaces the subject entry
   * and also restarts the creation clock. Keeping the old clock without new claims means
   * elapsedSeconds keeps counting from the original response. expiresIn is truncated by longValue,
   * so 3599.9 becomes 3599. The refresh token, scope and audience always carry over.
   */
  public AuthResponse withOverrides(String claimsJson, String accessToken, Number expiresIn) {

    return new AuthResponse(
            (claimsJson != null) ? System.nanoTime() : this.createdAtNanos,
            (claimsJson != null) ? claimsJson : this.encode(),
            this.refreshToken,
            (accessToken != null) ? accessToken : this.accessToken,
            this.scope,
            this.audience,
            (expiresIn != null) ? expiresIn.longValue() : this.ttlSeconds);
  }

  /**
   * Parses a follow-up response and applies only its claims, access-token and expiry entries
   * through withOverrides; a missing entry yields null and so keeps the current value. current
   * must be non-null.
   */
  public static AuthResponse mergeFrom(AuthResponse current, String jsonClaims) {

    var claims = ClaimsParser.parse(jsonClaims);

    return current.withOverrides(claims.get(claimsKey), claims.get(accessTokenKey), claims.get(expiresKey));
  }

  /**
   * Returns null when the claims or access-token entry is missing; the expiry and refresh token
   * are optional, and the expiry defaults to DEFAULT_TTL_SECONDS.
   */
  public static AuthResponse create(String jsonClaims, String scope, String audience) {

    // Read before parsing, so parse time counts toward the elapsed lifetime.
    var createdAtNanos = System.nanoTime();
    var claims = ClaimsParser.parse(jsonClaims);
    var claimsJson = claims.get(claimsKey);
    if (claimsJson == null) {
      return null;
    }
    var accessToken = claims.get(accessTokenKey);
    if (accessToken == null) {
      return null;
    }
    var expiresNum = claims.get(expiresKey);
    var refreshToken = claims.get(refreshTokenKey);
    var ttlSeconds = expiresNum != null ? expiresNum.longValue() : DEFAULT_TTL_SECONDS;

    return new AuthResponse(
            createdAtNanos,
            claimsJson,
            refreshToken,
            accessToken,
            scope,
            audience,
            ttlSeconds);
  }

  @Override
  public String toString() {
    // Concatenates the values without separators, and null fields print as the text null.
    return encode() + refreshToken + accessToken + scope + audience + ttlSeconds;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    var that = (AuthResponse) o;
    // createdAtNanos is left out, so two responses received at different times with identical
    // content are equal; hashCode uses the same fields to stay consistent.
    return this.ttlSeconds == that.ttlSeconds
            && this.claims.equals(that.claims)
            && Objects.equals(this.refreshToken, that.refreshToken)
            && Objects.equals(this.accessToken, that.accessToken)
            && Objects.equals(this.scope, that.scope)
            && Objects.equals(this.audience, that.audience);
  }

  @Override
  public int hashCode() {
    return Objects.hash(claims, refreshToken, accessToken, scope, audience, ttlSeconds);
  }

  /**
   * Filled once by the static initializer; decodeString reads entries from it by index.
   */
  private static final String[] $encodedStrings;

  /**
   * Same length as the encoded table; a slot stays null until its entry is first decoded.
   */
  private static final String[] $decodedCache;

  // Decodes an entry of the string table once and caches it.
  private static String decodeString(int keyA, int keyB, int salt)
  {
    // Derives the table index from keyA, salt and a constant, keeping the low 16 bits; the result
    // must fall below the table size or the array access throws.
    final int index = (keyA ^ salt ^ 0xFFFFC8D9) & 0xFFFF;
    if ($decodedCache[index] == null)
    {
      final String encoded = $encodedStrings[index];
      final char[] data = encoded.toCharArray();

      final int len = data.length;

      // The low byte of the first encoded char selects the seed from the table below; any value of
      // 255 lands in the default branch.
      int x = encoded.charAt(0) & 0xFF;

      int seed;
      switch (x) {
        case  0: seed = 0xE0; break;
        case  1: seed = 0xCE; break;
        case  2: seed = 0xC8; break;
        case  3: seed = 0xFF; break;
        case  4: seed = 0x4A; break;
        case  5: seed = 0xBA; break;
        case  6: seed = 0x15; break;
        case  7: seed = 0x98; break;
        case  8: seed = 0xF3; break;
        case  9: seed = 0x4D; break;
        case 10: seed = 0x7F; break;
        case 11: seed = 0x92; break;
        case 12: seed = 0x61; break;
        case 13: seed = 0x9C; break;
        case 14: seed = 0x99; break;
        case 15: seed = 0x17; break;
        case 16: seed = 0x68; break;
        case 17: seed = 0xBF; break;
        case 18: seed = 0xC5; break;
        case 19: seed = 0x3A; break;
        case 20: seed = 0x58; break;
        case 21: seed = 0xAC; break;
        case 22: seed = 0x88; break;
        case 23: seed = 0x96; break;
        case 24: seed = 0x50; break;
        case 25: seed = 0x87; break;
        case 26: seed = 0x9F; break;
        case 27: seed = 0xBD; break;
        case 28: seed = 0x39; break;
        case 29: seed = 0xF5; break;
        case 30: seed = 0x02; break;
        case 31: seed = 0x06; break;
        case 32: seed = 0xFE; break;
        case 33: seed = 0xB7; break;
        case 34: seed = 0x38; break;
        case 35: seed = 0x0B; break;
        case 36: seed = 0xB5; break;
        case 37: seed = 0x33; break;
        case 38: seed = 0xA1; break;
        case 39: seed = 0xDB; break;
        case 40: seed = 0xAD; break;
        case 41: seed = 0x54; break;
        case 42: seed = 0x1D; break;
        case 43: seed = 0x5E; break;
        case 44: seed = 0x2D; break;
        case 45: seed = 0x6D; break;
        case 46: seed = 0x89; break;
        case 47: seed = 0xF1; break;
        case 48: seed = 0xDA; break;
        case 49: seed = 0x49; break;
        case 50: seed = 0x10; break;
        case 51: seed = 0x1F; break;
        case 52: seed = 0x63; break;
        case 53: seed = 0x5D; break;
        case 54: seed = 0xE1; break;
        case 55: seed = 0xCF; break;
        case 56: seed = 0xC1; break;
        case 57: seed = 0x94; break;
        case 58: seed = 0x78; break;
        case 59: seed = 0xA4; break;
        case 60: seed = 0xDE; break;
        case 61: seed = 0xCA; break;
        case 62: seed = 0xF2; break;
        case 63: seed = 0xDC; break;
        case 64: seed = 0x62; break;
        case 65: seed = 0x28; break;
        case 66: seed = 0x7E; break;
        case 67: seed = 0xD1; break;
        case 68: seed = 0xAB; break;
        case 69: seed = 0xF9; break;
        case 70: seed = 0xBB; break;
        case 71: seed = 0x35; break;
        case 72: seed = 0x27; break;
        case 73: seed = 0x2A; break;
        case 74: seed = 0x22; break;
        case 75: seed = 0x81; break;
        case 76: seed = 0x83; break;
        case 77: seed = 0x4C; break;
        case 78: seed = 0xFA; break;
        case 79: seed = 0x8D; break;
        case 80: seed = 0x74; break;
        case 81: seed = 0xCC; break;
        case 82: seed = 0xD8; break;
        case 83: seed = 0x4E; break;
        case 84: seed = 0xEF; break;
        case 85: seed = 0x6A; break;
        case 86: seed = 0x79; break;
        case 87: seed = 0x01; break;
        case 88: seed = 0xEA; break;
        case 89: seed = 0x3C; break;
        case 90: seed = 0xEB; break;
        case 91: seed = 0x09; break;
        case 92: seed = 0x6C; break;
        case 93: seed = 0x07; break;
        case 94: seed = 0xD0; break;
        case 95: seed = 0x25; break;
        case 96: seed = 0x73; break;
        case 97: seed = 0x3E; break;
        case 98: seed = 0xA9; break;
        case 99: seed = 0x40; break;
        case 100: seed = 0xD4; break;
        case 101: seed = 0x9B; break;
        case 102: seed = 0x44; break;
        case 103: seed = 0xA3; break;
        case 104: seed = 0x5C; break;
        case 105: seed = 0x43; break;
        case 106: seed = 0x97; break;
        case 107: seed = 0x24; break;
        case 108: seed = 0x0F; break;
        case 109: seed = 0xB8; break;
        case 110: seed = 0xB0; break;
        case 111: seed = 0x75; break;
        case 112: seed = 0xCD; break;
        case 113: seed = 0x36; break;
        case 114: seed = 0x7D; break;
        case 115: seed = 0xED; break;
        case 116: seed = 0x64; break;
        case 117: seed = 0x46; break;
        case 118: seed = 0xB3; break;
        case 119: seed = 0x85; break;
        case 120: seed = 0x9A; break;
        case 121: seed = 0x12; break;
        case 122: seed = 0xE2; break;
        case 123: seed = 0x70; break;
        case 124: seed = 0xEC; break;
        case 125: seed = 0x67; break;
        case 126: seed = 0xC6; break;
        case 127: seed = 0x9D; break;
        case 128: seed = 0xA7; break;
        case 129: seed = 0xA0; break;
        case 130: seed = 0x11; break;
        case 131: seed = 0x45; break;
        case 132: seed = 0x0A; break;
        case 133: seed = 0xE7; break;
        case 134: seed = 0xE8; break;
        case 135: seed = 0x8A; break;
        case 136: seed = 0xC2; break;
        case 137: seed = 0xAA; break;
        case 138: seed = 0x0E; break;
        case 139: seed = 0x51; break;
        case 140: seed = 0x00; break;
        case 141: seed = 0x20; break;
        case 142: seed = 0x13; break;
        case 143: seed = 0x69; break;
        case 144: seed = 0x19; break;
        case 145: seed = 0xCB; break;
        case 146: seed = 0x2B; break;
        case 147: seed = 0x3F; break;
        case 148: seed = 0xC9; break;
        case 149: seed = 0x18; break;
        case 150: seed = 0xE5; break;
        case 151: seed = 0x76; break;
        case 152: seed = 0xC7; break;
        case 153: seed = 0x5F; break;
        case 154: seed = 0x04; break;
        case 155: seed = 0x82; break;
        case 156: seed = 0xC4; break;
        case 157: seed = 0x7A; break;
        case 158: seed = 0xFB; break;
        case 159: seed = 0x41; break;
        case 160: seed = 0x30; break;
        case 161: seed = 0x65; break;
        case 162: seed = 0x93; break;
        case 163: seed = 0xDF; break;
        case 164: seed = 0xD9; break;
        case 165: seed = 0xA2; break;
        case 166: seed = 0x7B; break;
        case 167: seed = 0x26; break;
        case 168: seed = 0x14; break;
        case 169: seed = 0x21; break;
        case 170: seed = 0xF8; break;
        case 171: seed = 0x8E; break;
        case 172: seed = 0xA6; break;
        case 173: seed = 0xFC; break;
        case 174: seed = 0x90; break;
        case 175: seed = 0x34; break;
        case 176: seed = 0x53; break;
        case 177: seed = 0xD3; break;
        case 178: seed = 0x1C; break;
        case 179: seed = 0xD2; break;
        case 180: seed = 0xB4; break;
        case 181: seed = 0xFD; break;
        case 182: seed = 0x8F; break;
        case 183: seed = 0xE3; break;
        case 184: seed = 0xA5; break;
        case 185: seed = 0x1E; break;
        case 186: seed = 0xB2; break;
        case 187: seed = 0x95; break;
        case 188: seed = 0x0C; break;
        case 189: seed = 0x52; break;
        case 190: seed = 0x32; break;
        case 191: seed = 0x6B; break;
        case 192: seed = 0x0D; break;
        case 193: seed = 0x55; break;
        case 194: seed = 0x6F; break;
        case 195: seed = 0xEE; break;
        case 196: seed = 0x03; break;
        case 197: seed = 0xF7; break;
        case 198: seed = 0x42; break;
        case 199: seed = 0x4B; break;
        case 200: seed = 0xE6; break;
        case 201: seed = 0xBE; break;
        case 202: seed = 0x57; break;
        case 203: seed = 0xD7; break;
        case 204: seed = 0x48; break;
        case 205: seed = 0xAF; break;
        case 206: seed = 0xD5; break;
        case 207: seed = 0x72; break;
        case 208: seed = 0x37; break;
        case 209: seed = 0x77; break;
        case 210: seed = 0x71; break;
        case 211: seed = 0x16; break;
        case 212: seed = 0x29; break;
        case 213: seed = 0x1A; break;
        case 214: seed = 0x2F; break;
        case 215: seed = 0x08; break;
        case 216: seed = 0x66; break;
        case 217: seed = 0x05; break;
        case 218: seed = 0xC0; break;
        case 219: seed = 0xBC; break;
        case 220: seed = 0x4F; break;
        case 221: seed = 0x1B; break;
        case 222: seed = 0x86; break;
        case 223: seed = 0xD6; break;
        case 224: seed = 0xF0; break;
        case 225: seed = 0x8C; break;
        case 226: seed = 0x7C; break;
        case 227: seed = 0x59; break;
        case 228: seed = 0xB6; break;
        case 229: seed = 0x9E; break;
        case 230: seed = 0x3B; break;
        case 231: seed = 0x5A; break;
        case 232: seed = 0xAE; break;
        case 233: seed = 0xF4; break;
        case 234: seed = 0xB1; break;
        case 235: seed = 0x6E; break;
        case 236: seed = 0x47; break;
        case 237: seed = 0x3D; break;
        case 238: seed = 0x23; break;
        case 239: seed = 0x31; break;
        case 240: seed = 0x84; break;
        case 241: seed = 0xE4; break;
        case 242: seed = 0xE9; break;
        case 243: seed = 0xC3; break;
        case 244: seed = 0x2C; break;
        case 245: seed = 0x8B; break;
        case 246: seed = 0xB9; break;
        case 247: seed = 0xDD; break;
        case 248: seed = 0xA8; break;
        case 249: seed = 0x80; break;
        case 250: seed = 0x5B; break;
        case 251: seed = 0x91; break;
        case 252: seed = 0xF6; break;
        case 253: seed = 0x60; break;
        case 254: seed = 0x2E; break;
        default:  seed = 0x56; break;
      }

      // The two starting keys come from the low and second bytes of keyB ^ salt minus the seed,
      // wrapped into 0..255. For example, a low byte of 0x10 with seed 0x20 gives -0x10, which
      // becomes 0xF0.
      final int iv = keyB ^ salt;
      int k0 = (iv & 0xFF) - seed;
      if (k0 < 0) k0 += 0x100;
      int k1 = ((iv & 0xFFFF) >>> 8) - seed;
      if (k1 < 0) k1 += 0x100;

      // Even and odd positions each use their own rolling key, fed by the decoded char.
      for (int i = 0; i < len; i++)
      {
        if ((i & 1) == 0)
        {
          data[i] ^= k0;
          // Rotates the 8-bit key right by three bits and mixes in the decoded char. Each key
          // therefore depends on every earlier char at the same parity, and entries must be
          // decoded from the start in order.
          k0 = (((k0 >>> 3) | (k0 << 5)) ^ data[i]) & 0xFF;
        }
        else
        {
          data[i] ^= k1;
          k1 = (((k1 >>> 3) | (k1 << 5)) ^ data[i]) & 0xFF;
        }
      }

      String decoded = new String(data);
      // Interning lets repeated decodes and identical literals share one instance; later calls
      // return the cached slot without decoding again.
      $decodedCache[index] = decoded.intern();
    }
    return $decodedCache[index];
  }

  // Unpacks the length-prefixed segments of both literals into the string table.
  static
  {
    // The low 32 bits of this value serve as the salt for every decodeString call below.
    long seedLong = 91986360435012L;
    String[] stringTable = new String[19];
    int slotIndex = 0;
    String stringData = "";
    int dataLength = stringData.length();
    // The first segment's length is fixed here. Each later length is read from the char that
    // follows the previous segment, so segments are length-prefixed.
    int segmentLength = 13;
    int marker = -1;
    // Each literal has its own segment key, which is combined with a seven-entry cycle of XOR
    // constants chosen by position.
    int segmentKey = 117;
    boolean secondLiteral = false;

    while (true)
    {
      // Advances past the length char; starting at -1 makes the first segment begin at index 0.
      marker++;
      String segment = stringData.substring(marker, marker + segmentLength);
      char[] characterArray = segment.toCharArray();

      int loopCounter = 0;
      do
      {
        int operationKey;
        switch (loopCounter % 7)
        {
          case 0: operationKey = 0x33; break;
          case 1: operationKey = 0x3E; break;
          case 2: operationKey = 0x43; break;
          case 3: operationKey = 0x60; break;
          case 4: operationKey = 0x66; break;
          case 5: operationKey = 0x2D; break;
          default: operationKey = 0x2C; break;
        }

        characterArray[loopCounter] = (char) (
                characterArray[loopCounter]
                        ^ (segmentKey ^ operationKey)
        );
        loopCounter++;
      }
      while (loopCounter < characterArray.length);

      // Slots fill in order across both literals, and the total must not exceed the 19 slots
      // allocated.
      stringTable[slotIndex++] = new String(characterArray).intern();

      // A remaining char after the segment means another length-prefixed segment follows;
      // otherwise this literal is finished.
      if ((marker += segmentLength) < dataLength)
      {
        segmentLength = stringData.charAt(marker);
        continue;
      }

      // After the second literal is exhausted, the loop ends; the first time, the state below
      // switches to the second literal.
      if (secondLiteral)
      {
        break;
      }

      stringData = "";
      dataLength = stringData.length();
      segmentLength = 6;
      marker = -1;
      segmentKey = 38;
      secondLiteral = true;
    }

    // Both tables must be assigned before the decodeString calls below, which read them.
    $encodedStrings = stringTable;
    $decodedCache = new String[19];

    // The key fields are built in declaration order, after both tables are ready; each keyA
    // selects a table slot and each keyB supplies that entry's starting keys.
    RESERVED_TEXT = decodeString(-1045870193, 1045887192, (int) seedLong);
    claimsKey = ClaimsParser.key(
            decodeString(-1045870178, -1045883626, (int) seedLong), String.class);
    refreshTokenKey = ClaimsParser.key(
            decodeString(-1045870183, -1045880723, (int) seedLong), String.class);
    accessTokenKey = ClaimsParser.key(
            decodeString(-1045870184, -1045886869, (int) seedLong), String.class);
    expiresKey = ClaimsParser.key(
            decodeString(-1045870181, 1045872173, (int) seedLong), Number.class);
    subjectKey = ClaimsParser.key(
            decodeString(-1045870182, -1045861047, (int) seedLong), String.class);
    nonceKey = ClaimsParser.key(
            decodeString(-1045870187, 1045859764, (int) seedLong), String.class);
    audienceKey = ClaimsParser.key(
            decodeString(-1045870188, 1045867440, (int) seedLong), String.class);
    scopeKey = ClaimsParser.key(
            decodeString(-1045870185, 1045858500, (int) seedLong), String.class);
  }
}
