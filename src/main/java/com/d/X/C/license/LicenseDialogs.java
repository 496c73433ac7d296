/*
 * Decides at startup which license UI to show for a licensed product, and records license state
 * for statistics. showLicenseIfNeeded joins three int and byte parts into one 64-bit key. It
 * derives the other keys from that key by XOR with constants and passes them to the license
 * manager, the dialogs, the reflective calls that ReflectionLookup resolves, and the message
 * table. A license dialog is built first; the flow then either binds it at once, runs a modal
 * startup dialog that may push its holder through a reflective product and editor chain, or may
 * show an ActionDialog. Message keys come from decodeString, which decodes entries of a static
 * twelve-entry table on first use and caches them.
 */
package com.d.X.C.license;

import com.app.common.model.License2;
import com.app.plugin.core.Binding;
import com.plugin.ide.core.LegacyLicenseManager;
import com.plugin.ide.core.LicensedProduct;
import com.app.plugin.core.Messages2;
import com.usage.events.EventCallback;
import com.usage.events.LicenseStatistics;
import com.app.plugin.core.reflect.ReflectionLookup;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBUI;

import java.awt.Component;
import java.awt.Dimension;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

/**
 * Holds no instance state; the only shared state is the pair of static string tables at the end of
 * the class.
 */
@Deprecated(forRemoval = true, since = "2024.3")
public class LicenseDialogs implements LicenseStartupHandler {

  /**
   * The parts fill disjoint bit ranges of the key: licenseContext gives bits 63 to 32, the low 8
   * bits of defaultAction give bits 31 to 24, and the low 24 bits of enumEntryOffset give bits 23
   * to 0. For example, parts 1, 2 and 3 give 0x0000000102000003. Sign extension of a negative byte
   * or int is cut off by the shift pairs.
   */
  @Override
  public void showLicenseIfNeeded(int licenseContext,
                                  LicenseContext context,
                                  byte defaultAction,
                                  int enumEntryOffset) {
    try {
      // the three key parts are joined back into one 64-bit key
      long HASH_SEED = (long) licenseContext << 32 | (long) defaultAction << 56 >>> 32 | (long) enumEntryOffset << 40 >>> 40;
      // The three values below split checkSeed with exactly the inverse of the join pattern.
      // checkLicense therefore rebuilds HASH_SEED ^ 0x6a5ee8d27bcf as its own seed. checkMiddle
      // stays in 0..255, and even when the byte cast at the call makes it negative, only its low 8
      // bits are used again.
      long checkSeed = HASH_SEED ^ 0x6a5ee8d27bcfL;
      int checkHigh = (int) (checkSeed >>> 32);
      int checkMiddle = (int) (checkSeed << 32 >>> 56);
      int checkLow = (int) (checkSeed << 40 >>> 40);

      // The license dialog is created before any branch so that each path that finishes normally
      // can bind it with the same derived key.
      LegacyLicenseManager manager = LegacyLicenseManager.getInstance();
      LicenseDialog dialog = createLicenseDialog(HASH_SEED ^ 0x73ea7da8c88fL, context);

      // When the manager accepts the derived key, no startup or action dialog is shown.
      if (manager.isValid(HASH_SEED ^ 0x90f7aaf1a7fL)) {
        dialog.bind(HASH_SEED ^ 0x59b8467c2d9aL);
        return;
      }

      // Every path inside this branch returns, so the code after it runs only when
      // Licensing.check() is false.
      if (Licensing.check()) {
        StartupDialog startupDialog = createStartupDialog(context);
        startupDialog.start();
        // The license is checked only after the startup dialog has run. A passing check returns at
        // once, and the license dialog is not bound on this path.
        if (checkLicense(checkHigh, (byte) checkMiddle, checkLow, context)) {
          return;
        }

        int exitCode = startupDialog.getExitCode();
        // An exit code of 3 also returns before any binding; any other code continues to the
        // holder.
        if (exitCode == 3) {
          return;
        }

        // A null holder skips the reflective chain and goes straight to the bind below.
        ComponentHolder version = startupDialog.getHolder();
        if (version != null) {
          // the methods are resolved at runtime from encoded keys
          Object[] productArgs = ReflectionLookup.args(context.getContext());
          // The first lookup is invoked with a null receiver, that is, as a static method taking
          // the product. Its result is the receiver of the next lookup.
          Method productMethod = ReflectionLookup.findMethod(1151013542430105777L, HASH_SEED);
          Object product;
          try {
            product = productMethod.invoke(null, productArgs);
          }
          catch (InvocationTargetException e) {
            // The target's own exception is unwrapped here so that the outer catch rethrows the
            // real cause instead of the reflection wrapper.
            throw e.getTargetException();
          }
          Object[] editorArgs = ReflectionLookup.args((Function<LicensedProduct, LicenseEditor>) item -> {
            // The editor key is fixed and does not depend on HASH_SEED. 0x3c59d41a623e ^
            // 0x14b5a2bc714e = 0x28ec76a61370, which splits into 0x28ec, 0x76 and 0xa61370 in the
            // same way as checkSeed.
            long editorSeed = 0x3c59d41a623eL ^ 0x14b5a2bc714eL;
            return dialog.createEditor(item, (int) (editorSeed >>> 32), (byte) (int) (editorSeed << 32 >>> 56),
                                       (int) (editorSeed << 40 >>> 40));
          });
          Method editorMethod = ReflectionLookup.findMethod(1151206774702499120L, HASH_SEED);
          Object editor;
          try {
            // The object produced by the first call receives the function that maps each
            // LicensedProduct to a LicenseEditor built by the license dialog.
            editor = editorMethod.invoke(product, editorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Each LicenseEditor that reaches this consumer has the startup dialog's holder applied
          // to it. The second argument is a constant XOR that, like the editor key, is independent
          // of HASH_SEED.
          Object[] applyArgs = ReflectionLookup.args((Consumer<LicenseEditor>) item -> item.apply(version, 0x25365fd4bd3dL ^ 0x427f4b7b75f3L));
          Method applyMethod = ReflectionLookup.findMethod(1151140510127524821L, HASH_SEED);
          try {
            // The result of this third call is discarded; only its effect on the editor object
            // matters.
            applyMethod.invoke(editor, applyArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // The dialog is bound whether or not a holder was applied.
        dialog.bind(HASH_SEED ^ 0x59b8467c2d9aL);
        return;
      }

      LicensedProduct root = context.getContext();
      // The short-circuit means ActionDialog.shouldShow is consulted only after the license check
      // has failed. The dialog then appears only when both conditions hold.
      if (!checkLicense(checkHigh, (byte) checkMiddle, checkLow, context) && ActionDialog.shouldShow(root, HASH_SEED ^ 0x415bb695f042L)) {
        new ActionDialog(HASH_SEED ^ 0x153858642272L, context.getName(root)).show();
      }

      // Binding here covers both outcomes of the action dialog check.
      dialog.bind(HASH_SEED ^ 0x59b8467c2d9aL);
    }
    catch (Throwable e) {
      // rethrowUnchecked always throws, so this throw never runs. It only tells the compiler that
      // the catch block does not complete.
      throw rethrowUnchecked(e);
    }
  }

  /**
   * Rebuilds the 64-bit seed from its three parts, then runs a chain of reflective calls in which
   * each result is the receiver of the next. The chain starts from the context's product and maps
   * it to its binding, to the binding's license, and to whether that license is not expired. A
   * final call then receives Boolean false, and the result is cast to Boolean.
   */
  private static boolean checkLicense(int licenseContext,
                                    byte defaultAction,
                                    int enumEntryOffset,
                                    LicenseContext context) {
    try {
      long HASH_SEED = (long) licenseContext << 32 | (long) defaultAction << 56 >>> 32 | (long) enumEntryOffset << 40 >>> 40;

      Object[] productArgs = ReflectionLookup.args(context.getContext());
      Method productMethod = ReflectionLookup.findMethod(8373971718240705406L, HASH_SEED);
      Object product;
      try {
        product = productMethod.invoke(null, productArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The binding is looked up through the context and not read from the product itself.
      Object[] bindingArgs = ReflectionLookup.args((Function<LicensedProduct, Binding>) item -> context.findBinding(item));
      Method bindingMethod = ReflectionLookup.findMethod(8374023668639473407L, HASH_SEED);
      Object binding;
      try {
        binding = bindingMethod.invoke(product, bindingArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] licenseArgs = ReflectionLookup.args((Function<Binding, License2>) item -> item.getLicense());
      // This lookup and the next use the same key as the binding lookup and differ only in their
      // receiver and the function they pass.
      Method licenseMethod = ReflectionLookup.findMethod(8374023668639473407L, HASH_SEED);
      Object license;
      try {
        license = licenseMethod.invoke(binding, licenseArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] validArgs = ReflectionLookup.args((Function<License2, Boolean>) item -> !item.isExpired());
      Method validMethod = ReflectionLookup.findMethod(8374023668639473407L, HASH_SEED);
      Object valid;
      try {
        valid = validMethod.invoke(license, validArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // false is passed as an argument here, so it is the value the chain falls back to.
      Object[] fallbackArgs = ReflectionLookup.args(Boolean.valueOf(false));
      Method fallbackMethod = ReflectionLookup.findMethod(8359356864602830059L, HASH_SEED);
      Object result;
      try {
        result = fallbackMethod.invoke(valid, fallbackArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The result is cast and auto-unboxed to the primitive return type.
      return (Boolean) result;
    }
    catch (Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  /**
   * pack() runs first so that getSize reports the laid-out size. Only the width is then raised to
   * at least 670 pixels, unscaled. A packed width of 500 becomes 670; a width of 900 is kept.
   */
  private static StartupDialog createStartupDialog(LicenseContext context) {
    StartupDialog dialog = new StartupDialog(context);
    dialog.pack();
    Dimension size = dialog.getSize();
    dialog.setSize(Math.max(size.width, 670), size.height);
    dialog.setModal(true);
    dialog.setResizable(false);
    return dialog;
  }

  /**
   * The licenseContext parameter here is a derived 64-bit key. The dialog receives a further XOR
   * of it, and the title lookup uses its low 32 bits as seedLo.
   */
  private static @NotNull LicenseDialog createLicenseDialog(long licenseContext, LicenseContext context) {
    LicenseDialog dialog = new LicenseDialog(context, licenseContext ^ 0x20d06902a9b2L);
    dialog.setModal(true);
    // Because (int) licenseContext feeds both the table index and the decoding masks, the same
    // constant arguments with a different key resolve to a different string.
    dialog.setTitle(Messages2.getMessage(decodeString(666490950 - (char) -13583, -666490950 - -(char) -20865, (int) licenseContext)));
    dialog.pack();
    // Both dimensions are raised to at least the scaled 800 by 540. For example, at scale 1 a
    // preferred size of 700 by 600 becomes 800 by 600.
    Dimension size = dialog.getPreferredSize();
    size.width = Math.max(JBUI.scale(800), size.width);
    size.height = Math.max(JBUI.scale(540), size.height);
    dialog.setSize(size.width, size.height);
    // The minimum size is set on the underlying window, so the user cannot shrink the dialog below
    // this bound.
    dialog.getWindow().setMinimumSize(new JBDimension(800, 540));
    return dialog;
  }

  /**
   * Follows the same seed-rebuild and reflective-chain pattern as checkLicense. The chain starts
   * from the context's product and maps it to its name through the context. Its last call receives
   * a supplier of the IDE's version name as the fallback, and the resulting string is then turned
   * into a label message.
   */
  @Nls
  static @NotNull String getVersionLabel(int licenseContext,
                                         byte profile,
                                         int expirationTimestamp,
                                         LicenseContext context) {
    try {
      long HASH_SEED = (long) licenseContext << 32 | (long) profile << 56 >>> 32 | (long) expirationTimestamp << 40 >>> 40;

      Object[] productArgs = ReflectionLookup.args(context.getContext());
      Method productMethod = ReflectionLookup.findMethod(5937849827596418351L, HASH_SEED);
      Object product;
      try {
        product = productMethod.invoke(null, productArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] nameArgs = ReflectionLookup.args((Function<LicensedProduct, String>) item -> context.getName(item));
      Method nameMethod = ReflectionLookup.findMethod(5937901777824266414L, HASH_SEED);
      Object name;
      try {
        name = nameMethod.invoke(product, nameArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fallbackArgs = ReflectionLookup.args((Supplier<String>) () -> ApplicationInfoImpl.getShadowInstance().getVersionName());
      Method fallbackMethod = ReflectionLookup.findMethod(5958809208586416496L, HASH_SEED);
      Object result;
      try {
        result = fallbackMethod.invoke(name, fallbackArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String version = (String) result;

      // StringUtil.isEmptyOrSpaces also accepts null, so a missing name and a blank name both
      // produce the fixed message.
      if (StringUtil.isEmptyOrSpaces(version)) {
        return Messages2.getMessage(decodeString(-312733020 - 31327, 312733020 + 24049, (int) HASH_SEED), new Object[0]);
      }

      // Names longer than 25 characters are cut to their first 24 and given a decoded suffix. A
      // 30-character name keeps 24 characters; a name of exactly 25 characters is kept whole.
      if (version.length() > 25) {
        version = version.substring(0, 24) + decodeString(-312733020 - 31326, 312733020 + 22454, (int) HASH_SEED);
      }

      return Messages2.getMessage(decodeString(-312733020 - 31325, 312733020 + 8425, (int) HASH_SEED), version);
    }
    catch (Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  /**
   * All four texts are message keys decoded with the low 32 bits of the key, and the message is
   * formatted with the IDE's full product name.
   */
  private static boolean confirmExit(long licenseContext, Component parent) {
    String productName = ApplicationNamesInfo.getInstance().getFullProductName();
    String title = Messages2.getMessage(decodeString(-15859470 + -(char) -24580, 15859470 + (char) -4312, (int) licenseContext));
    String message = Messages2.getMessage(decodeString(-15859470 + -(char) -24581, -15859470 + -(char) -22497, (int) licenseContext), productName);
    String yes = Messages2.getMessage(decodeString(-15859470 + -(char) -24578, 15859470 + (char) -13410, (int) licenseContext));
    String no = Messages2.getMessage(decodeString(-15859470 + -(char) -24579, 15859470 + (char) -8662, (int) licenseContext));

    // show returns the text of the pressed button. The result is true only when that text equals
    // the yes label; closing the dialog or choosing no gives false.
    return yes.equals(
      new MessageDialogBuilder.Message(message, title)
        .buttons(no, yes)
        .show(null, parent)
    );
  }

  /**
   * The order of the checks decides the result. A null product, binding or license gives None. A
   * trial binding gives Trial even if its license is a student one. A student license wins over an
   * open-source flag, and any other license counts as Pro.
   */
  static EventCallback getLicenseType(LicenseContext context) {
    LicensedProduct product = context.getContext();

    if (product == null) {
      return EventCallback.None;
    }

    Binding binding = context.findBinding(product);
    if (binding == null) {
      return EventCallback.None;
    }

    if (binding.isTrial()) {
      return EventCallback.Trial;
    }

    License2 license = binding.getLicense();
    if (license == null) {
      return EventCallback.None;
    }

    if (license.isStudent()) {
      return EventCallback.Student;
    }

    if (license.isOpenSource()) {
      return EventCallback.OpenSource;
    }

    return EventCallback.Pro;
  }

  /**
   * The statistics key is derived from licenseContext, while the reflective lookup below uses
   * licenseContext itself.
   */
  static void reportLicenseState(LicenseContext context, long licenseContext) {
    try {
      long stateContext = licenseContext ^ 0x27954f414c98L;
      boolean isEnabled = context.getAppContext().isEnabled();
      // This is true whenever the context currently has a product.
      boolean inProgress = context.getContext() != null;
      Collection<?> items = context.getItems();
      Object[] noArgs = ReflectionLookup.noArgs();
      Method itemsMethod = ReflectionLookup.findMethod(4656126133980132436L, licenseContext);
      boolean itemsState;
      try {
        // The no-argument reflective call on the items collection must return a Boolean; its value
        // is inverted before it is recorded.
        itemsState = (Boolean) itemsMethod.invoke(items, noArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      itemsState = !itemsState;

      LicenseStatistics.getInstance().record(stateContext, isEnabled, inProgress, itemsState);
    }
    catch (Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  /**
   * The XOR constant differs from the one in reportLicenseState, so the two reports record under
   * distinct keys.
   */
  static void reportStatus(LicenseContext context, long licenseContext) {
    long stateContext = licenseContext ^ 0x2453bf2ebe86L;
    boolean isEnabled = context.getAppContext().isEnabled();

    LicenseStatistics.getInstance().record(stateContext,
                                           isEnabled,
                                           getLicenseType(context));
  }

  /**
   * Resolves a key to a table entry and decodes it on first use. Later calls return the cached,
   * interned string. seedLo is the low 32 bits of a caller's 64-bit key and enters both the index
   * and the masks.
   */
  private static String decodeString(int keyHigh, int keyLow, int seedLo) {
    // Only the low 16 bits form the index, and the table holds 12 entries, so valid key
    // combinations must land in 0..11.
    int idx = (keyHigh ^ seedLo ^ 0xffffca74) & 0xffff;
    if (decodedStrings[idx] == null) {
      char[] encryptedBlocks = encryptedStrings[idx].toCharArray();

      int seed;
      // The low byte of the entry's first char selects an 8-bit starting seed; a low byte of 0xff
      // falls to the default case.
      switch (encryptedBlocks[0] & 0xff) {
        case 0x00: seed = 121; break;
        case 0x01: seed = 91; break;
        case 0x02: seed = 16; break;
        case 0x03: seed = 218; break;
        case 0x04: seed = 206; break;
        case 0x05: seed = 246; break;
        case 0x06: seed = 104; break;
        case 0x07: seed = 24; break;
        case 0x08: seed = 20; break;
        case 0x09: seed = 106; break;
        case 0x0a: seed = 53; break;
        case 0x0b: seed = 203; break;
        case 0x0c: seed = 221; break;
        case 0x0d: seed = 141; break;
        case 0x0e: seed = 167; break;
        case 0x0f: seed = 18; break;
        case 0x10: seed = 88; break;
        case 0x11: seed = 152; break;
        case 0x12: seed = 3; break;
        case 0x13: seed = 83; break;
        case 0x14: seed = 38; break;
        case 0x15: seed = 232; break;
        case 0x16: seed = 169; break;
        case 0x17: seed = 216; break;
        case 0x18: seed = 7; break;
        case 0x19: seed = 211; break;
        case 0x1a: seed = 30; break;
        case 0x1b: seed = 144; break;
        case 0x1c: seed = 105; break;
        case 0x1d: seed = 11; break;
        case 0x1e: seed = 194; break;
        case 0x1f: seed = 1; break;
        case 0x20: seed = 248; break;
        case 0x21: seed = 57; break;
        case 0x22: seed = 212; break;
        case 0x23: seed = 133; break;
        case 0x24: seed = 125; break;
        case 0x25: seed = 15; break;
        case 0x26: seed = 148; break;
        case 0x27: seed = 111; break;
        case 0x28: seed = 118; break;
        case 0x29: seed = 241; break;
        case 0x2a: seed = 235; break;
        case 0x2b: seed = 71; break;
        case 0x2c: seed = 161; break;
        case 0x2d: seed = 228; break;
        case 0x2e: seed = 171; break;
        case 0x2f: seed = 252; break;
        case 0x30: seed = 59; break;
        case 0x31: seed = 69; break;
        case 0x32: seed = 131; break;
        case 0x33: seed = 210; break;
        case 0x34: seed = 182; break;
        case 0x35: seed = 109; break;
        case 0x36: seed = 222; break;
        case 0x37: seed = 61; break;
        case 0x38: seed = 217; break;
        case 0x39: seed = 214; break;
        case 0x3a: seed = 204; break;
        case 0x3b: seed = 64; break;
        case 0x3c: seed = 34; break;
        case 0x3d: seed = 155; break;
        case 0x3e: seed = 108; break;
        case 0x3f: seed = 85; break;
        case 0x40: seed = 79; break;
        case 0x41: seed = 65; break;
        case 0x42: seed = 244; break;
        case 0x43: seed = 253; break;
        case 0x44: seed = 0; break;
        case 0x45: seed = 190; break;
        case 0x46: seed = 227; break;
        case 0x47: seed = 75; break;
        case 0x48: seed = 181; break;
        case 0x49: seed = 242; break;
        case 0x4a: seed = 80; break;
        case 0x4b: seed = 231; break;
        case 0x4c: seed = 147; break;
        case 0x4d: seed = 177; break;
        case 0x4e: seed = 12; break;
        case 0x4f: seed = 205; break;
        case 0x50: seed = 9; break;
        case 0x51: seed = 197; break;
        case 0x52: seed = 178; break;
        case 0x53: seed = 94; break;
        case 0x54: seed = 37; break;
        case 0x55: seed = 82; break;
        case 0x56: seed = 150; break;
        case 0x57: seed = 45; break;
        case 0x58: seed = 188; break;
        case 0x59: seed = 62; break;
        case 0x5a: seed = 154; break;
        case 0x5b: seed = 230; break;
        case 0x5c: seed = 63; break;
        case 0x5d: seed = 23; break;
        case 0x5e: seed = 196; break;
        case 0x5f: seed = 50; break;
        case 0x60: seed = 132; break;
        case 0x61: seed = 160; break;
        case 0x62: seed = 151; break;
        case 0x63: seed = 40; break;
        case 0x64: seed = 140; break;
        case 0x65: seed = 130; break;
        case 0x66: seed = 174; break;
        case 0x67: seed = 42; break;
        case 0x68: seed = 120; break;
        case 0x69: seed = 29; break;
        case 0x6a: seed = 78; break;
        case 0x6b: seed = 175; break;
        case 0x6c: seed = 193; break;
        case 0x6d: seed = 135; break;
        case 0x6e: seed = 36; break;
        case 0x6f: seed = 25; break;
        case 0x70: seed = 102; break;
        case 0x71: seed = 159; break;
        case 0x72: seed = 236; break;
        case 0x73: seed = 233; break;
        case 0x74: seed = 47; break;
        case 0x75: seed = 46; break;
        case 0x76: seed = 192; break;
        case 0x77: seed = 224; break;
        case 0x78: seed = 32; break;
        case 0x79: seed = 250; break;
        case 0x7a: seed = 31; break;
        case 0x7b: seed = 213; break;
        case 0x7c: seed = 129; break;
        case 0x7d: seed = 56; break;
        case 0x7e: seed = 249; break;
        case 0x7f: seed = 119; break;
        case 0x80: seed = 162; break;
        case 0x81: seed = 134; break;
        case 0x82: seed = 110; break;
        case 0x83: seed = 90; break;
        case 0x84: seed = 149; break;
        case 0x85: seed = 49; break;
        case 0x86: seed = 165; break;
        case 0x87: seed = 223; break;
        case 0x88: seed = 127; break;
        case 0x89: seed = 84; break;
        case 0x8a: seed = 21; break;
        case 0x8b: seed = 39; break;
        case 0x8c: seed = 173; break;
        case 0x8d: seed = 199; break;
        case 0x8e: seed = 172; break;
        case 0x8f: seed = 180; break;
        case 0x90: seed = 113; break;
        case 0x91: seed = 77; break;
        case 0x92: seed = 28; break;
        case 0x93: seed = 170; break;
        case 0x94: seed = 237; break;
        case 0x95: seed = 116; break;
        case 0x96: seed = 5; break;
        case 0x97: seed = 98; break;
        case 0x98: seed = 251; break;
        case 0x99: seed = 225; break;
        case 0x9a: seed = 139; break;
        case 0x9b: seed = 96; break;
        case 0x9c: seed = 220; break;
        case 0x9d: seed = 67; break;
        case 0x9e: seed = 187; break;
        case 0x9f: seed = 2; break;
        case 0xa0: seed = 103; break;
        case 0xa1: seed = 6; break;
        case 0xa2: seed = 229; break;
        case 0xa3: seed = 195; break;
        case 0xa4: seed = 164; break;
        case 0xa5: seed = 43; break;
        case 0xa6: seed = 207; break;
        case 0xa7: seed = 93; break;
        case 0xa8: seed = 238; break;
        case 0xa9: seed = 186; break;
        case 0xaa: seed = 189; break;
        case 0xab: seed = 100; break;
        case 0xac: seed = 55; break;
        case 0xad: seed = 35; break;
        case 0xae: seed = 117; break;
        case 0xaf: seed = 22; break;
        case 0xb0: seed = 123; break;
        case 0xb1: seed = 179; break;
        case 0xb2: seed = 68; break;
        case 0xb3: seed = 198; break;
        case 0xb4: seed = 122; break;
        case 0xb5: seed = 114; break;
        case 0xb6: seed = 138; break;
        case 0xb7: seed = 10; break;
        case 0xb8: seed = 143; break;
        case 0xb9: seed = 70; break;
        case 0xba: seed = 86; break;
        case 0xbb: seed = 136; break;
        case 0xbc: seed = 74; break;
        case 0xbd: seed = 255; break;
        case 0xbe: seed = 208; break;
        case 0xbf: seed = 107; break;
        case 0xc0: seed = 14; break;
        case 0xc1: seed = 158; break;
        case 0xc2: seed = 99; break;
        case 0xc3: seed = 219; break;
        case 0xc4: seed = 254; break;
        case 0xc5: seed = 33; break;
        case 0xc6: seed = 17; break;
        case 0xc7: seed = 41; break;
        case 0xc8: seed = 48; break;
        case 0xc9: seed = 81; break;
        case 0xca: seed = 97; break;
        case 0xcb: seed = 44; break;
        case 0xcc: seed = 156; break;
        case 0xcd: seed = 72; break;
        case 0xce: seed = 126; break;
        case 0xcf: seed = 185; break;
        case 0xd0: seed = 115; break;
        case 0xd1: seed = 58; break;
        case 0xd2: seed = 52; break;
        case 0xd3: seed = 146; break;
        case 0xd4: seed = 240; break;
        case 0xd5: seed = 191; break;
        case 0xd6: seed = 4; break;
        case 0xd7: seed = 176; break;
        case 0xd8: seed = 101; break;
        case 0xd9: seed = 8; break;
        case 0xda: seed = 209; break;
        case 0xdb: seed = 153; break;
        case 0xdc: seed = 13; break;
        case 0xdd: seed = 54; break;
        case 0xde: seed = 163; break;
        case 0xdf: seed = 184; break;
        case 0xe0: seed = 92; break;
        case 0xe1: seed = 243; break;
        case 0xe2: seed = 200; break;
        case 0xe3: seed = 202; break;
        case 0xe4: seed = 201; break;
        case 0xe5: seed = 183; break;
        case 0xe6: seed = 226; break;
        case 0xe7: seed = 73; break;
        case 0xe8: seed = 66; break;
        case 0xe9: seed = 87; break;
        case 0xea: seed = 137; break;
        case 0xeb: seed = 60; break;
        case 0xec: seed = 112; break;
        case 0xed: seed = 128; break;
        case 0xee: seed = 142; break;
        case 0xef: seed = 239; break;
        case 0xf0: seed = 245; break;
        case 0xf1: seed = 247; break;
        case 0xf2: seed = 76; break;
        case 0xf3: seed = 145; break;
        case 0xf4: seed = 157; break;
        case 0xf5: seed = 234; break;
        case 0xf6: seed = 168; break;
        case 0xf7: seed = 89; break;
        case 0xf8: seed = 26; break;
        case 0xf9: seed = 215; break;
        case 0xfa: seed = 51; break;
        case 0xfb: seed = 19; break;
        case 0xfc: seed = 166; break;
        case 0xfd: seed = 95; break;
        case 0xfe: seed = 124; break;
        default: seed = 27; break;
      }

      // Each mask starts as one byte of keyLow ^ seedLo minus the seed, wrapped into 0..255. For
      // example, a low byte of 0x10 with seed 0x20 gives -16, which becomes 240.
      int mixed = keyLow ^ seedLo;
      int MASK_LO = (mixed & 0xff) - seed;
      if (MASK_LO < 0) {
        MASK_LO += 256;
      }
      int MASK_HI = ((mixed & 0xffff) >>> 8) - seed;
      if (MASK_HI < 0) {
        MASK_HI += 256;
      }

      // even and odd positions use separate rolling masks fed by the decoded chars
      for (int i = 0; i < encryptedBlocks.length; i++) {
        if (i % 2 == 0) {
          encryptedBlocks[i] = (char) (encryptedBlocks[i] ^ MASK_LO);
          // (m >>> 3 | m << 5) & 0xff rotates the 8-bit mask right by 3 before it is XORed with
          // the char just decoded. For example, m = 0x01 becomes 0x20, and after 'A' (0x41) the
          // mask is 0x61. The decode step must come first, because the new mask depends on its
          // result.
          MASK_LO = ((MASK_LO >>> 3 | MASK_LO << 5) ^ encryptedBlocks[i]) & 0xff;
        }
        else {
          // Because both masks stay in 0..255, only the low byte of each char changes, and the
          // higher bits pass through unchanged.
          encryptedBlocks[i] = (char) (encryptedBlocks[i] ^ MASK_HI);
          MASK_HI = ((MASK_HI >>> 3 | MASK_HI << 5) ^ encryptedBlocks[i]) & 0xff;
        }
      }
      // Decoding happens once per index, and interning makes repeated results share one instance.
      decodedStrings[idx] = new String(encryptedBlocks).intern();
    }
    return decodedStrings[idx];
  }

  /**
   * Holds the table entries that decodeString reads by index.
   */
  private static final String[] encryptedStrings;
  /**
   * Runs parallel to encryptedStrings with the same 12 slots; each slot stays null until
   * decodeString first decodes it.
   */
  private static final String[] decodedStrings;

  static {
    String[] strings = new String[12];
    int i = 0;
    String str = "";
    int index = str.length();
    // c holds the length of the chunk about to be read. delta is XORed into every char of the
    // current part.
    char c = 21;
    int startIdx = -1;
    int delta = 42;
    boolean lastPart = false;

    // each chunk is preceded by its length; the second table part uses another key
    while (true) {
      startIdx++;
      String current = str.substring(startIdx, startIdx + c);
      char[] chars = current.toCharArray();
      int j = 0;
      do {
        int mask;
        // The position-dependent mask cycles through seven values, so chars 0, 7, 14 and so on
        // share a mask.
        switch (j % 7) {
          case 0: mask = 10; break;
          case 1: mask = 90; break;
          case 2: mask = 32; break;
          case 3: mask = 88; break;
          case 4: mask = 120; break;
          case 5: mask = 95; break;
          default: mask = 15; break;
        }
        // Each char is XORed with delta ^ mask. In the first part this is 42 ^ 10 = 32 at position
        // 0 and 42 ^ 90 = 112 at position 1.
        chars[j] = (char) (chars[j] ^ (delta ^ mask));
        j++;
      } while (j < chars.length);
      strings[i++] = new String(chars).intern();

      // While data remains, the char just after the chunk gives the next chunk's length, and the
      // increment at the top of the loop skips past it.
      if ((startIdx += c) < index) {
        c = str.charAt(startIdx);
        continue;
      }
      // The second part ends the loop; after the first part, the state is reset for the second.
      if (lastPart) {
        break;
      }
      str = "";
      index = str.length();
      c = 19;
      startIdx = -1;
      // The second part starts with a 19-char chunk and uses delta 80 in place of 42.
      delta = 80;
      lastPart = true;
    }

    encryptedStrings = strings;
    decodedStrings = new String[12];
  }

  /**
   * Erasure turns the cast to T into a no-op, so any Throwable, checked or not, is thrown as-is.
   * At each call site T is inferred as RuntimeException, so no throws clause is needed. The method
   * never returns normally.
   */
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws T {
    throw (T) e;
  }
}
