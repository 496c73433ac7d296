/*
 * Shows license dialogs, builds license status text and lists the message lines shown for a
 * license, with every user-facing text fetched from Messages2 under a key that decodeString
 * produces at run time. The dialog methods build their text and buttons, wait for the user's
 * choice, and carry that choice out through a one-element array or a Ref; they then decide whether
 * to open a purchase or product page from the ProductInfo provider or which LicenseAction to
 * return. collectMessages takes one of two paths, a list for ManagedLicense and a single built
 * string for others, and hands its result to static methods found through ReflectionLookup.
 * decodeString reads the two static arrays that the static initializer fills, and class
 * initialization ensures that has happened before any method runs.
 */
package com.d.X.C.license;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.nls.NlsMessages;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ui.EdtInvocationManager;
import com.app.common.model.License2;
import com.product.ide.licensing.LicenseAction;
import com.app.plugin.core.LicenseContext;
import com.app.plugin.core.Messages2;
import com.app.plugin.core.ProductInfo;
import com.app.plugin.core.SettingsStore;
import com.app.reflect.DateQuery;
import com.app.reflect.GuardException;
import com.app.reflect.LicenseChecker;
import com.app.reflect.LicenseQuery;
import com.product.ide.licensing.model.ManagedLicense;
import com.app.plugin.core.reflect.ReflectionLookup;
import com.app.reflect.Ticket;
import com.usage.events.EventFields;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.JOptionPane;

/**
 * Each dialog method except showPurchasePrompt wraps its UI work in invokeAndWaitIfNeeded, so
 * callers on any thread block until the user answers.
 */
public class LicensePromptHandler implements SettingsStore {

  /**
   * Supplies every URL this class opens in a browser or returns; it is set in the constructor and
   * returned by getProvider.
   */
  protected ProductInfo provider;

  public LicensePromptHandler(ProductInfo provider) {
    this.provider = provider;
  }

  /**
   * Returns false here, and this value alone decides the trial branch of promptLicenseAction and
   * the status key in getStatusText, so an override changes both.
   */
  @Override
  public boolean isEvaluation() {
    return false;
  }

  /**
   * Shows a fixed title and message with an error icon and returns only after the dialog closes;
   * the context argument is not read.
   */
  @Override
  public void showErrorDialog(LicenseContext context) {
    EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
      // Only the low 32 bits of this value reach decodeString, through the (int) cast.
      long key = 131442930310277L;
      Messages.showMessageDialog(
        JOptionPane.getRootFrame(),
        Messages2.message(decodeString(248770860 + (char) -24642, 248770860 + (char) -4214, (int) key)),
        Messages2.message(decodeString(248770860 + (char) -24641, 248901930 - (char) -2689, (int) key)),
        Messages.getErrorIcon()
      );
    });
  }

  /**
   * Shows the message of the wrapped cause when there is one, otherwise the GuardException's own
   * message, inserted into a message template.
   */
  @Override
  public void showExceptionDialog(LicenseContext context, GuardException guardException) {
    EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
      long key = 131454056043167L;
      Throwable cause = guardException.getCause();
      // For example, a GuardException wrapping an exception whose message is "timeout" shows
      // "timeout"; with no cause its own getMessage() is used, which may be null.
      String errorText = cause == null ? guardException.getMessage() : cause.getMessage();
      Messages.showMessageDialog(
        JOptionPane.getRootFrame(),
        Messages2.message(decodeString(2007992400 - 10590, 2007992400 - 32676, (int) key), errorText),
        Messages2.message(decodeString(2007992400 - 10589, -2007992400 - -28195, (int) key)),
        Messages.getErrorIcon()
      );
    });
  }

  /**
   * Builds the message lines for a license, either as a list of separate entries for a
   * ManagedLicense or as one combined string for any other license. Any Throwable, including one
   * unwrapped from a reflective call, reaches the outer catch and is thrown on unchecked through
   * rethrow.
   */
  @Override
  public List<String> collectMessages(LicenseContext context, License2 licenseInfo) {
    try {
      long key = 139577135360917L;
      final List<String> messages = new ArrayList<>();

      if (licenseInfo instanceof ManagedLicense) {
        ManagedLicense managedLicense = (ManagedLicense) licenseInfo;
        LicenseChecker checker = managedLicense.getChecker();
        // Boolean.TRUE.equals accepts a null or non-Boolean result from validate without failing,
        // and adds the warning only when the result is exactly TRUE.
        if (Boolean.TRUE.equals(checker.validate(new LicenseQuery(context.getProductCode(), managedLicense.getLicenseId())))) {
          Object[] warningArgs =
            ReflectionLookup.args(Messages2.message(decodeString(711841170 - 11702, 711841170 - 16662, (int) key)));
          // the target methods are looked up by id
          Method addMethod = ReflectionLookup.method(7757477617902500515L, key);
          // The invoke result is cast to Boolean and unboxed but not kept, so the call matters
          // only for its effect on messages.
          try {
            ((Boolean) addMethod.invoke(messages, warningArgs)).booleanValue();
          }
          catch (InvocationTargetException e) {
            // Throwing the target exception instead of the reflection wrapper lets the caller see
            // the real failure after rethrow.
            throw e.getTargetException();
          }
        }
        // One date comes from the license itself and the other from the checker; a date line is
        // added only when both are present.
        final Date prepaidUntilDate = licenseInfo.getExpirationDate();
        final Date prepaidUntilDate2 = (Date) checker.validate(new DateQuery(context.getProductCode()));
        if (prepaidUntilDate2 != null && prepaidUntilDate != null) {
          Date now = new Date();
          Object[] compareArgs = ReflectionLookup.args(prepaidUntilDate2);
          Method compareMethod = ReflectionLookup.method(7767916148769402762L, key);
          boolean compared;
          try {
            // The call uses now as the receiver and the checker date as the single argument, and
            // its Boolean result picks which template and which date the line shows.
            compared = (Boolean) compareMethod.invoke(now, compareArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // True formats the license's own expiration date into one template and false formats the
          // checker date into another, both with NlsMessages.formatDateLong.
          final String dateMessage = compared
            ? Messages2.message(decodeString(711841170 - 11701, -711841170 - -17268, (int) key),
                                NlsMessages.formatDateLong(prepaidUntilDate))
            : Messages2.message(decodeString(711841170 - 11700, 711841170 - 563, (int) key),
                                NlsMessages.formatDateLong(prepaidUntilDate2));
          Object[] dateArgs = ReflectionLookup.args(dateMessage);
          Method addDateMethod = ReflectionLookup.method(7757477617902500515L, key);
          try {
            addDateMethod.invoke(messages, dateArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        String message = licenseInfo.getNotice();
        // StringUtil.isEmpty treats both null and an empty notice as absent, so no notice line is
        // added for either.
        if (!StringUtil.isEmpty(message)) {
          Object[] noticeArgs = ReflectionLookup.args(message.endsWith("") ? message : message + "");
          Method addNoticeMethod = ReflectionLookup.method(7757477617902500515L, key);
          try {
            addNoticeMethod.invoke(messages, noticeArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        Object[] resultArgs = ReflectionLookup.args(messages);
        // A null receiver means a static method; it receives the whole collected list, and its
        // result is returned with an unchecked cast to List<String>.
        Method resultMethod = ReflectionLookup.method(7779369502316401135L, key);
        try {
          return (List<String>) resultMethod.invoke(null, resultArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // Every license that is not a ManagedLicense ends up here with one string that holds the
      // date text and the notice together.
      StringBuilder builder = new StringBuilder();
      Date expirationDate = licenseInfo.getExpirationDate();
      // Only one date text is chosen, in the order expired, then expiring soon, then a plain date;
      // a license that reports both expired and expiring soon gets only the expired template.
      if (expirationDate != null) {
        final String availableTill =
          Messages2.message(decodeString(711841170 - 11699, -711841170 - -3577, (int) key), formatDate(expirationDate));
        if (licenseInfo.isExpired()) {
          builder.append(Messages2.message(decodeString(711841170 - 11706, -711841170 - -2898, (int) key), availableTill));
        }
        else if (licenseInfo.isExpiringSoon()) {
          builder.append(Messages2.message(decodeString(711841170 - 11705, -711841170 - -17546, (int) key), availableTill));
        }
        else if (!(licenseInfo instanceof Ticket)) {
          builder.append(availableTill);
        }
      }
      else if (licenseInfo.isPerpetual()) {
        builder.append(Messages2.message(decodeString(711841170 - 11704, -711841170 - -20840, (int) key)));
      }

      String message2 = licenseInfo.getNotice();
      if (message2 != null && !message2.isEmpty()) {
        // The separator goes in only when date text already exists, so a notice on its own has no
        // leading separator.
        boolean hasText = !builder.isEmpty();
        if (hasText) {
          builder.append(decodeString(711841170 - 11703, -711841170 - -17415, (int) key));
        }
        builder.append(message2);
        if (hasText && !message2.endsWith("")) {
          builder.append("");
        }
      }

      Object[] args = ReflectionLookup.args(builder.toString());
      // The finished text is passed as the only argument to a static method, and that method's
      // return value is returned as the list.
      Method method = ReflectionLookup.method(7764434270343823986L, key);
      try {
        return (List<String>) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable undeclared) {
      // Checked exceptions pass out unchanged even though the method declares none; see rethrow.
      throw rethrow(undeclared);
    }
  }

  /**
   * Shows a two-button dialog whose text depends on the perpetual, expired and trial flags, then
   * maps the button index to a LicenseAction and possibly opens the purchase URL.
   */
  @Override
  public LicenseAction promptLicenseAction(final LicenseContext context, final boolean isPerpetual, final boolean isLicenseExpired) {
    // A one-element array lets the lambda hand the exit code back; the -1 is replaced once the
    // dialog returns.
    final int exitCode[] = new int[]{-1};
    // the trial variant is offered only for an expired, non-perpetual evaluation
    final boolean trial = isLicenseExpired && !isPerpetual && isEvaluation();
    // This URL is worked out before the dialog but is used only in the non-trial branch when
    // button 1 is chosen.
    final String licenseUrl = isPerpetual ? provider.getProductPurchaseUrl(context.getProductCode()) : provider.getPurchaseUrl();

    EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
      long key = 117190184089080L;
      String productName = getProductName(context, isPerpetual);
      // The title uses one of four keys, one for each combination of perpetual and expired, and
      // each gets the product name.
      final String dialogTitle = isPerpetual
        ? Messages2.message(isLicenseExpired
                              ? decodeString(-2001438900 - -(char) -32168, -2001438900 - -(char) -32378, (int) key)
                              : decodeString(-2001438900 - -(char) -32165, 2001438900 - 31530, (int) key), productName)
        : Messages2.message(isLicenseExpired
                              ? decodeString(-2001438900 - -(char) -32166, 2001438900 - 25605, (int) key)
                              : decodeString(-2001438900 - -(char) -32163, -2001438900 - -14992, (int) key), productName);
      final String content;

      if (trial) {
        // Only the trial text also receives the general purchase URL as a second argument.
        content = Messages2.message(decodeString(-2001438900 - -(char) -32157, 2001438900 - 29844, (int) key), productName,
                                    provider.getPurchaseUrl());
      }
      else {
          if (isLicenseExpired) {
            content = Messages2.message(decodeString(-2001438900 - -(char) -32158, 2001438900 - (char) -30658, (int) key),
                                        productName);
          } else {
            content = Messages2.message(decodeString(-2001438900 - -(char) -32187, 2001438900 - 10975, (int) key),
                                        productName);
          }
      }

      // Both variants give exactly two button labels, and index 0 is passed below as the default
      // button.
      String exitStrings[] = trial
        ? new String[]{Messages2.message(decodeString(-2001438900 - -(char) -32188, 2001438900 - 12904, (int) key)),
                       Messages2.message(decodeString(-2001438900 - -(char) -32185, 2001438900 - 12381, (int) key))}
        : (new String[2]);
      if (!trial) {
        exitStrings[0] = Messages2.message(decodeString(-2001438900 - -(char) -32186, -2001438900 - -28298, (int) key));
        exitStrings[1] = Messages2.message(decodeString(-2001438900 - -(char) -32159, 2001438900 - 10773, (int) key));
      }

      LicenseDialog licenseDialog =
        new LicenseDialog(JOptionPane.getRootFrame(), content, dialogTitle, exitStrings, 0, Messages.getErrorIcon());
      // The event is logged with all three flags before the dialog is shown, so it is recorded
      // even if showing fails.
      EventFields.DIALOG_SHOWN.log(isPerpetual, isLicenseExpired, trial);

      licenseDialog.show();
      // The exit code is read on the same thread right after show returns, and
      // invokeAndWaitIfNeeded ensures it is set before the code below reads it.
      exitCode[0] = licenseDialog.getExitCode();
    });

    // In the trial case only button 0 requests a free license; codes 1 and 2 log their own events,
    // any other code logs nothing, and every code except 0 returns EnterPaidLicense.
    if (trial) {
      if (exitCode[0] == 0) {
        EventFields.FREE_LICENSE_REQUESTED.log();
        return LicenseAction.RequestFreeLicense;
      }

      if (exitCode[0] == 1) {
        EventFields.PAID_LICENSE_CHOSEN.log();
      }
      else if (exitCode[0] == 2) {
        EventFields.DIALOG_CLOSED.log();
      }
      return LicenseAction.EnterPaidLicense;
    }

    // Outside the trial case, button 1 opens the purchase URL, and every outcome returns
    // EnterPaidLicense.
    if (exitCode[0] == 1)
      BrowserUtil.browse(licenseUrl);

    return LicenseAction.EnterPaidLicense;
  }

  /**
   * Shows a three-button dialog and returns true only when button 0 is chosen; button 1 opens the
   * product page for a perpetual license or the general page otherwise, while the dialog task is
   * still running.
   */
  @Override
  public boolean confirmBrowse(final LicenseContext context,
                               final boolean isPerpetual,
                               final boolean isLicenseExpired) {
    // A Ref carries the choice out of the lambda; it is set before the lambda ends, so the
    // unboxing at the return does not meet null.
    final Ref<Integer> exitCode = new Ref<>();
    EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
      long key = 98055400545173L;
      String productName = getProductName(context, isPerpetual);
      String dialogTitle;

      // The four title keys follow the same perpetual and expired split as in promptLicenseAction,
      // each filled with the product name.
      if (isPerpetual) {
        if (isLicenseExpired) {
          dialogTitle = Messages2.message(decodeString(-1297199790 - -19063, -1297199790 - -18797, (int) key), productName);
        }
        else {
          dialogTitle = Messages2.message(decodeString(-1297199790 - -19064, 1297199790 - 20167, (int) key), productName);
        }
      }
      else {
        if (isLicenseExpired) {
          dialogTitle = Messages2.message(decodeString(-1297199790 - -19065, 1297199790 - 26604, (int) key), productName);
        }
        else {
          dialogTitle = Messages2.message(decodeString(-1297199790 - -19058, -1297199790 - -(char) -28065, (int) key),
                                          productName);
        }
      }


      // The body text depends only on whether the license has expired, not on whether it is
      // perpetual.
      String content = Messages2.message(isLicenseExpired
                                           ? decodeString(-1297199790 - -19059, -1297199790 - -(char) -29697, (int) key)
                                           : decodeString(-1297199790 - -19060, -1297199790 - -27481, (int) key),
                                         productName);


      int userChoice =
        Messages.showDialog(JOptionPane.getRootFrame(), content, dialogTitle, new String[]{
                              Messages2.message(decodeString(-1297199790 - -19061, 1297199790 - (char) -21684, (int) key)),
                              Messages2.message(decodeString(-1297199790 - -19054, 1297199790 - (char) -32324, (int) key)),
                              Messages2.message(decodeString(-1297199790 - -19055, 1297199790 - 28203, (int) key))}, 0,
                            Messages.getErrorIcon());

      exitCode.set(userChoice);
      if (exitCode.get() == 1)
        BrowserUtil.browse((isPerpetual) ? provider.getProductPageUrl(context.getProductCode()) : provider.getPageUrl());
    });

    // Index 1, index 2 or any other value gives false, so a browse choice and a dismissal look the
    // same to the caller.
    return exitCode.get() == 0;
  }

  /**
   * Shows a two-button purchase prompt whose title and body each come from four keys chosen by the
   * perpetual and expired flags; choosing button 0 opens the same URL that getLicenseUrl returns.
   */
  @Override
  public void showPurchasePrompt(final LicenseContext context, final boolean isPerpetual,final boolean isLicenseExpired) {
    // Here the dialog is shown directly on the calling thread, and nothing is handed back to the
    // caller.
    long key = 70202287083290L;
    final String productName = getProductName(context, isPerpetual);
    final String dialogTitle = isPerpetual ? Messages2.message(
      isLicenseExpired ? decodeString(-1046593950 + -(char) -17657, -1046593950 + -(char) -24018, (int) key)
                       : decodeString(-1046593950 + -(char) -17656, 1046593950 + (char) -27643, (int) key),
      productName
    ) : Messages2.message(
      isLicenseExpired ? decodeString(-1046593950 + -(char) -17655, 1046593950 + (char) -29674, (int) key)
                       : decodeString(-1046593950 + -(char) -17654, 1046593950 + 27427, (int) key),
      productName
    );

    String content = isPerpetual ? Messages2.message(
      isLicenseExpired ? decodeString(-1046593950 + -(char) -17661, 1046593950 + 32178, (int) key)
                       : decodeString(-1046593950 + -(char) -17660, 1046593950 + 18966, (int) key),
      productName
    ) : Messages2.message(
      isLicenseExpired ? decodeString(-1046593950 + -(char) -17659, 1046593950 + (char) -30957, (int) key)
                       : decodeString(-1046593950 + -(char) -17658, 1046593950 + 20710, (int) key),
      productName
    );

    int userChoice = Messages.showDialog(JOptionPane.getRootFrame(), content, dialogTitle, new String[]{
      Messages2.message(decodeString(-1046593950 + -(char) -17633, -1046593950 - 27416, (int) key)),
      Messages2.message(decodeString(-1046593950 + -(char) -17632, 1046593950 + 23191, (int) key))
    }, 0, Messages.getErrorIcon());

    if (userChoice == 0) {
      final String licenseUrl = isPerpetual ? provider.getProductPurchaseUrl(context.getProductCode()) : provider.getPurchaseUrl();
      BrowserUtil.browse(licenseUrl);
    }
  }

  /**
   * A non-perpetual license gets one fixed message with no arguments; a perpetual one gets a key
   * chosen by isEvaluation, filled with the product name looked up as non-perpetual.
   */
  @Override
  public String getStatusText(final LicenseContext context,
                              final boolean isPerpetual) {
    long key = 98202108403906L;

    if (!isPerpetual) {
      return Messages2.message(decodeString(-1976142390 - 2347, 1976142390 + 14544, (int) key));
    }
    else {
        String statusKey = isEvaluation()
                           ? decodeString(-1976142390 - 2353, 1976142390 + 18212, (int) key)
                           : decodeString(-1976142390 - 2354, -1976142390 - 24371, (int) key);
        // Passing false makes getProductName prefer the IDE's full product name, falling back to
        // the context's name when that is null.
        return Messages2.message(
          statusKey,
          getProductName(context, false)
        );

    }
  }

  /**
   * Always uses the long style in an English locale, so this text does not follow the user's
   * locale, unlike the NlsMessages dates on the ManagedLicense path.
   */
  private static String formatDate(final Date date) {
    return DateFormat.getDateInstance(DateFormat.LONG, Locale.ENGLISH).format(date);
  }

  @Override
  public String getLicenseUrl(LicenseContext context, boolean isPerpetual) {
    // This is the same perpetual-or-general choice as in promptLicenseAction and
    // showPurchasePrompt.
    return isPerpetual ? provider.getProductPurchaseUrl(context.getProductCode()) : provider.getPurchaseUrl();
  }

  @Override
  public ProductInfo getProvider() {
    return provider;
  }

  /**
   * A perpetual license uses the context's product name, and anything else uses the running IDE's
   * full name; a null from either source falls back to the context's name.
   */
  private static String getProductName(LicenseContext context, boolean isPerpetual) {
    String productName = isPerpetual ? context.getProductName() : ApplicationNamesInfo.getInstance().getFullProductName();
    return productName != null ? productName : context.getProductName();
  }

  // Decodes an entry of the string table on first use and caches the result.
  private static String decodeString(int id, int seed, int key) {
    // The slot is the low 16 bits of id XOR key XOR a fixed constant, and it must land between 0
    // and 39, since both arrays hold 40 entries.
    int index = (id ^ key ^ 0xffffcc49) & 0xffff;
    // The first call for a slot decodes the entry and stores it; later calls return the stored
    // string without work.
    if (decodedStrings[index] == null) {
      final char[] cs = encodedStrings[index].toCharArray();
      int result;
      // The low byte of the first stored char is turned through this switch into a base value
      // between 0 and 255, and that value is subtracted from both starting masks.
      switch (cs[0] & 0xff) {
        case 0: result = 151; break;
        case 1: result = 23; break;
        case 2: result = 101; break;
        case 3: result = 251; break;
        case 4: result = 79; break;
        case 5: result = 75; break;
        case 6: result = 182; break;
        case 7: result = 205; break;
        case 8: result = 165; break;
        case 9: result = 1; break;
        case 10: result = 183; break;
        case 11: result = 107; break;
        case 12: result = 43; break;
        case 13: result = 92; break;
        case 14: result = 213; break;
        case 15: result = 51; break;
        case 16: result = 245; break;
        case 17: result = 162; break;
        case 18: result = 98; break;
        case 19: result = 90; break;
        case 20: result = 59; break;
        case 21: result = 229; break;
        case 22: result = 83; break;
        case 23: result = 233; break;
        case 24: result = 76; break;
        case 25: result = 48; break;
        case 26: result = 15; break;
        case 27: result = 116; break;
        case 28: result = 186; break;
        case 29: result = 84; break;
        case 30: result = 70; break;
        case 31: result = 88; break;
        case 32: result = 30; break;
        case 33: result = 28; break;
        case 34: result = 208; break;
        case 35: result = 96; break;
        case 36: result = 154; break;
        case 37: result = 77; break;
        case 38: result = 138; break;
        case 39: result = 71; break;
        case 40: result = 149; break;
        case 41: result = 36; break;
        case 42: result = 247; break;
        case 43: result = 248; break;
        case 44: result = 52; break;
        case 45: result = 97; break;
        case 46: result = 190; break;
        case 47: result = 18; break;
        case 48: result = 255; break;
        case 49: result = 89; break;
        case 50: result = 60; break;
        case 51: result = 166; break;
        case 52: result = 114; break;
        case 53: result = 78; break;
        case 54: result = 222; break;
        case 55: result = 184; break;
        case 56: result = 253; break;
        case 57: result = 21; break;
        case 58: result = 235; break;
        case 59: result = 173; break;
        case 60: result = 39; break;
        case 61: result = 179; break;
        case 62: result = 228; break;
        case 63: result = 215; break;
        case 64: result = 217; break;
        case 65: result = 93; break;
        case 66: result = 181; break;
        case 67: result = 12; break;
        case 68: result = 131; break;
        case 69: result = 150; break;
        case 70: result = 219; break;
        case 71: result = 119; break;
        case 72: result = 17; break;
        case 73: result = 196; break;
        case 74: result = 127; break;
        case 75: result = 22; break;
        case 76: result = 130; break;
        case 77: result = 55; break;
        case 78: result = 33; break;
        case 79: result = 63; break;
        case 80: result = 26; break;
        case 81: result = 53; break;
        case 82: result = 174; break;
        case 83: result = 100; break;
        case 84: result = 95; break;
        case 85: result = 34; break;
        case 86: result = 218; break;
        case 87: result = 128; break;
        case 88: result = 109; break;
        case 89: result = 106; break;
        case 90: result = 231; break;
        case 91: result = 111; break;
        case 92: result = 132; break;
        case 93: result = 58; break;
        case 94: result = 242; break;
        case 95: result = 175; break;
        case 96: result = 221; break;
        case 97: result = 137; break;
        case 98: result = 91; break;
        case 99: result = 24; break;
        case 100: result = 177; break;
        case 101: result = 120; break;
        case 102: result = 225; break;
        case 103: result = 197; break;
        case 104: result = 104; break;
        case 105: result = 204; break;
        case 106: result = 170; break;
        case 107: result = 32; break;
        case 108: result = 157; break;
        case 109: result = 103; break;
        case 110: result = 13; break;
        case 111: result = 143; break;
        case 112: result = 191; break;
        case 113: result = 73; break;
        case 114: result = 144; break;
        case 115: result = 20; break;
        case 116: result = 254; break;
        case 117: result = 192; break;
        case 118: result = 188; break;
        case 119: result = 216; break;
        case 120: result = 156; break;
        case 121: result = 164; break;
        case 122: result = 14; break;
        case 123: result = 240; break;
        case 124: result = 10; break;
        case 125: result = 220; break;
        case 126: result = 139; break;
        case 127: result = 152; break;
        case 128: result = 118; break;
        case 129: result = 142; break;
        case 130: result = 102; break;
        case 131: result = 180; break;
        case 132: result = 7; break;
        case 133: result = 234; break;
        case 134: result = 82; break;
        case 135: result = 223; break;
        case 136: result = 81; break;
        case 137: result = 108; break;
        case 138: result = 47; break;
        case 139: result = 45; break;
        case 140: result = 2; break;
        case 141: result = 80; break;
        case 142: result = 141; break;
        case 143: result = 210; break;
        case 144: result = 230; break;
        case 145: result = 202; break;
        case 146: result = 211; break;
        case 147: result = 176; break;
        case 148: result = 74; break;
        case 149: result = 56; break;
        case 150: result = 244; break;
        case 151: result = 224; break;
        case 152: result = 27; break;
        case 153: result = 3; break;
        case 154: result = 189; break;
        case 155: result = 38; break;
        case 156: result = 201; break;
        case 157: result = 185; break;
        case 158: result = 50; break;
        case 159: result = 57; break;
        case 160: result = 99; break;
        case 161: result = 44; break;
        case 162: result = 94; break;
        case 163: result = 226; break;
        case 164: result = 171; break;
        case 165: result = 203; break;
        case 166: result = 9; break;
        case 167: result = 209; break;
        case 168: result = 49; break;
        case 169: result = 115; break;
        case 170: result = 246; break;
        case 171: result = 86; break;
        case 172: result = 129; break;
        case 173: result = 112; break;
        case 174: result = 232; break;
        case 175: result = 11; break;
        case 176: result = 122; break;
        case 177: result = 168; break;
        case 178: result = 6; break;
        case 179: result = 54; break;
        case 180: result = 238; break;
        case 181: result = 207; break;
        case 182: result = 113; break;
        case 183: result = 153; break;
        case 184: result = 41; break;
        case 185: result = 42; break;
        case 186: result = 61; break;
        case 187: result = 214; break;
        case 188: result = 68; break;
        case 189: result = 241; break;
        case 190: result = 29; break;
        case 191: result = 133; break;
        case 192: result = 72; break;
        case 193: result = 194; break;
        case 194: result = 4; break;
        case 195: result = 193; break;
        case 196: result = 198; break;
        case 197: result = 69; break;
        case 198: result = 148; break;
        case 199: result = 160; break;
        case 200: result = 126; break;
        case 201: result = 167; break;
        case 202: result = 163; break;
        case 203: result = 250; break;
        case 204: result = 206; break;
        case 205: result = 134; break;
        case 206: result = 66; break;
        case 207: result = 237; break;
        case 208: result = 158; break;
        case 209: result = 123; break;
        case 210: result = 8; break;
        case 211: result = 117; break;
        case 212: result = 62; break;
        case 213: result = 85; break;
        case 214: result = 5; break;
        case 215: result = 37; break;
        case 216: result = 136; break;
        case 217: result = 147; break;
        case 218: result = 105; break;
        case 219: result = 146; break;
        case 220: result = 169; break;
        case 221: result = 212; break;
        case 222: result = 243; break;
        case 223: result = 236; break;
        case 224: result = 195; break;
        case 225: result = 140; break;
        case 226: result = 178; break;
        case 227: result = 16; break;
        case 228: result = 159; break;
        case 229: result = 0; break;
        case 230: result = 40; break;
        case 231: result = 249; break;
        case 232: result = 31; break;
        case 233: result = 200; break;
        case 234: result = 87; break;
        case 235: result = 19; break;
        case 236: result = 110; break;
        case 237: result = 46; break;
        case 238: result = 65; break;
        case 239: result = 124; break;
        case 240: result = 64; break;
        case 241: result = 199; break;
        case 242: result = 125; break;
        case 243: result = 239; break;
        case 244: result = 135; break;
        case 245: result = 67; break;
        case 246: result = 172; break;
        case 247: result = 187; break;
        case 248: result = 121; break;
        case 249: result = 161; break;
        case 250: result = 155; break;
        case 251: result = 25; break;
        case 252: result = 35; break;
        case 253: result = 227; break;
        case 254: result = 145; break;
        default: result = 252; break;
      }
      // Each starting mask is one byte of seed XOR key minus the base value, wrapped into 0 to
      // 255; for example, a low byte of 16 with a base of 20 gives 16 − 20 = −4, then 252.
      int mixed = seed ^ key;
      int evenMask = (mixed & 0xff) - result;
      if (evenMask < 0) {
        evenMask += 256;
      }
      int oddMask = ((mixed & 0xffff) >>> 8) - result;
      if (oddMask < 0) {
        oddMask += 256;
      }
      // Chars at even positions and chars at odd positions each keep their own running mask, so
      // every decoded char depends on the earlier decoded chars of the same parity.
      for (int i = 0; i < cs.length; i++) {
        if (i % 2 == 0) {
          cs[i] = (char) (cs[i] ^ evenMask);
          // The mask is rotated right by 3 within one byte and then XORed with the char just
          // decoded; for example, mask 1 rotates to 32 before that XOR.
          evenMask = ((evenMask >>> 3 | evenMask << 5) ^ cs[i]) & 0xff;
        }
        else {
          cs[i] = (char) (cs[i] ^ oddMask);
          oddMask = ((oddMask >>> 3 | oddMask << 5) ^ cs[i]) & 0xff;
        }
      }

      // Interning means repeated lookups of the same slot give the identical String instance.
      decodedStrings[index] = new String(cs).intern();
    }
    return decodedStrings[index];
  }

  /**
   * Holds the raw string table that the static initializer fills; each slot is decoded at most
   * once, on first use.
   */
  private static final String[] encodedStrings;
  /**
   * Cache of decoded strings, indexed the same way as encodedStrings and filled lazily by
   * decodeString.
   */
  private static final String[] decodedStrings;

  // Unpacks the two length-prefixed blocks of the string table.
  static {
    // Forty slots must be enough for the segments of both blocks together, or the store below
    // overflows the array.
    String[] strings = new String[40];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    // The first segment's length is given here; each later length is read from the char that
    // follows the previous segment.
    char segmentLength = '<';
    // Starting at −1 and incrementing at the top of the loop steps past the length char that comes
    // before each segment.
    int offset = -1;
    int xorKey = 103;
    boolean secondBlock = false;

    while (true) {
      offset++;
      char[] chars = data.substring(offset, offset + segmentLength).toCharArray();
      int pos = 0;
      do {
        int mask;
        // The XOR mask repeats every seven positions and is combined with the current block's key
        // before being applied.
        switch (pos % 7) {
          case 0: mask = 50; break;
          case 1: mask = 123; break;
          case 2: mask = 110; break;
          case 3: mask = 34; break;
          case 4: mask = 104; break;
          case 5: mask = 78; break;
          default: mask = 17; break;
        }
        chars[pos] = (char) (chars[pos] ^ (xorKey ^ mask));
        pos++;
      }
      while (pos < chars.length);

      strings[count++] = new String(chars).intern();

      // While data remains, the next length char is read and the loop goes on; at the end of the
      // first block the second block's data, first length and key are loaded, and the end of the
      // second block stops the loop.
      if ((offset += segmentLength) < dataLength) {
        segmentLength = data.charAt(offset);
        continue;
      }
      if (secondBlock) {
        break;
      }
      data = "";
      dataLength = "".length();
      segmentLength = '\u001c';
      offset = -1;
      xorKey = 60;
      secondBlock = true;
    }

    encodedStrings = strings;
    // The cache is empty at first and has the same 40 slots as the table.
    decodedStrings = new String[40];
  }

  /**
   * T is inferred as an unchecked type at each call site, so any Throwable, checked or not, can be
   * thrown without being declared. Because the cast is unchecked and erased, t is thrown
   * unchanged, and the RuntimeException return type lets callers write throw rethrow(e) so the
   * method still needs no return value on that path.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }

}
