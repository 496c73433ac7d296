/*
 * Holds the state behind a subscription or trial activation view. The constructor records whether
 * the given context is the manager's current one and whether it has a subscription, builds a list
 * of tip models from those facts, hands each tip id with false to a method resolved on the flags
 * map, and stores the tip list, trial days and subscribed state through the inherited setValue.
 * Callers then change and read flags through setFlag and isFlagSet, and submit turns the flags
 * into a list of names and sends either a cart fetch or a trial request through LicenseService,
 * writing loading, response and error states as the returned future completes. Many map, stream
 * and list operations go through methods that ReflectionLookup resolves from numeric ids, and the
 * tip ids, message keys and the in-progress error text are produced by decode from the string
 * table built in the static block.
 */
package com.d.X.C.C.activation;

import com.app.common.model.License2;
import com.app.plugin.core.LicenseContext;
import com.app.plugin.core.Messages2;
import com.galmeza.consent.Client;
import com.galmeza.consent.LoginState;
import com.plugin.core.base.license.LicenseManager;
import com.d.X.C.license.LicenseService;
import com.d.X.C.license.ProjectIdentity;
import com.plugin.core.base.license.TipsSupport;
import com.app.plugin.core.reflect.ReflectionLookup;
import com.intellij.openapi.application.ApplicationInfo;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

public class SubscriptionSettings extends StateHolder implements ToolbarHost {
   /**
    * Assigned at the end of the static initializer, after the string table is built; it is only
    * used in submit.
    */
   private static final Logger logger;
   /**
    * True when the context passed in equals manager.getCurrentContext(); collectTips and applyTips
    * both branch on it, so it must be assigned before either runs.
    */
   private final boolean sameAccount;
   /**
    * Result of manager.hasSubscription(context), read by collectTips and by the subscribed value
    * in applyTips under the primary flow.
    */
   private final boolean hasSubscription;
   @NotNull
   private final Executor executor;
   @NotNull
   private LicenseService subscriptionClient;
   @NotNull
   private final ApplicationInfoEx applicationInfo;
   /**
    * A LinkedHashMap, so iterating it follows the order in which entries were first added, here
    * the order of the tips list.
    */
   private final Map<String, Boolean> flags = new LinkedHashMap<>();
   /**
    * Built once by collectTips in the constructor and later passed to applyTips.
    */
   private final List<PluginModel> tips;
   private final boolean tipsEnabled;
   /**
    * The 21 strings the static block unpacks; decode reads from it by slot.
    */
   private static final String[] encodedStrings;
   /**
    * Cache with the same 21 slots, filled lazily by decode so each entry is unpacked at most once.
    */
   private static final String[] decodedStrings;

   // Start offsets for decode, chosen by the first character of an encoded string.
   private static final int[] KEY_TABLE = {
         167, 202, 98, 51, 3, 207, 199, 210, 187, 128,
         114, 158, 47, 141, 180, 161, 34, 33, 250, 188,
         116, 86, 127, 239, 224, 138, 95, 32, 111, 73,
         79, 177, 234, 152, 240, 201, 153, 118, 43, 238,
         146, 70, 137, 192, 171, 89, 219, 223, 113, 21,
         235, 102, 123, 248, 29, 117, 62, 162, 109, 23,
         94, 61, 124, 215, 230, 147, 129, 8, 242, 200,
         197, 1, 164, 232, 155, 206, 11, 100, 236, 67,
         173, 5, 165, 20, 182, 48, 154, 9, 76, 245,
         68, 55, 252, 37, 27, 99, 121, 78, 139, 91,
         229, 211, 168, 169, 10, 144, 253, 198, 71, 254,
         41, 142, 181, 101, 87, 185, 13, 175, 249, 17,
         59, 80, 246, 148, 132, 179, 136, 57, 131, 125,
         160, 14, 140, 24, 2, 72, 205, 4, 112, 243,
         149, 225, 42, 12, 65, 122, 104, 231, 227, 194,
         30, 157, 226, 53, 93, 195, 25, 36, 166, 218,
         133, 119, 115, 46, 58, 69, 60, 77, 66, 213,
         105, 134, 176, 145, 204, 85, 237, 74, 82, 107,
         45, 38, 186, 44, 212, 96, 28, 244, 49, 108,
         110, 170, 106, 159, 217, 39, 196, 193, 222, 184,
         233, 35, 52, 241, 56, 126, 247, 178, 88, 84,
         40, 203, 90, 26, 216, 31, 191, 0, 163, 255,
         156, 251, 151, 214, 189, 22, 64, 209, 172, 92,
         130, 50, 228, 150, 81, 183, 83, 120, 221, 174,
         15, 6, 63, 97, 220, 75, 19, 208, 143, 103,
         190, 16, 54, 135, 18, 7
   };

   // Unpacks the encoded string table: each chunk is prefixed by its length and xored with a rolling key.
   static {
      String[] decoded = new String[21];
      int count = 0;
      String source = "";
      int sourceLength = "".length();
      // Length of the first chunk; after it, each chunk's length is read from the character that
      // precedes that chunk in the source.
      char chunkLength = '5';
      int position = -1;
      int chunkKey = 37;
      boolean secondSource = false;

      while (true) {
         // Steps over the length character so the substring starts at the chunk's first character.
         position++;
         char[] chars = source.substring(position, position + chunkLength).toCharArray();
         int index = 0;
         do {
            int mix;
            // The xor mask cycles through seven fixed values by index mod 7; for example, with
            // chunkKey 37, index 8 gives 8 % 7 = 1, mix 23, and mask 37 ^ 23 = 50.
            switch (index % 7) {
               case 0:
                  mix = 37;
                  break;
               case 1:
                  mix = 23;
                  break;
               case 2:
                  mix = 36;
                  break;
               case 3:
                  mix = 42;
                  break;
               case 4:
                  mix = 83;
                  break;
               case 5:
                  mix = 29;
                  break;
               default:
                  mix = 101;
                  break;
            }
            chars[index] = (char) (chars[index] ^ (chunkKey ^ mix));
            index++;
         } while (index < chars.length);

         decoded[count++] = new String(chars).intern();
         // Advances past the chunk; while more of the source remains, the character at the new
         // position is the next chunk's length, and the position++ at the loop's top then skips
         // it.
         if ((position += chunkLength) < sourceLength) {
            chunkLength = source.charAt(position);
            continue;
         }

         // The second source is the last one, so the loop ends once it is used up.
         if (secondSource) {
            break;
         }

         // Switches to the second source with its own starting length and key 16, and sets the
         // flag so the next exhaustion ends the loop.
         source = "";
         sourceLength = "".length();
         chunkLength = '\u0015';
         position = -1;
         chunkKey = 16;
         secondSource = true;
      }

      encodedStrings = decoded;
      decodedStrings = new String[21];
      logger = Logger.getInstance(SubscriptionSettings.class);
   }

   SubscriptionSettings(@NotNull long key, @NotNull LicenseContext context, @NotNull LicenseManager manager, @NotNull Client client, @NotNull Executor executor, @NotNull ApplicationInfoEx applicationInfo, @NotNull ProjectIdentity identity) {
      // Every key handed on is the incoming key xored with a fixed constant, so the caller's key
      // decides each derived key.
      super(context, manager, key ^ 0x2fb19f9b3210L, client, identity);
      long tipsKey = key ^ 0x18848ea10863L;
      // Keys handed on as (int, byte, int) triples are packed back into a long by the callee.
      long supportKey = key ^ 0xdef27a9d315L;
      // Splits the key into its upper bits, the byte in bits 24 to 31, and the low 24 bits.
      int supportHigh = (int) (supportKey >>> 32);
      int supportMid = (int) (supportKey << 32 >>> 56);
      int supportLow = (int) (supportKey << 40 >>> 40);
      long applyKey = key ^ 0x37d2081bb0eL;
      int applyHigh = (int) (applyKey >>> 32);
      int applyMid = (int) (applyKey << 32 >>> 56);
      int applyLow = (int) (applyKey << 40 >>> 40);

      // sameAccount and hasSubscription have to be set before collectTips, which reads both
      // together with applicationInfo.
      this.sameAccount = context.equals(manager.getCurrentContext());
      this.hasSubscription = manager.hasSubscription(context);
      this.executor = executor;
      this.subscriptionClient = new LicenseService(client, context, context);
      this.applicationInfo = applicationInfo;
      // tips must exist before the forEach below and before applyTips, which both read it.
      this.tips = this.collectTips(context, tipsKey, manager);
      this.tips.forEach(tip -> {
         try {
            long lookupKey = 62390126097705L;
            Map map = this.flags;
            // Each tip id is passed with false to a method resolved on the flags map.
            Object[] args = ReflectionLookup.packArgs(tip.getId(), Boolean.valueOf(false));
            Method method = ReflectionLookup.resolveMethod(-5395561942114978004L, lookupKey);
            try {
               method.invoke(map, args);
            } catch (InvocationTargetException e) {
               // Unwraps the reflective wrapper so the exception the target threw is the one that
               // propagates; the same pattern recurs after every reflective call below.
               throw e.getTargetException();
            }
         } catch (Throwable t) {
            throw sneakyThrow(t);
         }
      });
      // Computed after tips and flags are set up; isTipsEnabled returns this value unchanged.
      this.tipsEnabled = TipsSupport.isSupported(supportHigh, (byte) supportMid, supportLow, context, manager);
      this.applyTips(applyHigh, (byte) applyMid, applyLow);
   }

   public SubscriptionSettings(@NotNull LicenseContext context, @NotNull LicenseManager manager, @NotNull Client client, @NotNull Executor executor, @NotNull long key, @NotNull ProjectIdentity identity) {
      this(key ^ 0xbbcb1218832L, context, manager, client, executor, currentApplicationInfo(), identity);
   }

   /**
    * Rebuilds the key from the three parts and writes the tip list, trial days and subscribed
    * state as one group.
    */
   private void applyTips(int high, byte mid, int low) {
      try {
         // Undoes the split made in the constructor: for key 0x123456789ABC the parts are 0x1234,
         // 0x56 and 0x789ABC, and 0x1234 << 32 | 0x56 << 24 | 0x789ABC gives 0x123456789ABC again;
         // shifting mid left by 56 and then right by 32 without sign removes any sign extension
         // from the byte.
         long key = (long) high << 32 | (long) mid << 56 >>> 32 | (long) low << 40 >>> 40;
         long valueKey = key ^ 0x2cfdcd799c01L;
         boolean flow = StateKey.primaryFlow();
         StateKey tipsKey = SubscriptionSettings.TIPS;
         Object[] args = ReflectionLookup.packArgs(this.tips);
         Method method = ReflectionLookup.resolveMethod(-5941745493220763760L, key);

         List tipList;
         try {
            // Static call on the tips list; its List result is the value stored under TIPS.
            tipList = (List) method.invoke(null, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         setValue(tipsKey, tipList, valueKey);

         StateKey daysKey = TRIAL_DAYS;
         Integer trialDays;
         // When StateKey.primaryFlow() is true, trial days are 30 for the same account and null
         // otherwise; when false they are 1 or 0.
         if (flow) {
            trialDays = this.sameAccount ? 30 : null;
         } else {
            trialDays = this.sameAccount ? 1 : 0;
         }

         setValue(daysKey, trialDays, valueKey);
         // Under the primary flow a subscription on the context also counts as subscribed;
         // otherwise only sameAccount does.
         setValue(SUBSCRIBED, Boolean.valueOf(flow ? this.sameAccount || this.hasSubscription : this.sameAccount), valueKey);
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   @Override
   public CompletionStage<Void> submit() {
      try {
         long key = 111252505012255L;
         long infoKey = key ^ 0x4f1130ea8691L;
         long stateKey = key ^ 0x458ef63e99f4L;
         long cartKey = key ^ 0x43443ab08d66L;
         long trialKey = key ^ 0x4eb705d4bd80L;
         // Every later decision in submit depends on this info, read before anything is sent.
         LicenseInfo info = (LicenseInfo) getValue(LICENSE_INFO, infoKey);
         // A request already in progress is refused: the decoded message is logged and thrown as
         // IllegalStateException before any state is written.
         if (info.isInProgress()) {
            String message = decode(-32898570 - -(char) -16277, 32898570 - (char) -6728, (int) key);
            logger.error(message);
            throw new IllegalStateException(message);
         }

         // Selects the flag names to send, through methods resolved at run time.
         Map map = this.flags;
         Object[] entriesArgs = ReflectionLookup.emptyArgs();
         // Five resolved calls are chained: one on the flags map, one on its result, one given the
         // entry predicate, one given the entry-to-name function, and a final one whose result is
         // cast to List.
         Method entriesMethod = ReflectionLookup.resolveMethod(-6328693433826696447L, key);

         Object entries;
         try {
            entries = entriesMethod.invoke(map, entriesArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         Object[] streamArgs = ReflectionLookup.emptyArgs();
         Method streamMethod = ReflectionLookup.resolveMethod(-6321508400257411262L, key);

         Object stream;
         try {
            stream = streamMethod.invoke(entries, streamArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         // For each Map.Entry, a method resolved on the entry gives the Boolean that decides
         // whether the entry is kept.
         Object[] filterArgs = ReflectionLookup.packArgs((Predicate<Map.Entry>) entry -> {
            try {
               long entryKey = 57760332667124L;
               Object[] entryArgs = ReflectionLookup.emptyArgs();
               Method entryMethod = ReflectionLookup.resolveMethod(6395475771587273563L, entryKey);

               Object value;
               try {
                  value = entryMethod.invoke(entry, entryArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }

               return (Boolean) value;
            } catch (Throwable t) {
               throw sneakyThrow(t);
            }
         });
         Method filterMethod = ReflectionLookup.resolveMethod(-6317007023901857199L, key);

         Object filtered;
         try {
            filtered = filterMethod.invoke(stream, filterArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         // For each kept entry, another method resolved on the entry gives the String added to the
         // names list.
         Object[] mapArgs = ReflectionLookup.packArgs((Function<Map.Entry, String>) entry -> {
            try {
               long nameKey = 68643504602578L;
               Object[] nameArgs = ReflectionLookup.emptyArgs();
               Method nameMethod = ReflectionLookup.resolveMethod(4460804809941771193L, nameKey);

               Object name;
               try {
                  name = nameMethod.invoke(entry, nameArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }

               return (String) name;
            } catch (Throwable t) {
               throw sneakyThrow(t);
            }
         });
         Method mapMethod = ReflectionLookup.resolveMethod(-6321611884067174251L, key);

         Object mapped;
         try {
            mapped = mapMethod.invoke(filtered, mapArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         Object[] collectArgs = ReflectionLookup.emptyArgs();
         Method collectMethod = ReflectionLookup.resolveMethod(-6317683657658065539L, key);

         List names;
         try {
            names = (List) collectMethod.invoke(mapped, collectArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         // The response is set to loading before the request starts, so observers see the pending
         // state while the future runs.
         setValue(LicenseEvent.RESPONSE, ResponseState.loading(), stateKey);
         // A logged-out user gets fetchCart, which ignores the names; every other login state
         // sends requestTrial with the collected names.
         boolean loggedOut = info.getLoginState() == LoginState.LOGGED_OUT;
         CompletableFuture future;
         // Creating the request and attaching the handler happen under the inherited lock.
         synchronized (lock) {
            CompletableFuture request = loggedOut ? this.subscriptionClient.fetchCart(cartKey) : this.subscriptionClient.requestTrial(trialKey, names);
            // The handler receives the response and the error, which the resolved method runs on
            // this.executor; it always returns null, so the future returned from submit completes
            // with no value.
            Object[] handlerArgs = ReflectionLookup.packArgs((BiFunction<License2, Throwable, Void>) (response, error) -> {
               long handlerKey = 114356100664974L;
               long resultKey = handlerKey ^ 0x48a192f63f65L;
               long clearKey = handlerKey ^ 0x2dc8d3c8b648L;
               int clearHigh = (int) (clearKey >>> 32);
               int clearMid = (int) (clearKey << 32 >>> 56);
               int clearLow = (int) (clearKey << 40 >>> 40);
               long errorKey = handlerKey ^ 0x7aed39730d1fL;
               int errorHigh = (int) (errorKey >>> 32);
               int errorMid = (int) (errorKey << 32 >>> 56);
               int errorLow = (int) (errorKey << 40 >>> 40);
               // When StateKey.alternateFlow() returns true, both response branches are skipped
               // and only the error state is written.
               boolean skip = StateKey.alternateFlow();
               if (!skip) {
                  // On success the response state holds the result and the stored error is cleared
                  // with null.
                  if (error == null) {
                     setValue(LicenseEvent.RESPONSE, ResponseState.of(response), resultKey);
                     storeValue(clearHigh, LicenseEvent.ERROR, null, (byte) clearMid, clearLow);
                     return null;
                  }

                  // On failure the response state is set to one wrapping null before the error
                  // state is written below.
                  setValue(LicenseEvent.RESPONSE, ResponseState.of((Object) null), resultKey);
               }

               setValue(LicenseEvent.ERROR, ErrorState.fromThrowable(error, errorHigh, (byte) errorMid, errorLow), resultKey);
               return null;
            }, this.executor);
            Method handleMethod = ReflectionLookup.resolveMethod(-6321411418185973965L, key);

            try {
               future = (CompletableFuture) handleMethod.invoke(request, handlerArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }

         // The future returned is the one made by attaching the handler, not the raw request, so
         // it completes only after the states above are written.
         return future;
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   @Override
   public void setFlag(long key, String name, boolean enabled) {
      try {
         Map map = this.flags;
         Object[] args = ReflectionLookup.packArgs(name, Boolean.valueOf(enabled));
         Method method = ReflectionLookup.resolveMethod(-5662122932916014241L, key);

         try {
            method.invoke(map, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   @Override
   public boolean isFlagSet(long key, String name) {
      // Returns true only when the resolved call's result equals Boolean.TRUE; a false, null or
      // non-Boolean result gives false.
      try {
         Boolean expected = Boolean.TRUE;
         Map map = this.flags;
         Object[] args = ReflectionLookup.packArgs(name);
         Method method = ReflectionLookup.resolveMethod(-9054258901195739488L, key);

         Object value;
         try {
            value = method.invoke(map, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         return expected.equals(value);
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   @Override
   public boolean isTipsEnabled() {
      return this.tipsEnabled;
   }

   @NotNull
   private List collectTips(@NotNull LicenseContext context, @NotNull long key, @NotNull LicenseManager manager) {
      try {
         boolean flow = StateKey.primaryFlow();
         // The account tip's message is filled with manager.describe(context).
         PluginModel accountTip = new PluginModel(decode(1802343570 - 8090, 1802343570 - 15570, (int) key), Messages2.message(decode(1802343570 - 8087, -1802343570 - -(char) -28648, (int) key), manager.describe(context)));
         PluginModel generalTip = new PluginModel(decode(1802343570 - 8088, -1802343570 - -29970, (int) key), Messages2.message(decode(1802343570 - 8085, 1802343570 - 30563, (int) key)));

         // Under the primary flow, with a different account and no subscription, the list comes
         // from a static resolved call with no arguments.
         if (flow && !this.sameAccount && !this.hasSubscription) {
            Object[] args = ReflectionLookup.emptyArgs();
            Method method = ReflectionLookup.resolveMethod(2214105253785507369L, key);

            List result;
            try {
               result = (List) method.invoke(null, args);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }

            return result;
         }

         // For a different account in any other case, a static resolved call receives both tip
         // models and its List result is returned.
         if (!this.sameAccount) {
            Object[] args = ReflectionLookup.packArgs(accountTip, generalTip);
            Method method = ReflectionLookup.resolveMethod(2225403722442022719L, key);

            List result;
            try {
               result = (List) method.invoke(null, args);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }

            return result;
         }

         // With no subscription form id, the same no-argument call as the first branch supplies
         // the list.
         if (this.applicationInfo.getSubscriptionFormId() == null) {
            Object[] args = ReflectionLookup.emptyArgs();
            Method method = ReflectionLookup.resolveMethod(2214105253785507369L, key);

            List result;
            try {
               result = (List) method.invoke(null, args);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }

            return result;
         }

         // From here the list is built locally and is empty unless the primary flow is on.
         ArrayList list = new ArrayList<>();
         boolean tipsAvailable = this.applicationInfo.areSubscriptionTipsAvailable();
         if (flow) {
            // The account tip is passed to a method resolved on the list only when the application
            // reports subscription tips as available; the general tip follows in every
            // primary-flow case, so it comes after the account tip.
            if (tipsAvailable) {
               Object[] args = ReflectionLookup.packArgs(accountTip);
               Method method = ReflectionLookup.resolveMethod(2214207095977299889L, key);

               try {
                  method.invoke(list, args);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }

            Object[] args = ReflectionLookup.packArgs(generalTip);
            Method method = ReflectionLookup.resolveMethod(2214207095977299889L, key);

            try {
               ((Boolean) method.invoke(list, args)).booleanValue();
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }

         return list;
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   /**
    * Uses ApplicationInfo.getInstance() only when an application exists; otherwise, under the
    * primary flow, it falls back to the shadow instance, and with neither it returns null.
    */
   private static ApplicationInfoEx currentApplicationInfo() {
      boolean flow = StateKey.primaryFlow();
      ApplicationInfo info = null;
      if (ApplicationManager.getApplication() != null) {
         info = ApplicationInfo.getInstance();
      }

      if (flow && info == null) {
         info = ApplicationInfoImpl.getShadowInstance();
      }

      return (ApplicationInfoEx) info;
   }

   // Decodes an entry of the string table once and caches it.
   private static String decode(int index, int seed, int key) {
      // The slot comes from the index, the caller's key and a fixed mask, kept to 16 bits.
      int slot = (index ^ key ^ 0x6a7e) & 0xffff;
      if (decodedStrings[slot] == null) {
         char[] chars = encodedStrings[slot].toCharArray();
         // The first character of the stored string picks the start offset from KEY_TABLE, and the
         // same offset is subtracted from both running keys.
         int offset = KEY_TABLE[chars[0] & 0xff];
         int mixed = seed ^ key;
         // Each running key is one byte of seed ^ key minus the offset, wrapped into 0 to 255: a
         // low byte of 10 with offset 20 gives -10, which becomes 246.
         int evenKey = (mixed & 0xff) - offset;
         if (evenKey < 0) {
            evenKey += 256;
         }

         int oddKey = ((mixed & 0xffff) >>> 8) - offset;
         if (oddKey < 0) {
            oddKey += 256;
         }

         // Even and odd positions use separate running keys; after each character, its key is
         // rotated right by 3 within eight bits and xored with the unpacked character, so key 1
         // becomes 32 before the xor.
         for (int i = 0; i < chars.length; i++) {
            if (i % 2 == 0) {
               chars[i] = (char) (chars[i] ^ evenKey);
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
            } else {
               chars[i] = (char) (chars[i] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
            }
         }

         decodedStrings[slot] = new String(chars).intern();
      }

      return decodedStrings[slot];
   }

   @SuppressWarnings("unchecked")
   private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
      throw (E) thrown;
   }
}
