/*
 * Shows modal license and error dialogs for a plugin and builds the text lines that describe a
 * license entry. Each dialog method picks message keys through decodeString, resolves them with
 * Messages2.message, usually with the product name or an error text as argument, and shows them
 * through the IntelliJ Messages API. Most dialog methods wrap the dialog in
 * EdtInvocationManager.invokeAndWaitIfNeeded, so a caller on any thread blocks until the user
 * answers. Buttons that lead to a web page open a URL taken from the LinkService in services.
 * buildReportLines turns an Item into a list of strings, and several of its list and date
 * operations go through methods found by ReflectionLookup. The string tables are filled once in
 * the static initializer and decoded lazily, with each result cached by index.
 */
package com.I.H.H.notify;

import com.app.plugin.core.Context2;
import com.app.plugin.core.Messages2;
import com.app.plugin.core.PluginId;
import com.I.H.H.resolve.Converter;
import com.I.H.H.resolve.ErrorResult;
import com.I.H.H.resolve.FileLicense;
import com.I.H.H.resolve.ItemKey;
import com.I.H.H.resolve.LicenseCheck;
import com.app.plugin.core.reflect.ReflectionLookup;
import com.I.H.H.resolve.UrlLicense;
import com.app.common.model.Item;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.nls.NlsMessages;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ui.EdtInvocationManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.JOptionPane;

/**
 * Keeps no state besides the LinkService, so every method works only from the PluginId and flags
 * it is given.
 */
public class ErrorDialogs implements Context2 {
  /**
   * Supplies the help and browse URLs opened by the dialogs and returned by getHelpUrl; it is read
   * only when a URL is actually needed, and getServices hands out this same reference.
   */
  protected LinkService services;

  /**
   * Stores the given LinkService as it is; nothing is checked here, so a null value fails only
   * when a URL is later requested.
   */
  public ErrorDialogs(LinkService services) {
    this.services = services;
  }


  /**
   * The message and the title both come from fixed keys with no arguments, so the pluginId does
   * not change the text; invokeAndWaitIfNeeded shows the dialog on the event dispatch thread and
   * returns only after it closes.
   */
  @Override
  public void showErrorDialog(final PluginId pluginId) {
    EdtInvocationManager.invokeAndWaitIfNeeded(() -> Messages.showMessageDialog(JOptionPane.getRootFrame(), Messages2.message(decodeString(149681940 - (char) -13450, -149681940 - -(char) -17779, (int) 7086546405491L)), Messages2.message(decodeString(149681940 - (char) -13451, -149681940 - -(char) -24357, (int) 7086546405491L)), Messages.getErrorIcon()));
  }


  @Override
  public void showThrowableDialog(final PluginId pluginId, final ErrorResult result) {


    // The result is read inside the lambda, so it is read on the event dispatch thread, and the
    // calling thread waits until the user closes the dialog.
    EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
      Throwable cause;
      final String text;
      cause = result.getCause();
      // Prefers the cause's message and falls back to the result's own message only when there is
      // no cause; either one may be null, and it is then handed on as the template argument.
      text =
      (cause == null ? result.getMessage() : cause.getMessage());


      // The error text fills the argument of the message template, while the title comes from the
      // neighbouring key and takes no argument.
      Messages.showMessageDialog(JOptionPane.getRootFrame(), Messages2.message(decodeString(733467720 + (char) -26156, -733467720 - 22272, (int) 10869828718067L),
          text), Messages2.message(decodeString(733467720 + (char) -26155, -733467720 + -(char) -24832, (int) 10869828718067L)), Messages.getErrorIcon());

    });

  }


  /**
   * Returns the report for one entry as a list of strings. A FileLicense yields up to three lines:
   * a status line, an expiry line and the note, each added only when its own condition holds. Any
   * other entry yields whatever a single-argument static method, found through ReflectionLookup,
   * makes of one combined string. Every exception, checked or not, leaves the method unchanged
   * through rethrow.
   */
  @Override
  @SuppressWarnings("unchecked")
  public List<String> buildReportLines(PluginId pluginId, Item entry) {
    try {
      // Filled only on the FileLicense path; the path for other entries never touches it.
      List<String> lines = new ArrayList<String>();

      // Entries that are not a FileLicense are summarised in the single string built up in msg.
      if (!(entry instanceof FileLicense)) {


        final StringBuilder msg = new StringBuilder();


        // The expiry date decides which text is written: a date produces a dated message, and with
        // no date only a perpetual entry adds any text.
        Date expires = entry.getExpirationDate();


        if (expires != null) {
          String formatted;
          // The date is formatted by formatDate and placed in a base template; the trial and
          // subscription branches below nest this text inside a second template.
          formatted = Messages2.message(decodeString(-716035410 + -(char) -28099, 716035410 + 17942, (int) 49349890309053L), formatDate(expires));


          // Trial is tested before subscription, so an entry that reports both gets only the trial
          // wording.
          if (entry.isTrial()) {
            msg.append(Messages2.message(decodeString(-716035410 + -(char) -28104, -716035410 + -(char) -29787, (int) 49349890309053L), formatted));
          } else

          if (entry.isSubscription()) {
            msg.append(Messages2.message(decodeString(-716035410 + -(char) -28105, -716035410 - 20340, (int) 49349890309053L), formatted));

          } else

          if (!(entry instanceof UrlLicense)) {
            // Reached only for a dated entry that is neither trial nor subscription; a UrlLicense
            // in that state adds no date text at all.
            msg.append(formatted);
          }
        }

        else if (entry.isPerpetual()) {
          msg.append(Messages2.message(decodeString(-716035410 + -(char) -28102, -716035410 + -(char) -24466, (int) 49349890309053L)));
        }

        String message;
        // The entry's note is appended after any date text; a null or empty note adds nothing to
        // msg.
        message = entry.getNote();

        if (message != null && !message.isEmpty()) {
          // Read before the note is appended, so it tells whether date or perpetual text came
          // first and a separator is needed.
          boolean hasText = !msg.isEmpty();
          // a separator goes between the date text and the note
          if (hasText) {
            msg.append(decodeString(-716035410 + -(char) -28103, 716035410 + 27011,
                (int) 49349890309053L));
          }
          msg.append(message);
          if (hasText && !message.endsWith("")) {
            msg.append("");
          }
        }

        // the target of each reflective call is resolved by ReflectionHelper
        Object[] textArgs = ReflectionLookup.args(msg.toString());
        // The combined string, which may be empty, is the only argument of a static method found
        // by ReflectionLookup. Its return value is cast to List<String> unchecked, so a wrong
        // element type would show up only when an element is read.
        Method single = ReflectionLookup.method(8928835961521009120L, 49349890309053L);
        try {
          return (List<String>) single.invoke(null, textArgs);
        } catch (InvocationTargetException e) {
          // Unwraps the reflection wrapper so the caller sees the exception that the target method
          // itself threw.
          throw e.getTargetException();
        }
      }

      // From here on the entry is known to be a FileLicense, and its LicenseCheck answers both of
      // the queries below.
      final FileLicense file = (FileLicense) entry;
      LicenseCheck check = file.getCheck();


      // Boolean.TRUE.equals treats a null or non-Boolean answer as false, so only an explicit TRUE
      // adds this line.
      if (Boolean.TRUE.equals(check.evaluate(new ItemKey(pluginId.getId(), file.getItemId())))) {
        Object[] addArgs = ReflectionLookup.args(Messages2.message(decodeString(-716035410 + -(char) -28100, 716035410 + (char) -29243, (int) 49349890309053L)));
        // The resolved method is invoked on lines with the message as its one argument; its
        // Boolean result is unboxed and then dropped.
        Method add = ReflectionLookup.method(8933088711201811770L, 49349890309053L);
        try {
          ((Boolean) add.invoke(lines, addArgs)).booleanValue();
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Date expirationLastValue;
      // The date stored on the entry, kept apart from the date that the check computes next.
      expirationLastValue = entry.getExpirationDate();


      Date expiresNew;
      // The check is asked again, this time with a Converter for the plugin id; the answer is cast
      // to Date, so a non-null value of any other type throws ClassCastException.
      expiresNew = (Date) check.evaluate(new Converter(pluginId.getId()));


      // An expiry line is added only when both dates exist; if either one is null, nothing about
      // expiry is reported.
      if (expiresNew != null && expirationLastValue != null) {
        String formatted;

        // The current time is taken once and is the receiver of the reflective call below.
        Date now = new Date();
        Object[] compareArgs = ReflectionLookup.args(expiresNew);
        Method compare = ReflectionLookup.method(8929479503690783647L, 49349890309053L);
        boolean matches;
        try {
          // A method found by ReflectionLookup is invoked on the current time with the computed
          // date as its argument; its Boolean answer picks which of the two dates is shown.
          matches = (Boolean) compare.invoke(now, compareArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        if (matches) {
          // A true answer shows the stored date under one template, otherwise the computed date
          // under another; both use NlsMessages.formatDateLong rather than the English-only
          // formatDate used in the other branch.
          formatted = Messages2.message(decodeString(-716035410 + -(char) -28101, 716035410 + 22673, (int) 49349890309053L),
              NlsMessages.formatDateLong(expirationLastValue));
        } else {
          formatted = Messages2.message(decodeString(-716035410 + -(char) -28098, 716035410 + 29198, (int) 49349890309053L),
              NlsMessages.formatDateLong(expiresNew));
        }

        Object[] addArgs = ReflectionLookup.args(formatted);
        Method add = ReflectionLookup.method(8933088711201811770L, 49349890309053L);
        try {
          add.invoke(lines, addArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      String explain;


      // The note is read again for this branch and becomes the last line when it is not empty;
      // StringUtil.isEmpty treats null the same as the empty string.
      explain = entry.getNote();

      if (!StringUtil.isEmpty(explain))
      {
        if (!explain.endsWith("")) explain = explain + "";

        Object[] addArgs = ReflectionLookup.args(explain);
        Method add = ReflectionLookup.method(8933088711201811770L, 49349890309053L);
        try {
          add.invoke(lines, addArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object[] listArgs = ReflectionLookup.args(lines);
      // The collected lines, possibly none, go to another static method found by ReflectionLookup,
      // and its result is returned cast to List<String>.
      Method wrap = ReflectionLookup.method(8926963165601967073L, 49349890309053L);
      try {
        return (List<String>) wrap.invoke(null, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      // Any Throwable, including the unwrapped targets thrown above and checked reflection errors,
      // is thrown again unchanged; rethrow never returns, and the throw keyword here only
      // satisfies the compiler.
      throw rethrow(thrown);
    }
  }

  /**
   * Asks with two buttons. The second button opens the help page, and the method returns true only
   * for the first. The title depends on both forProduct and isWarning, picking one of four keys,
   * while the message depends on isWarning alone.
   */
  @Override
  public boolean askToOpenUrl(final PluginId pluginId, final boolean forProduct, final boolean isWarning) {


    // Carries the button index out of the lambda; invokeAndWaitIfNeeded returns only after the
    // dialog closes, so the value is set before it is read below.
    final Ref<Integer> answer = new Ref<Integer>();


    EdtInvocationManager.invokeAndWaitIfNeeded(() -> {

      // getProductName runs inside the lambda, so any lookup of the IDE name happens on the event
      // dispatch thread.
      final String productName = getProductName(pluginId, forProduct);

      String title = Messages2.message((forProduct
          ? isWarning ? decodeString(1433905800 - (char) -11012, -1433905800 - -(char) -18903,
          (int) 127967116736087L)
          : decodeString(1433905800 - (char) -11013, -1433774730 + -(char) -443,
          (int) 127967116736087L)
          : isWarning ? decodeString(1433905800 - (char) -11014, -1433905800 - -(char) -20274,
              (int) 127967116736087L)
          : decodeString(1433905800 - (char) -11015, -1433905800 - -(char) -10645,
              (int) 127967116736087L)), productName);


      String msg = Messages2.message(

          (isWarning ? decodeString(1433905800 - (char) -11005, 1433905800 - (char) -15188,
              (int) 127967116736087L)
              : decodeString(1433905800 - (char) -11006, 1433774730 + (char) -8940,
              (int) 127967116736087L)), productName);


      String[] labels = new String[]{
          Messages2.message(decodeString(1433905800 - (char) -11007, 1433905800 - (char) -19624,
              (int) 127967116736087L)),
          Messages2.message(decodeString(1433905800 - (char) -11003, 1433905800 - (char) -9493,
              (int) 127967116736087L))};

      // Index 0 is the default button; showDialog returns the index that was chosen, and any value
      // other than 0 or 1 neither opens a page nor counts as a yes.
      answer.set(Messages.showDialog(JOptionPane.getRootFrame(), msg, title, labels, 0, Messages.getErrorIcon()));
    });

    // the second button opens the page
    if (answer.get() == 1) {
      // The page opens after the dialog has closed and outside the event dispatch thread call;
      // forProduct picks the plugin-specific help URL over the default one.
      BrowserUtil.browse(forProduct ? services.helpUrl(pluginId.getId())
          : services.defaultHelpUrl());
    }

    // Choosing the second button opens the page and still returns false.
    return answer.get() == 0;
  }

  /**
   * Follows the same pattern as askToOpenUrl but offers three buttons and uses the browse URLs
   * instead of the help URLs. The second button opens the page, and only the first makes the
   * method return true.
   */
  @Override
  public boolean askToBrowse(final PluginId pluginId, final boolean forProduct, final boolean isWarning) {

    // Set inside the lambda and read only after invokeAndWaitIfNeeded has returned.
    final Ref<Integer> ok = new Ref<Integer>();

    EdtInvocationManager.invokeAndWaitIfNeeded(
        () -> {

          final String productName = getProductName(pluginId, forProduct);


          // Four title keys, chosen first by forProduct and then by isWarning; each takes the
          // product name as its argument.
          String title = Messages2.message((forProduct
              ? isWarning ? decodeString(1545839580 + 23671, -1545839580 - 32166,
              (int) 101527186039688L)
              : decodeString(1545839580 + 23670, -1545839580 + -(char) -9930,
              (int) 101527186039688L)
              : isWarning ? decodeString(1545839580 + 23669, -1545839580 + -(char) -30581,
                  (int) 101527186039688L)
                  : decodeString(1545839580 + 23668, -1545839580 - 24040,
                  (int) 101527186039688L)), productName);


          String msg = Messages2.message((isWarning
              ? decodeString(1545839580 + 23683, 1545839580 + (char) -27262,
              (int) 101527186039688L)
              : decodeString(1545839580 + 23682, -1545839580 - 27216,
              (int) 101527186039688L)),
              productName);

          // Three labels with index 0 as the default; only index 1 leads to the browser, so the
          // third button simply makes the method return false.
          ok.set(Messages.showDialog(JOptionPane.getRootFrame(), msg, title,

              new String[]{

                  Messages2.message(decodeString(1545839580 + 23681, -1545839580 + -(char) -16711,
                      (int) 101527186039688L)),
                  Messages2.message(decodeString(1545839580 + 23680, 1545839580 + 30310,
                      (int) 101527186039688L)),
                  Messages2.message(decodeString(1545839580 + 23679, 1545839580 + (char) -16297,
                      (int) 101527186039688L))}

              ,
              0, Messages.getErrorIcon()));

          // Leaves the lambda, not the method, for every answer except the second button.
          if (ok.get() != 1) return;

          // Unlike askToOpenUrl, the browser is opened inside the lambda, while the calling thread
          // is still waiting.
          BrowserUtil.browse(forProduct ? services.browseUrl(pluginId.getId())
              : services.defaultBrowseUrl());
        });

    return ok.get() == 0;


  }


  /**
   * Shows the dialog on the calling thread directly, without invokeAndWaitIfNeeded, so the caller
   * has to be on the event dispatch thread. Both the title and the message depend on forProduct
   * and isWarning. The first button opens the help page, and nothing is returned to the caller.
   */
  @Override
  public void showInfoAndBrowse(PluginId pluginId, boolean forProduct, boolean isWarning) {


    String productName;
    productName = getProductName(pluginId, forProduct);

    String title = Messages2.message((forProduct
        ? isWarning ? decodeString(2076935220 + (char) -29807, 2076935220 + (char) -28412,
        (int) 91424891857922L)
        : decodeString(2076935220 + (char) -29808, -2076935220
        + -(char) -1266, (int) 91424891857922L)
        : isWarning ? decodeString(2076935220 + (char) -29805, -2076935220
        + -(char) -12915, (int) 91424891857922L)
        : decodeString(2076935220 + (char) -29806, 2076935220 + (char) -10409,
        (int) 91424891857922L)), productName);


    // Unlike the two ask methods, the message here also depends on forProduct, which gives four
    // message keys, each filled with the product name.
    String msg = Messages2.message((forProduct
        ? isWarning ? decodeString(2076935220 + (char) -29811, 2076935220 + (char) -30404,
        (int) 91424891857922L)
        : decodeString(2076935220 + (char) -29812, -2076935220
        + -(char) -10691, (int) 91424891857922L)
        : isWarning ? decodeString(2076935220 + (char) -29809, 2076935220 + (char) -23978,
        (int) 91424891857922L)
        : decodeString(2076935220 + (char) -29810, 2076935220 + (char) -28385,
        (int) 91424891857922L)), productName);

    // Two buttons with index 0 as the default; the selection is used only to decide whether to
    // browse.
    int selection = Messages.showDialog(JOptionPane.getRootFrame(), msg, title,

        new String[]{

            Messages2.message(decodeString(2076935220 + (char) -29783, -2076935220 + -(char) -6316,
                (int) 91424891857922L)),
            Messages2.message(decodeString(2076935220 + (char) -29784, 2076935220 + (char) -27226,
                (int) 91424891857922L))

        },
        0, Messages.getErrorIcon());


    if (selection != 0) return; // only the first button opens the page


    // Opens the same URL that getHelpUrl returns for these arguments.
    BrowserUtil.browse(forProduct ? services.helpUrl(pluginId.getId())
        : services.defaultHelpUrl());
  }

  /**
   * Builds a title without showing any dialog. The warning title names the IDE product through
   * getProductName with forProduct false, which falls back to the plugin name if that name is
   * null. The other title takes no argument.
   */
  @Override
  public String formatTitle(PluginId pluginId, boolean isWarning) {




    return isWarning
        ? Messages2.message(decodeString(983418210 - 5478, -983418210 - 10097, (int) 110504230145057L), getProductName(
            pluginId, false))
        : Messages2.message(decodeString(983418210 - 5477, -983418210 - 4570, (int) 110504230145057L));
  }


  /**
   * A long date style with Locale.ENGLISH gives English text whatever the default locale is; a new
   * DateFormat is created on each call, and only the non-FileLicense expiry text uses it.
   */
  private static String formatDate(Date date) {
    return DateFormat.getDateInstance(DateFormat.LONG, Locale.ENGLISH).format(date);
  }

  /**
   * Makes the same choice as the dialogs: the plugin-specific help URL when forProduct is true,
   * the default one otherwise.
   */
  @Override
  public String getHelpUrl(final PluginId pluginId, final boolean forProduct) {

    return (forProduct ? services.helpUrl(pluginId.getId()) : services.defaultHelpUrl());

  }


  @Override
  public LinkService getServices() {
    return services;
  }

  /**
   * A product-specific text uses the plugin's name, and any other text uses the IDE's full product
   * name from ApplicationNamesInfo. A null from either source falls back to the plugin name, which
   * may itself be null.
   */
  private static String getProductName(final PluginId pluginId, final boolean forProduct) {
    String name = forProduct ? pluginId.getName() : ApplicationNamesInfo.getInstance().getFullProductName();

    return name != null ? name : pluginId.getName();
  }

  /**
   * Cache indexed like ENCODED_STRINGS; each entry starts null and is filled by decodeString the
   * first time that index is requested.
   */
  private static final String[] DECODED_STRINGS;

  /**
   * Strings produced by the static initializer; decodeString reads them by index and never changes
   * them.
   */
  private static final String[] ENCODED_STRINGS;

  // Builds the table of encoded strings read by decodeString.
  static {
    // '$' is the char value 36, which sizes the table and so bounds both the number of segments
    // the loop can store and the indexes decodeString can use.
    String[] decoded = new String['$'];
    int count = 0;
    String blob = "";
    int blobLength = blob.length();
    // Length of the first segment; the length of each later segment is the char that follows the
    // previous segment.
    char segmentLength = '<';
    // Starts at -1 because the loop increments it before reading; after each segment it lands on
    // the next length char, and that increment steps past it.
    int offset = -1;
    // Key for the current blob, combined below with a mask chosen by position; the second blob
    // uses its own key.
    int key = 98;
    boolean lastBlob = false;
    while (true) {
      offset++;
      char[] chars = blob.substring(offset, offset + segmentLength).toCharArray();
      // the first position is always decoded, the rest while any remain
      int pos = 0;
      do {
        int mask;
        // The mask repeats every 7 positions; at position 8, for example, 8 % 7 is 1, so the mask
        // is 116, and with key 98 the char is XORed with 98 ^ 116 = 22.
        switch (pos % 7) {
          case 0:
            mask = 127;
            break;
          case 1:
            mask = 116;
            break;
          case 2:
            mask = 90;
            break;
          case 3:
            mask = 5;
            break;
          case 4:
            mask = 13;
            break;
          case 5:
            mask = 65;
            break;
          default:
            mask = 82;
        }
        chars[pos] = (char) (chars[pos] ^ (key ^ mask));
        pos++;
      } while (pos < chars.length);

      // Each processed segment is interned and stored in the order it is read.
      decoded[count++] = new String(chars).intern();
      // If a length char remains in the blob, it becomes the next segment length and the loop goes
      // on.
      if ((offset += segmentLength) < blobLength) {
        segmentLength = blob.charAt(offset);
        continue;
      }
      if (lastBlob) break;
      blob = "";
      blobLength = blob.length();
      segmentLength = '\u001c';
      offset = -1;
      key = 95;
      lastBlob = true;
    }

    // The processed segments become the table that decodeString reads, and the cache gets the same
    // size, starting empty.
    ENCODED_STRINGS = decoded;
    DECODED_STRINGS = new String['$'];
  }

  /**
   * Throws any Throwable without declaring it. The cast to T is erased, and T is inferred as
   * RuntimeException at the call site, so checked exceptions pass out of buildReportLines
   * unwrapped. It never returns normally; the return type only lets callers write throw
   * rethrow(t).
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }

  /**
   * Returns the string for an index derived from id and seed, decoding and caching it on first
   * use. The index is (id ^ seed ^ 0xFFFFE3CF) & 0xFFFF and must be below 36, or the array access
   * throws; salt and seed then give the two starting keys. The cache is keyed by index alone, so
   * the first call for an index fixes the result that later calls get.
   */
  private static String decodeString(int id, int salt, int seed) {
    int mixedId = id ^ seed ^ (0xFFFFE3CF);
    int index = mixedId & (0xFFFF);
    if (DECODED_STRINGS[index] == null) {
      char[] chars = ENCODED_STRINGS[index].toCharArray();
      int shift;
      // The low byte of the first char selects a shift from a 256-entry table; the cases cover 0
      // to 254, and the default covers 255.
      fill:
      switch (chars[0] & 255) {
        case 0:
          shift = 55;
          break fill;
        case 1:
          shift = 95;
          break fill;
        case 2:
          shift = 203;
          break fill;
        case 3:
          shift = 115;
          break fill;
        case 4:
          shift = 137;
          break fill;
        case 5:
          shift = 238;
          break fill;
        case 6:
          shift = 187;
          break fill;
        case 7:
          shift = 19;
          break fill;
        case 8:
          shift = 174;
          break fill;
        case 9:
          shift = 175;
          break fill;
        case 10:
          shift = 54;
          break fill;
        case 11:
          shift = 6;
          break fill;
        case 12:
          shift = 31;
          break fill;
        case 13:
          shift = 63;
          break fill;
        case 14:
          shift = 52;
          break fill;
        case 15:
          shift = 29;
          break fill;
        case 16:
          shift = 248;
          break fill;
        case 17:
          shift = 130;
          break fill;
        case 18:
          shift = 122;
          break fill;
        case 19:
          shift = 195;
          break fill;
        case 20:
          shift = 239;
          break fill;
        case 21:
          shift = 182;
          break fill;
        case 22:
          shift = 78;
          break fill;
        case 23:
          shift = 67;
          break fill;
        case 24:
          shift = 198;
          break fill;
        case 25:
          shift = 116;
          break fill;
        case 26:
          shift = 125;
          break fill;
        case 27:
          shift = 173;
          break fill;
        case 28:
          shift = 213;
          break fill;
        case 29:
          shift = 50;
          break fill;
        case 30:
          shift = 123;
          break fill;
        case 31:
          shift = 201;
          break fill;
        case 32:
          shift = 2;
          break fill;
        case 33:
          shift = 25;
          break fill;
        case 34:
          shift = 44;
          break fill;
        case 35:
          shift = 146;
          break fill;
        case 36:
          shift = 194;
          break fill;
        case 37:
          shift = 209;
          break fill;
        case 38:
          shift = 32;
          break fill;
        case 39:
          shift = 118;
          break fill;
        case 40:
          shift = 254;
          break fill;
        case 41:
          shift = 96;
          break fill;
        case 42:
          shift = 244;
          break fill;
        case 43:
          shift = 132;
          break fill;
        case 44:
          shift = 129;
          break fill;
        case 45:
          shift = 91;
          break fill;
        case 46:
          shift = 111;
          break fill;
        case 47:
          shift = 70;
          break fill;
        case 48:
          shift = 133;
          break fill;
        case 49:
          shift = 204;
          break fill;
        case 50:
          shift = 178;
          break fill;
        case 51:
          shift = 242;
          break fill;
        case 52:
          shift = 1;
          break fill;
        case 53:
          shift = 240;
          break fill;
        case 54:
          shift = 34;
          break fill;
        case 55:
          shift = 247;
          break fill;
        case 56:
          shift = 86;
          break fill;
        case 57:
          shift = 94;
          break fill;
        case 58:
          shift = 234;
          break fill;
        case 59:
          shift = 167;
          break fill;
        case 60:
          shift = 37;
          break fill;
        case 61:
          shift = 179;
          break fill;
        case 62:
          shift = 83;
          break fill;
        case 63:
          shift = 53;
          break fill;
        case 64:
          shift = 252;
          break fill;
        case 65:
          shift = 75;
          break fill;
        case 66:
          shift = 103;
          break fill;
        case 67:
          shift = 176;
          break fill;
        case 68:
          shift = 210;
          break fill;
        case 69:
          shift = 139;
          break fill;
        case 70:
          shift = 40;
          break fill;
        case 71:
          shift = 51;
          break fill;
        case 72:
          shift = 180;
          break fill;
        case 73:
          shift = 124;
          break fill;
        case 74:
          shift = 30;
          break fill;
        case 75:
          shift = 177;
          break fill;
        case 76:
          shift = 107;
          break fill;
        case 77:
          shift = 102;
          break fill;
        case 78:
          shift = 143;
          break fill;
        case 79:
          shift = 218;
          break fill;
        case 80:
          shift = 208;
          break fill;
        case 81:
          shift = 206;
          break fill;
        case 82:
          shift = 128;
          break fill;
        case 83:
          shift = 22;
          break fill;
        case 84:
          shift = 73;
          break fill;
        case 85:
          shift = 253;
          break fill;
        case 86:
          shift = 101;
          break fill;
        case 87:
          shift = 145;
          break fill;
        case 88:
          shift = 161;
          break fill;
        case 89:
          shift = 149;
          break fill;
        case 90:
          shift = 138;
          break fill;
        case 91:
          shift = 46;
          break fill;
        case 92:
          shift = 181;
          break fill;
        case 93:
          shift = 57;
          break fill;
        case 94:
          shift = 5;
          break fill;
        case 95:
          shift = 88;
          break fill;
        case 96:
          shift = 28;
          break fill;
        case 97:
          shift = 164;
          break fill;
        case 98:
          shift = 112;
          break fill;
        case 99:
          shift = 84;
          break fill;
        case 100:
          shift = 81;
          break fill;
        case 101:
          shift = 56;
          break fill;
        case 102:
          shift = 246;
          break fill;
        case 103:
          shift = 117;
          break fill;
        case 104:
          shift = 9;
          break fill;
        case 105:
          shift = 60;
          break fill;
        case 106:
          shift = 85;
          break fill;
        case 107:
          shift = 166;
          break fill;
        case 108:
          shift = 76;
          break fill;
        case 109:
          shift = 226;
          break fill;
        case 110:
          shift = 186;
          break fill;
        case 111:
          shift = 189;
          break fill;
        case 112:
          shift = 172;
          break fill;
        case 113:
          shift = 216;
          break fill;
        case 114:
          shift = 105;
          break fill;
        case 115:
          shift = 235;
          break fill;
        case 116:
          shift = 4;
          break fill;
        case 117:
          shift = 136;
          break fill;
        case 118:
          shift = 185;
          break fill;
        case 119:
          shift = 227;
          break fill;
        case 120:
          shift = 245;
          break fill;
        case 121:
          shift = 212;
          break fill;
        case 122:
          shift = 229;
          break fill;
        case 123:
          shift = 10;
          break fill;
        case 124:
          shift = 121;
          break fill;
        case 125:
          shift = 236;
          break fill;
        case 126:
          shift = 113;
          break fill;
        case 127:
          shift = 223;
          break fill;
        case 128:
          shift = 110;
          break fill;
        case 129:
          shift = 202;
          break fill;
        case 130:
          shift = 199;
          break fill;
        case 131:
          shift = 69;
          break fill;
        case 132:
          shift = 214;
          break fill;
        case 133:
          shift = 82;
          break fill;
        case 134:
          shift = 42;
          break fill;
        case 135:
          shift = 144;
          break fill;
        case 136:
          shift = 162;
          break fill;
        case 137:
          shift = 77;
          break fill;
        case 138:
          shift = 192;
          break fill;
        case 139:
          shift = 16;
          break fill;
        case 140:
          shift = 11;
          break fill;
        case 141:
          shift = 171;
          break fill;
        case 142:
          shift = 243;
          break fill;
        case 143:
          shift = 196;
          break fill;
        case 144:
          shift = 126;
          break fill;
        case 145:
          shift = 215;
          break fill;
        case 146:
          shift = 154;
          break fill;
        case 147:
          shift = 36;
          break fill;
        case 148:
          shift = 89;
          break fill;
        case 149:
          shift = 131;
          break fill;
        case 150:
          shift = 200;
          break fill;
        case 151:
          shift = 155;
          break fill;
        case 152:
          shift = 188;
          break fill;
        case 153:
          shift = 64;
          break fill;
        case 154:
          shift = 220;
          break fill;
        case 155:
          shift = 72;
          break fill;
        case 156:
          shift = 232;
          break fill;
        case 157:
          shift = 33;
          break fill;
        case 158:
          shift = 193;
          break fill;
        case 159:
          shift = 71;
          break fill;
        case 160:
          shift = 97;
          break fill;
        case 161:
          shift = 197;
          break fill;
        case 162:
          shift = 153;
          break fill;
        case 163:
          shift = 35;
          break fill;
        case 164:
          shift = 99;
          break fill;
        case 165:
          shift = 68;
          break fill;
        case 166:
          shift = 249;
          break fill;
        case 167:
          shift = 80;
          break fill;
        case 168:
          shift = 140;
          break fill;
        case 169:
          shift = 151;
          break fill;
        case 170:
          shift = 14;
          break fill;
        case 171:
          shift = 15;
          break fill;
        case 172:
          shift = 21;
          break fill;
        case 173:
          shift = 135;
          break fill;
        case 174:
          shift = 39;
          break fill;
        case 175:
          shift = 211;
          break fill;
        case 176:
          shift = 168;
          break fill;
        case 177:
          shift = 24;
          break fill;
        case 178:
          shift = 221;
          break fill;
        case 179:
          shift = 134;
          break fill;
        case 180:
          shift = 163;
          break fill;
        case 181:
          shift = 8;
          break fill;
        case 182:
          shift = 207;
          break fill;
        case 183:
          shift = 241;
          break fill;
        case 184:
          shift = 156;
          break fill;
        case 185:
          shift = 17;
          break fill;
        case 186:
          shift = 152;
          break fill;
        case 187:
          shift = 20;
          break fill;
        case 188:
          shift = 58;
          break fill;
        case 189:
          shift = 169;
          break fill;
        case 190:
          shift = 59;
          break fill;
        case 191:
          shift = 18;
          break fill;
        case 192:
          shift = 233;
          break fill;
        case 193:
          shift = 159;
          break fill;
        case 194:
          shift = 148;
          break fill;
        case 195:
          shift = 61;
          break fill;
        case 196:
          shift = 165;
          break fill;
        case 197:
          shift = 120;
          break fill;
        case 198:
          shift = 237;
          break fill;
        case 199:
          shift = 170;
          break fill;
        case 200:
          shift = 49;
          break fill;
        case 201:
          shift = 119;
          break fill;
        case 202:
          shift = 127;
          break fill;
        case 203:
          shift = 106;
          break fill;
        case 204:
          shift = 150;
          break fill;
        case 205:
          shift = 3;
          break fill;
        case 206:
          shift = 224;
          break fill;
        case 207:
          shift = 230;
          break fill;
        case 208:
          shift = 158;
          break fill;
        case 209:
          shift = 222;
          break fill;
        case 210:
          shift = 157;
          break fill;
        case 211:
          shift = 251;
          break fill;
        case 212:
          shift = 47;
          break fill;
        case 213:
          shift = 62;
          break fill;
        case 214:
          shift = 205;
          break fill;
        case 215:
          shift = 98;
          break fill;
        case 216:
          shift = 79;
          break fill;
        case 217:
          shift = 41;
          break fill;
        case 218:
          shift = 250;
          break fill;
        case 219:
          shift = 45;
          break fill;
        case 220:
          shift = 7;
          break fill;
        case 221:
          shift = 183;
          break fill;
        case 222:
          shift = 43;
          break fill;
        case 223:
          shift = 219;
          break fill;
        case 224:
          shift = 217;
          break fill;
        case 225:
          shift = 12;
          break fill;
        case 226:
          shift = 27;
          break fill;
        case 227:
          shift = 228;
          break fill;
        case 228:
          shift = 0;
          break fill;
        case 229:
          shift = 104;
          break fill;
        case 230:
          shift = 65;
          break fill;
        case 231:
          shift = 184;
          break fill;
        case 232:
          shift = 141;
          break fill;
        case 233:
          shift = 38;
          break fill;
        case 234:
          shift = 74;
          break fill;
        case 235:
          shift = 100;
          break fill;
        case 236:
          shift = 225;
          break fill;
        case 237:
          shift = 109;
          break fill;
        case 238:
          shift = 13;
          break fill;
        case 239:
          shift = 90;
          break fill;
        case 240:
          shift = 108;
          break fill;
        case 241:
          shift = 26;
          break fill;
        case 242:
          shift = 255;
          break fill;
        case 243:
          shift = 87;
          break fill;
        case 244:
          shift = 160;
          break fill;
        case 245:
          shift = 48;
          break fill;
        case 246:
          shift = 66;
          break fill;
        case 247:
          shift = 93;
          break fill;
        case 248:
          shift = 142;
          break fill;
        case 249:
          shift = 92;
          break fill;
        case 250:
          shift = 191;
          break fill;
        case 251:
          shift = 147;
          break fill;
        case 252:
          shift = 114;
          break fill;
        case 253:
          shift = 231;
          break fill;
        case 254:
          shift = 190;
          break fill;
        default:
          shift = 23;
      }

      // Only the low 16 bits of salt ^ seed are used: the low byte starts the key for even
      // positions and the next byte the key for odd positions, each reduced by shift.
      int mixedSalt = salt ^ seed;
      int evenKey = ((mixedSalt & (0xFF)) - shift);
      // Brings a negative result back into 0 to 255; a low byte of 16 with shift 55, for example,
      // gives 16 - 55 = -39, which becomes 217.
      if (evenKey < 0)
        evenKey += 256;
      int oddKey = (((mixedSalt & (0xFFFF)) >>> 8) - shift);
      if (oddKey < 0)
        oddKey += 256;
      // even and odd positions use separate rolling keys
      for (int pos = 0; pos < chars.length; pos++)
        if (pos % 2 == 0) {
          chars[pos] ^= evenKey;
          // The key rotates right by three within eight bits and is mixed with the char just
          // produced; 217 (11011001) rotates to 59 (00111011) before the XOR, and & 0xFF drops the
          // bits shifted above the byte.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & (0xFF);
        } else {
          chars[pos] ^= oddKey;
          // Odd positions follow the same rolling rule, with the eight-bit mask applied in a
          // separate step.
          oddKey = (oddKey >>> 3 | oddKey << 5) ^ chars[pos];
          oddKey &= 0xFF;
        }
      // Stored before returning, so later calls for this index skip decoding; two threads may both
      // decode the same entry, and the last write stays.
      DECODED_STRINGS[index] = new String(chars).intern();
    }
    return DECODED_STRINGS[index];
  }

}
