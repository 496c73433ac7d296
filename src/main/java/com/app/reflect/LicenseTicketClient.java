/*
 * Acts as a client of a floating license server for one catalog entry. It obtains, prolongs and
 * releases tickets and pings the server, each time handing the context's server client a request
 * lambda and a response check. Protocol calls and ResponseCode constants are reached through
 * ReflectionLookup by numeric id and key. Each reflective invoke unwraps InvocationTargetException
 * so the callee's own exception propagates. Obtain and prolong responses must pass a signature
 * check before a ticket is built or renamed and written to the provider's ticket cache. Branches
 * depend on ControlFlags values read afresh in each method, and log and error texts come from a
 * string table that decryptString decodes lazily.
 */
package com.app.reflect;

import com.app.plugin.core.reflect.ReflectionLookup;

import com.app.common.model.License2;
import com.app.common.util.TimeUtil;
import com.app.plugin.core.AppContext;
import com.app.plugin.core.AttachableTask;
import com.app.plugin.core.Catalog;
import com.app.plugin.core.LicenseException;
import com.app.core.license.ProviderKind;
import com.app.plugin.core.SettingsStore;
import com.app.core.license.messages.MessageLinks;
import com.app.core.settings.Preferences;
import com.intellij.openapi.diagnostic.Logger;
import com.jetbrains.ls.responses.AbstractFloatingResponse;
import com.jetbrains.ls.responses.ObtainTicketResponse;
import com.jetbrains.ls.responses.PingResponse;
import com.jetbrains.ls.responses.ProlongTicketResponse;
import com.jetbrains.ls.responses.ReleaseTicketResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;

/**
 * Checked exceptions from reflection and protocol calls are not declared by most methods. Each
 * method instead catches Throwable and passes it to rethrow$, which throws it unchanged.
 */
public final class LicenseTicketClient extends Stoppable implements AttachableTask {
  /**
   * Set once in the constructor from the catalog version through TimeUtil.toInt with a derived
   * key. Every obtain request sends it unchanged.
   */
  private final int protocolVersion;
  /**
   * Ticket storage taken from the catalog. getTicketName and releaseTicket fall back to it when no
   * current or saved ticket exists, storeLicense writes to it, and disconnect clears it on the
   * zero-flag path.
   */
  private final Storable ticketSource;
  /**
   * Holds the 24 table entries that the static initializer builds. decryptString indexes into it,
   * and entries stay in their packed form until first use.
   */
  private static final String[] encodedStrings;
  /**
   * Cache that runs parallel to encodedStrings. An entry stays null until decryptString first
   * decodes that index, and it then holds the interned result for later calls.
   */
  private static final String[] decodedStrings;

  // Unpacks the encoded string table used by decryptString.
  static {
      // values collects one entry per chunk, and count is the next free slot. The table ends up
      // with exactly 24 slots, matching decodedStrings.
      String[] values = new String[24];
      int count = 0;
      String packed = "";
      int packedLength = ""
              .length();
      // Sets the length of the first chunk. Each later length is read from the packed character
      // that follows the previous chunk.
      char chunkLength = '\u0018';
      // Starts at -1 because the outer loop increments position before each substring. For later
      // chunks that increment also steps over the length character just read.
      int position = -1;
      // Each pass of the outer loop restarts with seed 44 and phase -1. Chunks from the first
      // packed text go through the default case below. When that text runs out, the code switches
      // to the second text with seed 114 and phase 0. Case 0 then handles the remaining chunks
      // and, once they are exhausted, publishes the table and leaves the loop.
      outer:
      while (true) {
          int seed = 44;
          position++;
          String chunk = packed.substring(position, position + chunkLength);
          int phase = -1;
          while (true) {
              int currentPhase = phase;
              char[] chars = chunk.toCharArray();
              int charCount = chars.length;
              int charIndex = 0;
              int key = seed;
              int decoded;
              // decoded selects whether the next step checks for the end or XORs one character. A
              // one-character chunk goes straight to the XOR step. Longer chunks start with the
              // end check, which cannot succeed at index 0, so both paths still XOR every
              // character once.
              if (charCount <= 1) {
                  decoded = 0;
              } else {
                  decoded = 1;
              }
              while (true) {
                  if (decoded != 0) {
                      if (charCount <= charIndex) {
                          // Reaching this point means every character of the chunk has been XORed.
                          // The interned string is stored before the switch moves on to the next
                          // chunk or finishes.
                          String value = new String(chars).intern();
                          switch (currentPhase) {
                              case 0:
                                  values[count++] = value;
                                  // position jumps past the chunk just decoded. If the text is not
                                  // exhausted, the character there gives the next chunk's length,
                                  // and the increment at the top of the next pass skips over it.
                                  if ((position += chunkLength) < packedLength) {
                                      chunkLength = packed.charAt(position);
                                      break;
                                  }
                                  // Case 0 only runs for the second text, so the table is
                                  // published only after both texts have been consumed.
                                  // decodedStrings gets the same size, 24, so every index that is
                                  // valid in one array is valid in the other.
                                  encodedStrings = values;
                                  decodedStrings = new String[24];
                                  break outer;
                              default:
                                  values[count++] = value;
                                  if ((position += chunkLength) < packedLength) {
                                      chunkLength = packed.charAt(position);
                                      continue outer;
                                  }
                                  // The first text is exhausted, so the second text and its first
                                  // chunk length are loaded. The code then falls through to seed
                                  // 114 and phase 0 for the rest of the table.
                                  packed = "";
                                  packedLength = ""
                                          .length();
                                  chunkLength = '\u0016';
                                  position = -1;
                                  break;
                          }
                          // Sets up the next chunk in phase 0. Breaking the inner loop returns to
                          // the middle loop, which rebuilds chars and key for that chunk.
                          seed = 114;
                          position++;
                          chunk = packed.substring(position, position + chunkLength);
                          phase = 0;
                          break;
                      }
                      decoded = 0;
                      continue;
                  }
                  // target is normally the index of the character being decoded. Because key is
                  // always one of the nonzero seeds here, the loop leaves after one character and
                  // returns to the end check.
                  int target = charIndex;
                  while (true) {
                      int mask;
                      // The mask repeats every seven characters, and each character is XORed with
                      // seed ^ mask. For example, at index 8 in a first-text chunk, 8 % 7 = 1
                      // gives mask 90, so the character is XORed with 44 ^ 90 = 118.
                      switch (charIndex % 7) {
                          case 0:
                              mask = 57;
                              break;
                          case 1:
                              mask = 90;
                              break;
                          case 2:
                              mask = 42;
                              break;
                          case 3:
                              mask = 124;
                              break;
                          case 4:
                              mask = 70;
                              break;
                          case 5:
                              mask = 68;
                              break;
                          default:
                              mask = 22;
                              break;
                      }
                      chars[target] = (char) (chars[target] ^ (key ^ mask));
                      charIndex++;
                      if (key != 0) {
                          decoded = 1;
                          break;
                      }
                      target = key;
                  }
              }
          }
      }
  }

  /**
   * Fills protocolVersion and ticketSource first, then calls one static method that
   * ReflectionLookup resolves by id. The call's single argument is the String read from the
   * Preferences instance under entryKey. Any failure, including a failure of the reflective call
   * itself, leaves the constructor through rethrow$, so no half-built client is returned.
   */
  public LicenseTicketClient(@NotNull Catalog catalog, ClientOptions options) {
    super(catalog, catalog.getDescriptor(), options);
      // Base key for this constructor. versionKey, instanceKey and entryKey are each this base
      // XORed with a fixed mask, so changing the base changes all three lookups.
      long key = 124630173183422L;
      long versionKey = key ^ 0x1121b517bfcbL;
      long instanceKey = key ^ 0x3ead4c5a9375L;
      long entryKey = key ^ 0x65064aebf58dL;
      try {
          this.protocolVersion = TimeUtil.toInt(catalog.getVersion(), versionKey);
          this.ticketSource = catalog.getTicketStorage();
          Object[] args =
                  ReflectionLookup.packArgs(
                          (String) Preferences.getInstance(instanceKey).get(entryKey));
          Method method = ReflectionLookup.resolveMethod(7909828197295578452L, key);
          try {
              method.invoke((Object) null, args);
              // Both final fields are assigned before this return, so the early exit from the try
              // keeps them definitely assigned.
              return;
          } catch (InvocationTargetException e) {
              // Unwrapping means callers see the exception thrown by the resolved method itself,
              // not the reflection wrapper around it.
              throw e.getTargetException();
          }
      } catch (Throwable thrown) {
          // rethrow$ never returns normally. The leading throw is there only so the compiler
          // treats this path as ending the constructor.
          throw rethrow$(thrown);
      }
  }

  @Override
  protected String getSessionToken() {
      try {
          long key = 107548599236106L;
          Object[] args = ReflectionLookup.emptyArgs();
          Method method = ReflectionLookup.resolveMethod(-5300419116648110634L, key);
          try {
              return (String) method.invoke((Object) null, args);
          } catch (InvocationTargetException e) {
              throw e.getTargetException();
          }
      } catch (Throwable thrown) {
          throw rethrow$(thrown);
      }
  }

  /**
   * With a nonzero primary flag the lookup tries three sources in order. It uses the current
   * ticket's name, then the saved ticket name, then the name of the ticket loaded from
   * ticketSource, and returns the first non-null result. With a zero flag it returns only the
   * current ticket's name, which may be null.
   */
  public String getTicketName() {
      try {
          int flag = ControlFlags.primaryFlag();
          String name = this.nameOf(this.getCurrentTicket());
          String result = name;
          if (flag != 0) {
              if (name != null) {
                  return name;
              }

              name = this.getSavedTicketName();
              result = name;
          }

          if (flag == 0) {
              return result;
          }

          // result is non-null here only when the saved name was found, so the storage load
          // happens only when both earlier sources gave null.
          result = result != null ? name : this.nameOf(this.ticketSource.loadTicket());
          return result;
      } catch (Throwable thrown) {
          throw rethrow$(thrown);
      }
  }

  @Override
  public void releaseTicket() {
      try {
          long key = 30220814978315L;
          long contextKey = key ^ 0x2e0baa30044L;
          long stateKey = key ^ 0x5c418bb018daL;
          int flag = ControlFlags.primaryFlag();
          // Ticket.parse receives the saved name directly. A null result means no usable saved
          // ticket, and only the nonzero-flag path then consults ticketSource.
          Ticket ticket = Ticket.parse(this.getSavedTicketName());
          if (flag != 0 && ticket == null) {
              ticket = this.ticketSource.loadTicket();
          }

          if (ticket == null) {
              return;
          }

          // When AppContext reports this key as not enabled, no refresh is attempted. The parsed
          // ticket is applied as it is at the end of the method.
          if (AppContext.isEnabled(contextKey)) {
              try {
                  Ticket released;
                  // An active context under the nonzero flag keeps the ticket unchanged. Every
                  // other case asks refreshTicket for a fresh ticket by product code, passing null
                  // as the second argument.
                  if (flag != 0 && this.context.isActive(stateKey)) {
                      released = ticket;
                  } else {
                      released = this.refreshTicket(ticket.getProductCode(), (String) null);
                  }

                  this.applyLicense((License2) released);
                  return;
              } catch (LicenseException e) {
                  this.applyLicense((License2) ticket);
                  if (flag != 0) {
                      return;
                  }
              }
          }

          this.applyLicense((License2) ticket);
      } catch (Throwable thrown) {
          throw rethrow$(thrown);
      }
  }

  @Override
  public void disconnect() {
      try {
          Ticket ticket = this.getCurrentTicket();
          String productCode = null;
          int flag = ControlFlags.secondaryFlag();
          String token = null;

          // On the zero-flag path both values stay null when there is no current ticket.
          // releaseSession then returns false for that pair without contacting the server.
          if (flag != 0 || ticket != null) {
              productCode = ticket.getProductCode();
              token = ticket.getTicketId();
          }

          this.releaseSession(productCode, token);
          this.clearState();
          this.applyLicense((License2) null);

          // Under the zero flag, a missing product code stops the method before storage is
          // touched. Otherwise the stored ticket is cleared. The nonzero-flag path never clears
          // ticketSource here.
          if (flag == 0) {
              if (productCode == null) {
                  return;
              }

              this.ticketSource.clear();
          }

          this.context.getServerClient().forget(productCode);
      } catch (Throwable thrown) {
          throw rethrow$(thrown);
      }
  }

  @Override
  public void storeLicense(License2 license) throws GuardException {
      this.ticketSource.store(license);
  }

  @Override
  @NotNull
  protected LoginStatus prolongTicket(Ticket ticket) {
      try {
          long key = 28604214176841L;
          long contentKey = key ^ 0x5ef3fc836d34L;
          long verifyKey = key ^ 0x7d8f07187e69L;
          int flag = ControlFlags.primaryFlag();
          String productCode = ticket.getProductCode();

          try {
              // checkProductCode runs inside the inner try. Any exception it throws ends up in the
              // catch blocks below, not as a thrown exception to the caller.
              this.checkProductCode(productCode);
              // A ticket that cannot be prolonged is refused without any server round trip.
              if (!ticket.isProlongable()) {
                  return LoginStatus.REFUSED;
              }

              // The same check instance is passed to execute and reused below to classify a
              // rejected response.
              ResponseCheck<ProlongTicketResponse> responseCheck = createResponseCheck();
              ProlongCallback callback = new ProlongCallback(this, productCode, ticket);
              ProlongTicketResponse response =
                      this.context.getServerClient().execute(productCode, callback, responseCheck);
              ProlongTicketResponse checkedResponse = response;

              // Under the nonzero flag, any response code other than the reflectively resolved
              // success constant counts as a rejection. The result is DISCONNECTED if the callback
              // was invoked and the check accepts the response, or if the code equals a second
              // resolved constant. Every other rejection is REFUSED.
              if (flag != 0) {
                  if (checkedResponse.getResponseCode()
                          != (ResponseCode) ReflectionLookup.resolveField(7817702586996573747L, key).get((Object) null)) {
                      boolean invoked = callback.invoked;
                      if (invoked) {
                          invoked = responseCheck.check(response, null);
                          if (invoked) {
                              return LoginStatus.DISCONNECTED;
                          }
                      }

                      if (response.getResponseCode()
                              == (ResponseCode) ReflectionLookup.resolveField(7799190319736307516L, key).get((Object) null)) {
                          return LoginStatus.DISCONNECTED;
                      }

                      return LoginStatus.REFUSED;
                  }

                  checkedResponse = response;
              }

              // The signature is read from the response by a resolved instance method. The signed
              // content is produced by a resolved static method from contentKey and the response.
              // The pair then goes to the verify call below.
              Object[] signatureArgs = ReflectionLookup.emptyArgs();
              Method signatureMethod = ReflectionLookup.resolveMethod(7786201134177238377L, key);
              String signature;
              try {
                  signature = (String) signatureMethod.invoke(checkedResponse, signatureArgs);
              } catch (InvocationTargetException e) {
                  throw e.getTargetException();
              }

              Object[] contentArgs = ReflectionLookup.packArgs(contentKey, response);
              Method contentMethod = ReflectionLookup.resolveMethod(7786281842953993607L, key);
              String signedContent;
              try {
                  signedContent = (String) contentMethod.invoke((Object) null, contentArgs);
              } catch (InvocationTargetException e) {
                  throw e.getTargetException();
              }

              String checkedSignature = signature;
              // Under the nonzero flag a missing signature becomes the empty string before
              // verification. The zero-flag path passes it unchanged, which may be null.
              if (flag != 0) {
                  checkedSignature = checkedSignature == null ? "" : signature;
              }

              // Verify receives the content, verifyKey, the signature and a one-element array
              // holding J.w. The method continues only if verify returns normally.
              Object[] verifyArgs =
                      ReflectionLookup.packArgs(
                              signedContent, verifyKey, checkedSignature,
                              new com.jetbrains.escape.J[]{com.jetbrains.escape.J.w});
              Method verifyMethod = ReflectionLookup.resolveMethod(7786665838670529892L, key);
              try {
                  verifyMethod.invoke((Object) null, verifyArgs);
              } catch (InvocationTargetException e) {
                  throw e.getTargetException();
              }

              // The new name is read from the same response. It is set on the caller's ticket
              // object in place, so the caller sees the rename even before it reads the cache.
              Object[] nameArgs = ReflectionLookup.emptyArgs();
              Method nameMethod = ReflectionLookup.resolveMethod(7795836369412688821L, key);
              String newTicketName;
              try {
                  newTicketName = (String) nameMethod.invoke(response, nameArgs);
              } catch (InvocationTargetException e) {
                  throw e.getTargetException();
              }

              ticket.setTicketName(newTicketName);
              // The ticket is cached only after verification has passed, so a failed check never
              // overwrites the cached ticket.
              this.provider.getTicketCache().store(ticket);
              return LoginStatus.OK;
          } catch (com.jetbrains.escape.T | HostException e) {
              return LoginStatus.VERIFICATION_FAILED;
          } catch (Throwable e) {
              // The log line is built from ticket id, product code and exception class name,
              // separated by decoded fragments, and the message is appended only when it exists.
              // The slot for each fragment is derived in decryptString from its first and third
              // arguments, so these numbers must stay in step with the table.
              StringBuilder builder = new StringBuilder();
              builder.append(decryptString(-268038150 - -19445, -268038150 - -12298, (int) key)).append(ticket.getTicketId())
                      .append(decryptString(-268038150 - -19444, -268038150 - -2990, (int) key)).append(productCode)
                      .append(decryptString(-268038150 - -19443, -268038150 - -3650, (int) key));
              builder.append(e.getClass().getName());
              String message = e.getMessage();

              // The line is logged only under the nonzero flag. DISCONNECTED is returned either
              // way.
              if (flag != 0) {
                  if (message != null) {
                      builder.append(decryptString(-268038150 - -19442, 268038150 - 3805, (int) key)).append(message);
                  }

                  LOG.info(builder.toString());
              }

              return LoginStatus.DISCONNECTED;
          }
      } catch (Throwable thrown) {
          throw rethrow$(thrown);
      }
  }

  @Override
  protected boolean releaseSession(String productCode, String token) {
      try {
          long key = 109991708216800L;
          int flag = ControlFlags.secondaryFlag();
          Object value = productCode;
          // Under the zero flag three early exits apply: a null productCode, a null token, or an
          // empty token each return false before any request. value holds productCode for the
          // first check and token for the second and third.
          if (flag == 0) {
              if (value == null) {
                  return false;
              }
              value = token;
          }

          if (flag == 0) {
              if (value == null) {
                  return false;
              }
              value = token;
          }

          if (flag == 0 && ((String) value).isEmpty()) {
              return false;
          }

          Throwable failure;
          try {
              // The request is only sent on the zero-flag path. The lambda receives the server
              // client's map and debug arguments and calls a static method resolved by id.
              if (flag == 0) {
                  value =
                          this.context.getServerClient().execute(
                                  productCode,
                                  (map, debug) ->
                                          {
                                              try {
                                                  long lambdaKey = 109539877662217L;
                                                  // argKey is split into three parts by the arguments
                                                  // below: its high 32 bits as an int, bits 24 to 31
                                                  // as a byte, and its low 24 bits as an int. For
                                                  // 0x0000123456789ABC those parts are 0x1234, 0x56
                                                  // and 0x789ABC.
                                                  long argKey = lambdaKey ^ 0x211b11eff5aL;
                                                  Object[] args =
                                                          ReflectionLookup.packArgs(
                                                                  productCode,
                                                                  (int) (argKey >>> 32),
                                                                  (byte) (int) (argKey << 32 >>> 56),
                                                                  token,
                                                                  this.getClientInfo(),
                                                                  (int) (argKey << 40 >>> 40),
                                                                  map);
                                                  Method method =
                                                          ReflectionLookup.resolveMethod(
                                                                  3347691305914419146L, lambdaKey);

                                                  try {
                                                      return (ReleaseTicketResponse) method.invoke((Object) null, args);
                                                  } catch (InvocationTargetException e) {
                                                      throw e.getTargetException();
                                                  }
                                              } catch (Throwable thrown) {
                                                  // Exceptions inside the lambda go through rethrow$,
                                                  // so they leave execute unchanged and reach the
                                                  // catch below.
                                                  throw rethrow$(thrown);
                                              }
                                          },
                                  ResponseCheck.withDelay(1000L));
              }

              ReleaseTicketResponse response = (ReleaseTicketResponse) value;
              // Identity comparison works here because the response code and the resolved constant
              // are the same enum instance when they match.
              return response.getResponseCode()
                      == (ResponseCode) ReflectionLookup.resolveField(5609076241977141146L, key).get((Object) null);
          } catch (Throwable e) {
              // Any exception, whether from the request, the cast or the constant lookup, is kept
              // here and reported in the log line below.
              failure = e;
          }

          Logger log = LicenseTicketClient.LOG;
          String message = failure.getMessage();
          // The log text joins decoded fragments with the token, the product code and the
          // failure's message. A null message shows up as the text null through string
          // concatenation.
          log.info(decryptString(1890684750 + (char) -5388, 1890684750 + (char) -6085, (int) key) + token
                  + decryptString(1890684750 + (char) -5387, -1890684750 + -(char) -9162, (int) key) + productCode
                  + decryptString(1890684750 + (char) -5385, -1890684750 + -(char) -20430, (int) key) + message);
          return false;
      } catch (Throwable thrown) {
          throw rethrow$(thrown);
      }
  }

  /**
   * Returns true only when the ping response code equals the reflectively resolved constant. An
   * invalid product code, a failed request or any other exception gives false, never an exception
   * to the caller.
   */
  public boolean pingServer(String productCode) {
      long key = 37595374195179L;

      try {
          try {
              this.checkProductCode(productCode);
              return ((PingResponse)
                      this.context.getServerClient().execute(
                              productCode,
                              (map, debug) ->
                                      {
                                          try {
                                              long lambdaKey = 99614653256947L;
                                              Object[] args =
                                                      ReflectionLookup.packArgs(
                                                              productCode, this.getClientInfo(), lambdaKey ^ 0xf82e218ac8cL, map);
                                              Method method =
                                                      ReflectionLookup.resolveMethod(
                                                              -7743767871764316722L, lambdaKey);

                                              try {
                                                  return (PingResponse) method.invoke((Object) null, args);
                                              } catch (InvocationTargetException e) {
                                                  throw e.getTargetException();
                                              }
                                          } catch (Throwable thrown) {
                                              throw rethrow$(thrown);
                                          }
                                      },
                              ResponseCheck.withDelay(1000L))).getResponseCode()
                      == (ResponseCode) ReflectionLookup.resolveField(-7936407800215782511L, key).get((Object) null);
          } catch (Throwable e) {
              // wrapThrowable returns its argument unchanged, so this only passes the exception on
              // to the outer catch, which turns it into false.
              throw wrapThrowable(e);
          }
      } catch (Throwable e) {
          return false;
      }
  }

  @Override
  @NotNull
  protected Ticket obtainTicket(
          String productCode, Consumer<ProgressListener> progressListener)
          throws ClientException, VerificationException, ObtainException, TicketException {
      try {
          long key = 29255818387235L;
          long contentKey = key ^ 0x5e6baa2c9e5eL;
          long verifyKey = key ^ 0x7d1751b78d03L;
          long linkKey = key ^ 0x540a86db005fL;
          // linkKey is split as in releaseSession: its high 32 bits, bits 24 to 31 and its low 24
          // bits. These parts are passed to MessageLinks.format further down.
          int keyHigh = (int) (linkKey >>> 32);
          int keyMiddle = (int) (linkKey << 32 >>> 56);
          int keyLow = (int) (linkKey << 40 >>> 40);
          int flag = ControlFlags.primaryFlag();

          try {
              this.checkProductCode(productCode);
              com.jetbrains.escape.I result =
                      this.context.getServerClient()
                              .execute(
                                      productCode,
                                      (map, debug) ->
                                              {
                                                  long lambdaKey = 20784195189925L;
                                                  long argKey = lambdaKey ^ 0x52d8ae95d6f9L;
                                                  ObtainTicketResponse obtained;
                                                  boolean withOptions;
                                                  try {
                                                      Object[] args =
                                                              ReflectionLookup.packArgs(
                                                                      productCode,
                                                                      this.getClientInfo(),
                                                                      this.getMachineId(),
                                                                      argKey,
                                                                      protocolVersion,
                                                                      false,
                                                                      map);
                                                      Method method =
                                                              ReflectionLookup.resolveMethod(
                                                                      4386121557450415300L, lambdaKey);

                                                      try {
                                                          obtained = (ObtainTicketResponse) method.invoke((Object) null, args);
                                                          // withOptions records whether the server client
                                                          // supplied a map. It reaches VerificationException
                                                          // as the hasOptions value.
                                                          withOptions = map != null;
                                                      } catch (InvocationTargetException e) {
                                                          throw e.getTargetException();
                                                      }
                                                  } catch (Throwable thrown) {
                                                      throw rethrow$(thrown);
                                                  }

                                                  return new com.jetbrains.escape.I<>(obtained, withOptions);
                                              },
                                      (res, error) -> {
                                          try {
                                              int checkFlag = ControlFlags.secondaryFlag();
                                              ResponseCheck<AbstractFloatingResponse> responseCheck = createResponseCheck();
                                              Object value = res;
                                              AbstractFloatingResponse checked;

                                              if (checkFlag != 0) {
                                                  checked = (AbstractFloatingResponse) value;
                                              } else if (value == null) {
                                                  checked = null;
                                              } else {
                                                  value = res.d;
                                                  checked = (AbstractFloatingResponse) value;
                                              }

                                              return responseCheck.check(checked, error);
                                          } catch (Throwable thrown) {
                                              throw rethrow$(thrown);
                                          }
                                      });
              ObtainTicketResponse response = (ObtainTicketResponse) result.d;
              boolean hasOptions = Boolean.TRUE.equals(result.i);

              ResponseCode responseCode = response.getResponseCode();
              // Under the nonzero flag this first constant marks success. When the code does not
              // match, it is replaced below by a second constant that marks the
              // verification-required case. Under the zero flag the first constant is what the
              // comparison at the verification branch uses.
              ResponseCode code = (ResponseCode) ReflectionLookup.resolveField(-6983940022013872807L, key).get((Object) null);
              if (flag != 0) {
                  if (responseCode == code) {
                      // The signature check follows the same steps as in prolongTicket: read the
                      // signature, build the signed content, turn a null signature into an empty
                      // string, then verify. Nothing from the response is used until verify
                      // returns.
                      Object[] signatureArgs = ReflectionLookup.emptyArgs();
                      Method signatureMethod = ReflectionLookup.resolveMethod(-6961399310083731965L, key);
                      String signature;
                      try {
                          signature = (String) signatureMethod.invoke(response, signatureArgs);
                      } catch (InvocationTargetException e) {
                          throw e.getTargetException();
                      }

                      Object[] contentArgs = ReflectionLookup.packArgs(contentKey, response);
                      Method contentMethod = ReflectionLookup.resolveMethod(-6961317570041917715L, key);
                      String signedContent;
                      try {
                          signedContent = (String) contentMethod.invoke((Object) null, contentArgs);
                      } catch (InvocationTargetException e) {
                          throw e.getTargetException();
                      }

                      String checkedSignature = signature;
                      if (flag != 0) {
                          checkedSignature = checkedSignature == null ? "" : signature;
                      }

                      Object[] verifyArgs =
                              ReflectionLookup.packArgs(
                                      signedContent, verifyKey, checkedSignature,
                                      new com.jetbrains.escape.J[]{com.jetbrains.escape.J.w});
                      Method verifyMethod = ReflectionLookup.resolveMethod(-6960933574345247218L, key);
                      try {
                          verifyMethod.invoke((Object) null, verifyArgs);
                      } catch (InvocationTargetException e) {
                          throw e.getTargetException();
                      }

                      Object[] ticketIdArgs = ReflectionLookup.emptyArgs();
                      Method ticketIdMethod = ReflectionLookup.resolveMethod(-6964080117074972453L, key);
                      String ticketId;
                      try {
                          ticketId = (String) ticketIdMethod.invoke(response, ticketIdArgs);
                      } catch (InvocationTargetException e) {
                          throw e.getTargetException();
                      }

                      Object[] periodArgs = ReflectionLookup.emptyArgs();
                      Method periodMethod = ReflectionLookup.resolveMethod(-6964037274479838423L, key);
                      long period;
                      try {
                          // Unboxing a null Long would throw NullPointerException. The final catch
                          // then turns that into an ObtainException naming the product code.
                          period = (Long) periodMethod.invoke(response, periodArgs);
                      } catch (InvocationTargetException e) {
                          throw e.getTargetException();
                      }

                      Object[] dataArgs = ReflectionLookup.emptyArgs();
                      Method dataMethod = ReflectionLookup.resolveMethod(-6964149111414720289L, key);
                      String licenseData;
                      try {
                          licenseData = (String) dataMethod.invoke(response, dataArgs);
                      } catch (InvocationTargetException e) {
                          throw e.getTargetException();
                      }

                      Object[] metadataArgs = ReflectionLookup.emptyArgs();
                      Method metadataMethod = ReflectionLookup.resolveMethod(-6964517904198398720L, key);
                      Map metadata;
                      try {
                          metadata = (Map) metadataMethod.invoke(response, metadataArgs);
                      } catch (InvocationTargetException e) {
                          throw e.getTargetException();
                      }

                      // The ticket is built from the product code and the id, period, license data
                      // and metadata read above. It is cached before being returned, so later
                      // lookups through the provider see it.
                      Ticket ticket = this.createTicket(productCode, ticketId, period, licenseData, metadata);
                      this.provider.getTicketCache().store(ticket);
                      return ticket;
                  }

                  responseCode = response.getResponseCode();
                  code = (ResponseCode) ReflectionLookup.resolveField(-6961079463804556948L, key).get((Object) null);
              }

              // In the verification-required case the login URL, client id and request id are
              // read. Under the nonzero flag a null URL or a null client id raises
              // ClientException, and a non-null request id raises VerificationException. Under the
              // zero flag a non-null URL alone is enough to raise VerificationException.
              if (responseCode == code) {
                  Object[] urlArgs = ReflectionLookup.emptyArgs();
                  Method urlMethod = ReflectionLookup.resolveMethod(-6964439704596091736L, key);
                  String loginUrl;
                  try {
                      loginUrl = (String) urlMethod.invoke(response, urlArgs);
                  } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                  }

                  Object[] clientArgs = ReflectionLookup.emptyArgs();
                  Method clientMethod = ReflectionLookup.resolveMethod(-6964357561858763519L, key);
                  String clientId;
                  try {
                      clientId = (String) clientMethod.invoke(response, clientArgs);
                  } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                  }

                  Object[] requestArgs = ReflectionLookup.emptyArgs();
                  Method requestMethod = ReflectionLookup.resolveMethod(-6964306868062185166L, key);
                  String requestId;
                  try {
                      requestId = (String) requestMethod.invoke(response, requestArgs);
                  } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                  }

                  String value = loginUrl;
                  if (flag != 0) {
                      if (value == null) {
                          throw new ClientException(response.getMessage());
                      }
                      value = clientId;
                  }

                  if (flag != 0) {
                      if (value == null) {
                          throw new ClientException(response.getMessage());
                      }
                      value = requestId;
                  }

                  if (value != null) {
                      throw new VerificationException(response.getMessage(), loginUrl, requestId, clientId, hasOptions);
                  }
              }

              // Every path that is neither a returned ticket nor a VerificationException ends here
              // with the server's message.
              throw new ClientException(response.getMessage());
          } catch (ClientException e) {
              // The rethrown exception keeps only the message. Because it is thrown from a catch
              // block, the later catches do not see it.
              throw new ClientException(e.getMessage());
          } catch (VerificationException verification) {
              // The login URL, client id and request id carried by the exception are handed to the
              // server client's beginLogin. The call uses FLS consent mode, the progress listener,
              // and headers returned by a resolved static method.
              LicenseServerClient serverClient = this.context.getServerClient();
              String loginUrl = verification.getLoginUrl();
              String clientId = verification.getClientId();
              String requestId = verification.getRequestId();
              ConsentMode mode = ConsentMode.FLS;
              Object[] args = ReflectionLookup.emptyArgs();
              Method method = ReflectionLookup.resolveMethod(-6982770591394453527L, key);
              Map headers;
              try {
                  headers = (Map) method.invoke((Object) null, args);
              } catch (InvocationTargetException e) {
                  throw e.getTargetException();
              }

              AuthorizationTask task =
                      serverClient.beginLogin(
                              productCode,
                              loginUrl,
                              clientId,
                              requestId,
                              true,
                              null,
                              null,
                              progressListener,
                              mode,
                              headers);
              // Under the nonzero flag, a task that is already done with an error message ends the
              // attempt with ObtainException.
              if (flag != 0 && task.isDone()) {
                  String error = task.get().getErrorMessage();
                  if (error != null) {
                      throw new ObtainException(error);
                  }
              }

              // A login URL still pending on the task is reported as a fresh VerificationException
              // with the original message and ids, which propagates to the caller. Without one the
              // original message becomes an ObtainException.
              String pendingUrl = task.getLoginUrl();
              if (pendingUrl != null) {
                  throw new VerificationException(
                          verification.getMessage(), pendingUrl, verification.getRequestId(), verification.getClientId(), verification.hasOptions());
              }

              throw new ObtainException(verification.getMessage());
          } catch (ProtocolException e) {
              // A protocol failure keeps only its message.
              throw new ObtainException(e.getMessage());
          } catch (com.jetbrains.i.i.e e) {
              // The text explains where the failing setting comes from. The settings store
              // describes its source from the provider's display name and whether the provider is
              // a ProviderKind. Under the nonzero flag a missing store means no source.
              SettingsStore settingsStore = this.context.getSettingsStore();
              decryptString(-1498785450 + -(char) -20269, 1498785450 + (char) -18431, (int) key);
              String source;
              if (flag != 0 && settingsStore == null) {
                  source = null;
              } else {
                  source = settingsStore.describeSource(this.provider.getDisplayName(), this.provider instanceof ProviderKind);
              }

              String message;
              // Without a source a fixed decoded message is used. With one, MessageLinks.format
              // builds a link from the three linkKey parts and two texts, one of which is the
              // source plus a fragment, and the link is wrapped between two more fragments.
              if (source == null) {
                  message = decryptString(-1498785450 + -(char) -20268, 1498785450 + (char) -13001, (int) key);
              } else {
                  String link =
                          MessageLinks.format(
                                  keyHigh,
                                  (byte) keyMiddle,
                                  source + decryptString(-1498785450 + -(char) -20279, -1498785450 - 31049, (int) key),
                                  decryptString(-1498785450 + -(char) -20278, 1498785450 + (char) -27340, (int) key),
                                  keyLow);
                  message = decryptString(-1498785450 + -(char) -20281, -1498785450 + -(char) -17326, (int) key) + link
                          + decryptString(-1498785450 + -(char) -20280, 1498785450 + (char) -31973, (int) key);
              }

              throw new ObtainException(message);
          } catch (com.jetbrains.escape.T e) {
              String message = e.getMessage();
              // The message is passed only when present, so a null message uses the
              // TicketException constructor that takes no arguments.
              throw message != null ? new TicketException(message) : new TicketException();
          } catch (IOException e) {
              String details;

              // For an unknown host the exception's message is used as the host name after a
              // prefix fragment. Any other IOException contributes its message unchanged.
              if (e instanceof UnknownHostException) {
                  String host = e.getMessage();
                  details = decryptString(-1498785450 + -(char) -20275, -1498785450 + -(char) -13702, (int) key) + host;
              } else {
                  details = e.getMessage();
              }

              // The final message is a fragment, the product code, another fragment and the
              // details, and the exception class name is passed as the second argument. initCause
              // keeps the IOException attached for callers.
              throw (ObtainException) new ObtainException(
                      decryptString(-1498785450 + -(char) -20274, -1498785450 + -(char) -20328, (int) key) + productCode
                              + decryptString(-1498785450 + -(char) -20277, -1498785450 + -(char) -23922, (int) key) + details,
                      e.getClass().getName()).initCause(e);
          } catch (Throwable e) {
              String message = e.getMessage();
              // Catches any throwable not handled above. The product code, the message (printed as
              // null when absent) and the class name are kept, but no cause is attached.
              throw new ObtainException(
                      decryptString(-1498785450 + -(char) -20276, 1498785450 + 27753, (int) key) + productCode
                              + decryptString(-1498785450 + -(char) -20272, 1498785450 + 27545, (int) key) + message,
                      e.getClass().getName());
          }
      } catch (Throwable thrown) {
          throw rethrow$(thrown);
      }
  }

  /**
   * Builds the shared acceptance rule that execute and prolongTicket apply to responses. Under the
   * nonzero primary flag it requires a non-null response whose code differs from a resolved
   * constant, and each of three resolved string accessors must return non-null. Under the zero
   * flag only the first accessor is consulted, and its result decides the outcome.
   */
  private static <R extends AbstractFloatingResponse> ResponseCheck<R> createResponseCheck() {
      return (response, error) -> {
          try {
              long key = 131077752220293L;
              int flag = ControlFlags.primaryFlag();
              AbstractFloatingResponse current = response;
              if (flag != 0) {
                  if (current == null) {
                      return false;
                  }
                  current = response;
              }

              // A response whose code equals this resolved constant is rejected before any
              // accessor is called.
              if (flag != 0) {
                  if (current.getResponseCode()
                          == (ResponseCode) ReflectionLookup.resolveField(-1535056632809471745L, key).get((Object) null)) {
                      return false;
                  }
                  current = response;
              }

              Object[] args = ReflectionLookup.emptyArgs();
              Method method = ReflectionLookup.resolveMethod(-1513425727748433650L, key);
              String value;
              try {
                  value = (String) method.invoke(current, args);
              } catch (InvocationTargetException e) {
                  throw e.getTargetException();
              }

              // Each further accessor runs only after the previous one gave a non-null value. The
              // first null ends the check with false.
              if (flag != 0) {
                  if (value == null) {
                      return false;
                  }

                  Object[] nextArgs = ReflectionLookup.emptyArgs();
                  Method nextMethod = ReflectionLookup.resolveMethod(-1513266514362883929L, key);
                  try {
                      value = (String) nextMethod.invoke(response, nextArgs);
                  } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                  }
              }

              if (flag != 0) {
                  if (value == null) {
                      return false;
                  }

                  Object[] lastArgs = ReflectionLookup.emptyArgs();
                  Method lastMethod = ReflectionLookup.resolveMethod(-1513312416536630124L, key);
                  try {
                      value = (String) lastMethod.invoke(response, lastArgs);
                  } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                  }
              }

              // Under the nonzero flag this is the third accessor's value. Under the zero flag it
              // is the first accessor's value.
              return value != null;
          } catch (Throwable thrown) {
              throw rethrow$(thrown);
          }
      };
  }

  /**
   * Identity function. Callers throw its result, so the original exception is never replaced or
   * wrapped.
   */
  private static Throwable wrapThrowable(Throwable throwable) {
      return throwable;
  }

  // Decodes one entry of the string table and caches it.
  private static String decryptString(int obfuscationKey, int keyLength, int length) {
      int index = (obfuscationKey ^ length ^ 0x37a6) & 0xffff;
      // Each entry is decoded once. Later calls with the same index return the cached interned
      // string without redoing the work.
      if (decodedStrings[index] == null) {
          char[] chars = encodedStrings[index].toCharArray();
          int shift;
          // The low byte of the entry's first character selects a base value from a fixed
          // 256-entry table. The first character is itself decoded by the loop below along with
          // the rest.
          switch (chars[0] & 0xff) {
              case 0:
                  shift = 145;
                  break;
              case 1:
                  shift = 12;
                  break;
              case 2:
                  shift = 106;
                  break;
              case 3:
                  shift = 55;
                  break;
              case 4:
                  shift = 148;
                  break;
              case 5:
                  shift = 156;
                  break;
              case 6:
                  shift = 91;
                  break;
              case 7:
                  shift = 167;
                  break;
              case 8:
                  shift = 80;
                  break;
              case 9:
                  shift = 45;
                  break;
              case 10:
                  shift = 206;
                  break;
              case 11:
                  shift = 201;
                  break;
              case 12:
                  shift = 102;
                  break;
              case 13:
                  shift = 170;
                  break;
              case 14:
                  shift = 244;
                  break;
              case 15:
                  shift = 29;
                  break;
              case 16:
                  shift = 89;
                  break;
              case 17:
                  shift = 251;
                  break;
              case 18:
                  shift = 33;
                  break;
              case 19:
                  shift = 197;
                  break;
              case 20:
                  shift = 35;
                  break;
              case 21:
                  shift = 241;
                  break;
              case 22:
                  shift = 122;
                  break;
              case 23:
                  shift = 180;
                  break;
              case 24:
                  shift = 158;
                  break;
              case 25:
                  shift = 1;
                  break;
              case 26:
                  shift = 28;
                  break;
              case 27:
                  shift = 211;
                  break;
              case 28:
                  shift = 6;
                  break;
              case 29:
                  shift = 205;
                  break;
              case 30:
                  shift = 120;
                  break;
              case 31:
                  shift = 9;
                  break;
              case 32:
                  shift = 165;
                  break;
              case 33:
                  shift = 8;
                  break;
              case 34:
                  shift = 20;
                  break;
              case 35:
                  shift = 164;
                  break;
              case 36:
                  shift = 171;
                  break;
              case 37:
                  shift = 75;
                  break;
              case 38:
                  shift = 245;
                  break;
              case 39:
                  shift = 174;
                  break;
              case 40:
                  shift = 98;
                  break;
              case 41:
                  shift = 42;
                  break;
              case 42:
                  shift = 173;
                  break;
              case 43:
                  shift = 236;
                  break;
              case 44:
                  shift = 60;
                  break;
              case 45:
                  shift = 53;
                  break;
              case 46:
                  shift = 46;
                  break;
              case 47:
                  shift = 140;
                  break;
              case 48:
                  shift = 49;
                  break;
              case 49:
                  shift = 247;
                  break;
              case 50:
                  shift = 74;
                  break;
              case 51:
                  shift = 23;
                  break;
              case 52:
                  shift = 27;
                  break;
              case 53:
                  shift = 99;
                  break;
              case 54:
                  shift = 127;
                  break;
              case 55:
                  shift = 207;
                  break;
              case 56:
                  shift = 71;
                  break;
              case 57:
                  shift = 196;
                  break;
              case 58:
                  shift = 144;
                  break;
              case 59:
                  shift = 223;
                  break;
              case 60:
                  shift = 239;
                  break;
              case 61:
                  shift = 160;
                  break;
              case 62:
                  shift = 69;
                  break;
              case 63:
                  shift = 163;
                  break;
              case 64:
                  shift = 92;
                  break;
              case 65:
                  shift = 209;
                  break;
              case 66:
                  shift = 169;
                  break;
              case 67:
                  shift = 233;
                  break;
              case 68:
                  shift = 157;
                  break;
              case 69:
                  shift = 11;
                  break;
              case 70:
                  shift = 231;
                  break;
              case 71:
                  shift = 18;
                  break;
              case 72:
                  shift = 3;
                  break;
              case 73:
                  shift = 85;
                  break;
              case 74:
                  shift = 86;
                  break;
              case 75:
                  shift = 24;
                  break;
              case 76:
                  shift = 36;
                  break;
              case 77:
                  shift = 132;
                  break;
              case 78:
                  shift = 21;
                  break;
              case 79:
                  shift = 204;
                  break;
              case 80:
                  shift = 200;
                  break;
              case 81:
                  shift = 7;
                  break;
              case 82:
                  shift = 100;
                  break;
              case 83:
                  shift = 175;
                  break;
              case 84:
                  shift = 172;
                  break;
              case 85:
                  shift = 0;
                  break;
              case 86:
                  shift = 137;
                  break;
              case 87:
                  shift = 108;
                  break;
              case 88:
                  shift = 177;
                  break;
              case 89:
                  shift = 214;
                  break;
              case 90:
                  shift = 183;
                  break;
              case 91:
                  shift = 70;
                  break;
              case 92:
                  shift = 82;
                  break;
              case 93:
                  shift = 93;
                  break;
              case 94:
                  shift = 227;
                  break;
              case 95:
                  shift = 111;
                  break;
              case 96:
                  shift = 13;
                  break;
              case 97:
                  shift = 123;
                  break;
              case 98:
                  shift = 90;
                  break;
              case 99:
                  shift = 77;
                  break;
              case 100:
                  shift = 138;
                  break;
              case 101:
                  shift = 68;
                  break;
              case 102:
                  shift = 4;
                  break;
              case 103:
                  shift = 220;
                  break;
              case 104:
                  shift = 31;
                  break;
              case 105:
                  shift = 125;
                  break;
              case 106:
                  shift = 193;
                  break;
              case 107:
                  shift = 149;
                  break;
              case 108:
                  shift = 188;
                  break;
              case 109:
                  shift = 14;
                  break;
              case 110:
                  shift = 161;
                  break;
              case 111:
                  shift = 215;
                  break;
              case 112:
                  shift = 87;
                  break;
              case 113:
                  shift = 15;
                  break;
              case 114:
                  shift = 194;
                  break;
              case 115:
                  shift = 126;
                  break;
              case 116:
                  shift = 181;
                  break;
              case 117:
                  shift = 155;
                  break;
              case 118:
                  shift = 139;
                  break;
              case 119:
                  shift = 44;
                  break;
              case 120:
                  shift = 253;
                  break;
              case 121:
                  shift = 230;
                  break;
              case 122:
                  shift = 26;
                  break;
              case 123:
                  shift = 186;
                  break;
              case 124:
                  shift = 189;
                  break;
              case 125:
                  shift = 179;
                  break;
              case 126:
                  shift = 222;
                  break;
              case 127:
                  shift = 22;
                  break;
              case 128:
                  shift = 195;
                  break;
              case 129:
                  shift = 84;
                  break;
              case 130:
                  shift = 62;
                  break;
              case 131:
                  shift = 150;
                  break;
              case 132:
                  shift = 147;
                  break;
              case 133:
                  shift = 198;
                  break;
              case 134:
                  shift = 202;
                  break;
              case 135:
                  shift = 159;
                  break;
              case 136:
                  shift = 176;
                  break;
              case 137:
                  shift = 79;
                  break;
              case 138:
                  shift = 141;
                  break;
              case 139:
                  shift = 153;
                  break;
              case 140:
                  shift = 16;
                  break;
              case 141:
                  shift = 191;
                  break;
              case 142:
                  shift = 134;
                  break;
              case 143:
                  shift = 213;
                  break;
              case 144:
                  shift = 129;
                  break;
              case 145:
                  shift = 63;
                  break;
              case 146:
                  shift = 187;
                  break;
              case 147:
                  shift = 94;
                  break;
              case 148:
                  shift = 107;
                  break;
              case 149:
                  shift = 146;
                  break;
              case 150:
                  shift = 225;
                  break;
              case 151:
                  shift = 136;
                  break;
              case 152:
                  shift = 250;
                  break;
              case 153:
                  shift = 151;
                  break;
              case 154:
                  shift = 37;
                  break;
              case 155:
                  shift = 43;
                  break;
              case 156:
                  shift = 39;
                  break;
              case 157:
                  shift = 128;
                  break;
              case 158:
                  shift = 240;
                  break;
              case 159:
                  shift = 95;
                  break;
              case 160:
                  shift = 168;
                  break;
              case 161:
                  shift = 166;
                  break;
              case 162:
                  shift = 249;
                  break;
              case 163:
                  shift = 112;
                  break;
              case 164:
                  shift = 252;
                  break;
              case 165:
                  shift = 226;
                  break;
              case 166:
                  shift = 154;
                  break;
              case 167:
                  shift = 178;
                  break;
              case 168:
                  shift = 56;
                  break;
              case 169:
                  shift = 235;
                  break;
              case 170:
                  shift = 32;
                  break;
              case 171:
                  shift = 228;
                  break;
              case 172:
                  shift = 212;
                  break;
              case 173:
                  shift = 143;
                  break;
              case 174:
                  shift = 48;
                  break;
              case 175:
                  shift = 190;
                  break;
              case 176:
                  shift = 203;
                  break;
              case 177:
                  shift = 19;
                  break;
              case 178:
                  shift = 199;
                  break;
              case 179:
                  shift = 97;
                  break;
              case 180:
                  shift = 72;
                  break;
              case 181:
                  shift = 242;
                  break;
              case 182:
                  shift = 184;
                  break;
              case 183:
                  shift = 152;
                  break;
              case 184:
                  shift = 142;
                  break;
              case 185:
                  shift = 238;
                  break;
              case 186:
                  shift = 113;
                  break;
              case 187:
                  shift = 114;
                  break;
              case 188:
                  shift = 41;
                  break;
              case 189:
                  shift = 254;
                  break;
              case 190:
                  shift = 118;
                  break;
              case 191:
                  shift = 73;
                  break;
              case 192:
                  shift = 217;
                  break;
              case 193:
                  shift = 109;
                  break;
              case 194:
                  shift = 83;
                  break;
              case 195:
                  shift = 105;
                  break;
              case 196:
                  shift = 234;
                  break;
              case 197:
                  shift = 65;
                  break;
              case 198:
                  shift = 162;
                  break;
              case 199:
                  shift = 110;
                  break;
              case 200:
                  shift = 116;
                  break;
              case 201:
                  shift = 210;
                  break;
              case 202:
                  shift = 130;
                  break;
              case 203:
                  shift = 119;
                  break;
              case 204:
                  shift = 246;
                  break;
              case 205:
                  shift = 76;
                  break;
              case 206:
                  shift = 96;
                  break;
              case 207:
                  shift = 221;
                  break;
              case 208:
                  shift = 5;
                  break;
              case 209:
                  shift = 224;
                  break;
              case 210:
                  shift = 182;
                  break;
              case 211:
                  shift = 104;
                  break;
              case 212:
                  shift = 208;
                  break;
              case 213:
                  shift = 124;
                  break;
              case 214:
                  shift = 58;
                  break;
              case 215:
                  shift = 40;
                  break;
              case 216:
                  shift = 10;
                  break;
              case 217:
                  shift = 34;
                  break;
              case 218:
                  shift = 78;
                  break;
              case 219:
                  shift = 64;
                  break;
              case 220:
                  shift = 135;
                  break;
              case 221:
                  shift = 192;
                  break;
              case 222:
                  shift = 232;
                  break;
              case 223:
                  shift = 67;
                  break;
              case 224:
                  shift = 131;
                  break;
              case 225:
                  shift = 57;
                  break;
              case 226:
                  shift = 25;
                  break;
              case 227:
                  shift = 54;
                  break;
              case 228:
                  shift = 255;
                  break;
              case 229:
                  shift = 66;
                  break;
              case 230:
                  shift = 81;
                  break;
              case 231:
                  shift = 229;
                  break;
              case 232:
                  shift = 121;
                  break;
              case 233:
                  shift = 248;
                  break;
              case 234:
                  shift = 59;
                  break;
              case 235:
                  shift = 50;
                  break;
              case 236:
                  shift = 2;
                  break;
              case 237:
                  shift = 219;
                  break;
              case 238:
                  shift = 38;
                  break;
              case 239:
                  shift = 88;
                  break;
              case 240:
                  shift = 17;
                  break;
              case 241:
                  shift = 103;
                  break;
              case 242:
                  shift = 216;
                  break;
              case 243:
                  shift = 237;
                  break;
              case 244:
                  shift = 52;
                  break;
              case 245:
                  shift = 185;
                  break;
              case 246:
                  shift = 218;
                  break;
              case 247:
                  shift = 117;
                  break;
              case 248:
                  shift = 243;
                  break;
              case 249:
                  shift = 101;
                  break;
              case 250:
                  shift = 30;
                  break;
              case 251:
                  shift = 133;
                  break;
              case 252:
                  shift = 61;
                  break;
              case 253:
                  shift = 47;
                  break;
              case 254:
                  shift = 115;
                  break;
              default:
                  shift = 51;
                  break;
          }

          int base = shift;
          // keyLength and length are mixed so that the second argument affects only the key bytes,
          // never the slot.
          int mixed = keyLength ^ length;
          // The low byte of mixed minus the base, wrapped into 0 to 255, keys the even positions.
          // For example, a low byte of 16 with base 45 gives 16 - 45 = -29, which wraps to 227.
          int evenKey = (mixed & 0xff) - base;
          if (evenKey < 0) {
              evenKey += 256;
          }

          // Bits 8 to 15 of mixed minus the same base, wrapped the same way, key the odd
          // positions.
          int oddKey = ((mixed & 0xffff) >>> 8) - base;
          if (oddKey < 0) {
              oddKey += 256;
          }

          // Even and odd positions each keep their own running key. After a character is decoded,
          // that parity's key is rotated right by 3 within 8 bits and XORed with the decoded
          // character. For example, a key of 1 rotates to 32. Each key therefore depends on every
          // earlier character of the same parity, so an entry can only be decoded whole, starting
          // from position 0.
          for (int position = 0; position < chars.length; position++) {
              char current = chars[position];
              if (position % 2 == 0) {
                  chars[position] = (char) (current ^ evenKey);
                  evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
              } else {
                  chars[position] = (char) (current ^ oddKey);
                  oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
              }
          }

          // The decoded text is stored for reuse. Every later call with this index returns exactly
          // this instance.
          decodedStrings[index] = new String(chars).intern();
      }

      return decodedStrings[index];
  }

  /**
   * Java infers T as RuntimeException at each call site, so the unchecked cast lets any Throwable,
   * checked or not, leave a method that does not declare it. The RuntimeException return type
   * exists only so callers can write throw rethrow$(...) and satisfy the compiler.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
    throw (T) throwable;
}

}
