/*
 * Builds a Swing panel where the user types a server address, with activate, cancel, retry,
 * disable and close buttons below it, all wrapped in a LoadingDecorator that shows a spinner while
 * work runs. The constructor lays out the components, wires the buttons to the Controller
 * presenter, and subscribes to the presenter's SERVER value and a STATE pair. Those callbacks set
 * boolean fields that refreshLoadingState and updateButtons turn into spinner and enabled states.
 * Text moves both ways: submitRequest pushes it into the model and setServerText writes presenter
 * updates back, with requestPending and textUpdating keeping each direction from echoing the
 * other.
 */
package com.intellij.license.ui;

import com.app.plugin.core.AccountService;
import com.app.plugin.core.Messages2;
import com.app.plugin.core.Context;
import com.I.H.H.notify.FieldValidator;
import com.I.H.H.o.I.Controller;
import com.I.H.H.o.I.Node;
import com.I.H.H.o.I.Request;
import com.I.H.H.o.I.SettingKind;
import com.app.plugin.core.reflect.ReflectionLookup;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.ui.LoadingDecorator;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.components.JBTextField;
import com.intellij.util.ui.JBUI;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CompletionStage;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSeparator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Long parameters passed into this class are XORed with per-call constants to derive the keys, ids
 * and byte tags handed to the presenter and ComponentFactory.
 */
class LicenseServerPanel extends BasePresenter<Controller> {
  /**
   * Decides serverValid from the current server text; that flag gates the activate and disable
   * buttons.
   */
  @NotNull private final FieldValidator serverValidator = new FieldValidator();
  @NotNull private final JButton activateButton;
  /**
   * May be null; updateButtons checks it before enabling or disabling it.
   */
  @Nullable private final JButton cancelButton;
  @NotNull private final JButton retryButton;
  @NotNull private final JButton disableButton;
  /**
   * Not private, so other classes in this package can reach the field directly.
   */
  @NotNull final JBTextField serverField;
  @NotNull private final JButton closeButton;
  @NotNull private final LoadingDecorator loadingDecorator;
  /**
   * True only while submitRequest is inside model.set; setServerText skips writes during that
   * window so the model's echo does not overwrite what the user is typing.
   */
  private boolean requestPending;
  /**
   * True only while setServerText writes into serverField; submitRequest ignores the document
   * events that write produces.
   */
  private boolean textUpdating;
  /**
   * Set from the first node of the STATE pair; ORed with secondStateFlag and actionPending in
   * refreshLoadingState.
   */
  private boolean firstStateFlag;
  private boolean secondStateFlag;
  /**
   * True from the start of performAction until its completion callback runs.
   */
  private boolean actionPending;
  /**
   * The last loading state applied; refreshLoadingState compares against it to skip repeated work.
   */
  private boolean loading;
  private boolean serverValid;
  /**
   * Filled once by the static initializer; decodeString reads entries from it by index.
   */
  private static final String[] encodedStrings;
  /**
   * Same size as encodedStrings; each slot stays null until decodeString first decodes that index,
   * then serves as its cache.
   */
  private static final String[] decodedStrings;

  // Unpacks the encoded string table; entries are decoded lazily by decodeString.
  static {
    // Sixteen slots, so every index decodeString computes must fall in 0..15.
    String[] table = new String[16];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    // The first chunk has a fixed length of 24; each later chunk's length is read from the char
    // just before it in packed.
    char chunkLength = '\u0018';
    // Starts at -1 because the loop increments offset before its first substring, so the first
    // chunk begins at 0.
    int offset = -1;
    int key = 126;
    boolean secondPart = false;
    // Processes two packed sources in turn, the first with key 126 and the second with key 37,
    // appending chunks to table in order.
    while (true) {
      offset++;
      String chunk = packed.substring(offset, offset + chunkLength);
      char[] chars = chunk.toCharArray();
      int pos = 0;
      do {
        int mask;
        // The mask cycles through seven values by character position, and each char is XORed with
        // key ^ mask.
        switch (pos % 7) {
          case 0:
            mask = 7;
            break;
          case 1:
            mask = 83;
            break;
          case 2:
            mask = 42;
            break;
          case 3:
            mask = 92;
            break;
          case 4:
            mask = 113;
            break;
          case 5:
            mask = 111;
            break;
          default:
            mask = 22;
            break;
        }
        chars[pos] = (char) (chars[pos] ^ (key ^ mask));
        pos++;
      } while (pos < chars.length);
      table[count++] = new String(chars).intern();
      // Moves offset past the chunk; if input remains, the char there is the next chunk's length
      // and the increment at the loop top steps over it.
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      // Stops only after the second source is exhausted.
      if (secondPart) {
        break;
      }
      // Switches to the second source and resets the length, offset and key exactly as for the
      // first.
      packed = "";
      packedLength = packed.length();
      chunkLength = '\u0018';
      offset = -1;
      key = 37;
      secondPart = true;
    }
    encodedStrings = table;
    decodedStrings = new String[16];
  }

  LicenseServerPanel(@NotNull Context context, @NotNull Controller presenter, @NotNull long thisPresenterId, @NotNull Disposable disposable) {
    super(presenter);
    // Six separate keys are derived from one id; changing any constant changes what the receiving
    // method gets.
    long activateKey = thisPresenterId ^ 0x4adb66d4ecdfL;
    long cancelKey = thisPresenterId ^ 0x71a4718654c8L;
    long closeKey = thisPresenterId ^ 0x666724c8492bL;
    long rowKey = thisPresenterId ^ 0x4317b524450bL;
    long serverKey = thisPresenterId ^ 0x6bf48968b22dL;
    long stateKey = thisPresenterId ^ 0x242db8692027L;
    // The key is split into its upper 56 bits as an id and its low byte as a tag; for a key of
    // 0x1234 this gives id 0x12 and tag 0x34.
    long stateId = stateKey >>> 8;
    int stateTag = (int) (stateKey << 56 >>> 56);
    int[] flags = BasePresenter.flags();
    // Each null argument throws an IllegalArgumentException from failWithMessage, whose region
    // number (0, 1, 2) selects the text naming that argument.
    if (context == null) {
      failWithMessage(0);
    }

    if (presenter == null) {
      failWithMessage(1);
    }

    if (disposable == null) {
      failWithMessage(2);
    }

    // Any Throwable, including checked ones from the reflective calls, is rethrown unchanged
    // through sneakyThrow.
    try {
      JBPanel root = ComponentFactory.createPanel(new GridBagLayout());
      // A 1x1 grid makes the decorator's component fill this panel.
      setLayout(new GridLayout(1, 1));
      // The decorator wraps the root panel, waits 300 ms before showing its spinner, and follows
      // the lifetime of disposable.
      this.loadingDecorator = new LoadingDecorator(root, disposable, 300);
      // The message key comes from decodeString, whose table index depends on thisPresenterId, so
      // the id must match the table for a valid key.
      this.loadingDecorator.setLoadingText(Messages2.message(decodeString(-1725405480 - -12575, -1725405480 - -10966, (int) thisPresenterId)));
      this.add(this.loadingDecorator.getComponent());
      GroupLayout layout = new GroupLayout(root);
      root.setLayout(layout);
      // group1 holds the horizontal layout and group2 the vertical one.
      GroupLayout.SequentialGroup group1 = layout.createSequentialGroup();
      GroupLayout.SequentialGroup group2 = layout.createSequentialGroup();
      layout.setHorizontalGroup(group1);
      layout.setVerticalGroup(group2);
      JLabel serverLabel = new JLabel(Messages2.message(decodeString(-1725405480 - -12574, -1725405480 - -20471, (int) thisPresenterId)));
      this.serverField = new JBTextField(30);
      ComponentFactory.setupTextField(this.serverField);
      // Placeholder text shown only while the field is empty.
      this.serverField.getEmptyText().setText(Messages2.message(decodeString(-1725405480 - -12573, -1725405480 - -23399, (int) thisPresenterId)));
      serverLabel.setLabelFor(this.serverField);
      String text = Messages2.message(decodeString(-1725405480 - -12572, -1725405480 - -(char) -28398, (int) thisPresenterId));
      Object[] args = ReflectionLookup.packArgs(presenter);
      // Resolves a static method from an id and calls it with the presenter; an
      // InvocationTargetException is unwrapped so the callee's own exception surfaces.
      Method method = ReflectionLookup.resolveMethod(-1693472922344858592L, thisPresenterId);

      try {
        method.invoke((Object) null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Starts disabled; updateButtons enables it once serverValid is true and nothing is loading.
      this.activateButton = createActionButton(text, activateKey, () -> {
        presenter.refreshLicense();
      });
      this.activateButton.setEnabled(false);
      this.cancelButton = createCancelButton(cancelKey);
      this.retryButton = ComponentFactory.createButton(Messages2.message(decodeString(-1725405480 - -12571, -1725405480 - -7313, (int) thisPresenterId)));
      this.disableButton = ComponentFactory.createButton(Messages2.message(decodeString(-1725405480 - -12570, 1725405480 - (char) -31476, (int) thisPresenterId)));
      this.disableButton.setEnabled(false);
      this.closeButton = ComponentFactory.createCloseButton(closeKey);
      JComponent buttonBar = ComponentFactory.createRowLayout(rowKey, this.activateButton, this.cancelButton);
      JSeparator separator = new JSeparator(0);
      separator.setForeground(JBUI.CurrentTheme.LicenseDialog.LicenseServer.getSeparatorColor());
      JComponent disableBar = ComponentFactory.createRowLayout(rowKey, this.disableButton, this.retryButton, this.closeButton);
      // Horizontally, the label sits left of a leading-aligned column holding the field, the
      // button row, the separator and the second row, with a scaled 4 px gap between.
      group1.addComponent(serverLabel).addGap(JBUI.scale(4)).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.serverField).addComponent(buttonBar).addComponent(separator).addComponent(disableBar));
      // Vertically, label and field share a baseline, then the rows follow with scaled 8 px gaps;
      // -1, -1, -2 mean default minimum, default preferred and preferred maximum, so the rows
      // never stretch.
      group2.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(serverLabel, -1, -1, -2).addComponent(this.serverField, -1, -1, -2)).addGap(JBUI.scale(8)).addComponent(buttonBar, -1, -1, -2).addGap(JBUI.scale(8)).addComponent(separator, -1, -1, -2).addGap(JBUI.scale(8)).addComponent(disableBar, -1, -1, -2);
      // Axis 0 is horizontal, so the button row, separator and second row all get the same width.
      layout.linkSize(0, new Component[]{buttonBar, separator, disableBar});
      attachField(this.serverField);
      this.serverField.getDocument().addDocumentListener(new TextFieldListener(this));
      this.retryButton.addActionListener((event) -> {
        presenter.requestActivation(0x3179f7ed717dL ^ 0x1bc75f8dd1ccL);
      });
      this.disableButton.addActionListener((event) -> {
        // Only the disable button triggers performAction, which drives the spinner through
        // actionPending.
        this.performAction(0xba2752c7f94L ^ 0x63f36690ef7aL);
      });
      // A null node or a null value both become an empty string, so the validator and
      // setServerText always get a non-null text; validity is stored before updateButtons runs so
      // the buttons reflect the new text.
      presenter.subscribe(Controller.SERVER, serverKey, (Consumer<Node>) ((node) -> {
        int[] nodeFlags = BasePresenter.flags();
        String newServerText = "";
        if (nodeFlags != null) {
          return;
        }
        if (node != null) {
          String value = (String) node.getValue();
          if (nodeFlags != null) {
            return;
          }
          if (value != null) {
            newServerText = value;
          }
        }
        this.serverValid = this.serverValidator.isValid(newServerText);
        this.updateButtons();
        this.setServerText(newServerText);
      }));
      // A null node on either side of the pair counts as not loading when flags() is null;
      // refreshLoadingState then merges both flags with actionPending.
      presenter.subscribe(SettingKind.STATE, stateId, Controller.SERVER, (Consumer<Pair>) ((pair) -> {
        Node first = (Node) pair.first;
        int[] pairFlags = BasePresenter.flags();
        Node second = (Node) pair.second;
        boolean firstFlag;
        if (pairFlags == null) {
          firstFlag = first != null && first.isLoading();
        } else {
          firstFlag = first.isLoading();
        }

        this.firstStateFlag = firstFlag;
        boolean secondFlag;
        if (pairFlags == null) {
          secondFlag = second != null && second.isLoading();
        } else {
          secondFlag = second.isLoading();
        }

        this.secondStateFlag = secondFlag;
        this.refreshLoadingState();
      }), (byte) stateTag);
      if (flags != null) {
        AccountService.setArguments(new String[2]);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Sets actionPending and refreshes before submitting, so the spinner shows and the buttons lock
   * at once; the completion callback clears it whether the stage ends with a value or a throwable,
   * since it reads neither.
   */
  private void performAction(long a) {
    try {
      long disableKey = a ^ 0x45c01a97602eL;
      this.actionPending = true;
      this.refreshLoadingState();
      CompletionStage future = model.submitActivationCode(disableKey);
      Object[] args = ReflectionLookup.packArgs((BiConsumer<Void, Throwable>) (v, t) -> {
        this.actionPending = false;
        this.refreshLoadingState();
      });
      // The resolved method is invoked on the returned stage with the callback as its argument.
      Method method = ReflectionLookup.resolveMethod(-8010544570763605586L, a);

      try {
        method.invoke(future, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * With flags() null, the panel is loading if either STATE flag or actionPending is set; e.g.
   * false, false, true gives true, and if loading was false the field updates, updateButtons locks
   * the controls and startLoading runs.
   */
  private void refreshLoadingState() {
    int[] flags = BasePresenter.flags();
    boolean loadingState;
    if (flags != null) {
      loadingState = this.firstStateFlag;
    } else {
      loadingState = this.firstStateFlag || this.secondStateFlag || this.actionPending;
    }

    boolean current = this.loading;
    if (flags == null) {
      // Returns early when nothing changed, so the buttons and decorator are not touched on every
      // notification.
      if (current == loadingState) {
        return;
      }

      this.loading = loadingState;
      this.updateButtons();
      current = loadingState;
    }

    if (current) {
      this.loadingDecorator.startLoading(false);
      if (flags == null) {
        return;
      }
    }

    this.loadingDecorator.stopLoading();
  }

  /**
   * With flags() null, activate and disable need a valid server and no loading, while retry,
   * cancel, the field and close need only no loading; close is made visible on every call.
   */
  private void updateButtons() {
    int[] flags = BasePresenter.flags();
    this.activateButton.setEnabled(flags == null ? this.serverValid && !this.loading : this.serverValid);
    this.retryButton.setEnabled(flags == null ? !this.loading : this.loading);
    if (flags == null && this.cancelButton != null) {
      this.cancelButton.setEnabled(!this.loading);
    }

    this.serverField.setEnabled(flags == null ? !this.loading : this.loading);
    this.disableButton.setEnabled(flags == null ? this.serverValid && !this.loading : this.serverValid);
    this.closeButton.setEnabled(flags == null ? !this.loading : this.loading);
    this.closeButton.setVisible(true);
  }

  /**
   * The request key is split the same way as in the constructor: upper 56 bits as id, low byte as
   * tag.
   */
  void submitRequest(@NotNull String text, long a) {
    long requestKey = a ^ 0x7c402d6c6edaL;
    long requestId = requestKey >>> 8;
    int requestTag = (int) (requestKey << 56 >>> 56);
    int[] flags = BasePresenter.flags();
    if (text == null) {
      failWithMessage(3);
    }

    // Skips re-entrant calls and, with flags() null, text that setServerText is writing, so model
    // updates do not bounce back into the model.
    if (this.requestPending) {
      return;
    }

    if (flags == null && this.textUpdating) {
      return;
    }

    this.requestPending = true;

    // The finally block clears requestPending even if model.set throws, so later edits are not
    // ignored for good.
    try {
      model.set(Controller.SERVER, Request.of(text), requestId, (byte) requestTag);
    } finally {
      this.requestPending = false;
    }
  }

  /**
   * Mirrors submitRequest: skips while its own write is running or a request is in flight, and
   * always clears textUpdating afterwards.
   */
  private void setServerText(@NotNull String newText) {
    int[] flags = BasePresenter.flags();
    if (newText == null) {
      failWithMessage(4);
    }

    if (this.textUpdating) {
      return;
    }

    if (flags == null && this.requestPending) {
      return;
    }

    this.textUpdating = true;

    try {
      this.serverField.setText(newText);
    } finally {
      this.textUpdating = false;
    }
  }

  @Override
  void applyCards(long a) {
  }

  /**
   * Splits the key into a 56-bit id and a low-byte tag and passes both to model.reset.
   */
  void clearState(long a) {
    long stateKey = a ^ 0x31d1160e20cdL;
    model.reset(stateKey >>> 8, (byte) (int) (stateKey << 56 >>> 56));
  }

  /**
   * Never returns: it builds a message from the decoded template and throws it as an
   * IllegalArgumentException. Region 0 is the constructor's context, 1 presenter, 2 disposable, 3
   * submitRequest's text and 4 setServerText's text.
   */
  private static void failWithMessage(int region) {
    long a = 34675123822935L;
    int[] flags = BasePresenter.flags();
    String message = decodeString(1852805520 + (char) -12974, -1852805520 + -(char) -31454, (int) a);
    Object[] args = new Object[3];
    if (flags == null) {
      // Region 0 falls to the default text for args[0], and regions 0 to 2 share the default text
      // for args[2].
      switch (region) {
        case 1:
          args[0] = decodeString(1852805520 + (char) -12964, 1852805520 + 32569, (int) a);
          break;
        case 2:
          args[0] = decodeString(1852805520 + (char) -12963, -1852805520 + -(char) -26408, (int) a);
          break;
        case 3:
          args[0] = decodeString(1852805520 + (char) -12962, 1852805520 + 29992, (int) a);
          break;
        case 4:
          args[0] = decodeString(1852805520 + (char) -12961, 1852805520 + (char) -16061, (int) a);
          break;
        default:
          args[0] = decodeString(1852805520 + (char) -12973, -1852805520 + -(char) -19326, (int) a);
          break;
      }
    }

    args[1] = decodeString(1852805520 + (char) -12968, -1852805520 - 29429, (int) a);
    if (flags == null) {
      switch (region) {
        case 3:
          args[2] = decodeString(1852805520 + (char) -12966, 1852805520 + (char) -27982, (int) a);
          break;
        case 4:
          args[2] = decodeString(1852805520 + (char) -12965, 1852805520 + (char) -28664, (int) a);
          break;
        default:
          args[2] = decodeString(1852805520 + (char) -12967, -1852805520 + -(char) -31496, (int) a);
          break;
      }
    }

    String formatted = String.format(message, args);
    throw passThrough(new IllegalArgumentException(formatted));
  }

  /**
   * Returns its argument so failWithMessage can end with a throw statement.
   */
  private static IllegalArgumentException passThrough(IllegalArgumentException x) {
    return x;
  }

  private static String decodeString(int major, int minor, int varId) {
    // Only the low 16 bits of major ^ varId ^ 0x7fb3 are kept, and the result must be below 16 to
    // index the tables.
    int index = (major ^ varId ^ 0x7fb3) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();

      int key;
      // The first char's low byte picks one of 256 keys; the table is a permutation, and 255 is
      // covered by default.
      switch (chars[0] & 0xff) {
        case 0: key = 61; break;
        case 1: key = 7; break;
        case 2: key = 221; break;
        case 3: key = 216; break;
        case 4: key = 83; break;
        case 5: key = 189; break;
        case 6: key = 55; break;
        case 7: key = 253; break;
        case 8: key = 5; break;
        case 9: key = 62; break;
        case 10: key = 56; break;
        case 11: key = 16; break;
        case 12: key = 183; break;
        case 13: key = 157; break;
        case 14: key = 67; break;
        case 15: key = 190; break;
        case 16: key = 81; break;
        case 17: key = 220; break;
        case 18: key = 199; break;
        case 19: key = 186; break;
        case 20: key = 35; break;
        case 21: key = 115; break;
        case 22: key = 21; break;
        case 23: key = 185; break;
        case 24: key = 158; break;
        case 25: key = 75; break;
        case 26: key = 144; break;
        case 27: key = 240; break;
        case 28: key = 123; break;
        case 29: key = 184; break;
        case 30: key = 170; break;
        case 31: key = 254; break;
        case 32: key = 249; break;
        case 33: key = 116; break;
        case 34: key = 110; break;
        case 35: key = 13; break;
        case 36: key = 17; break;
        case 37: key = 198; break;
        case 38: key = 60; break;
        case 39: key = 241; break;
        case 40: key = 77; break;
        case 41: key = 208; break;
        case 42: key = 20; break;
        case 43: key = 76; break;
        case 44: key = 196; break;
        case 45: key = 136; break;
        case 46: key = 188; break;
        case 47: key = 53; break;
        case 48: key = 10; break;
        case 49: key = 242; break;
        case 50: key = 172; break;
        case 51: key = 207; break;
        case 52: key = 149; break;
        case 53: key = 108; break;
        case 54: key = 78; break;
        case 55: key = 179; break;
        case 56: key = 195; break;
        case 57: key = 132; break;
        case 58: key = 165; break;
        case 59: key = 100; break;
        case 60: key = 49; break;
        case 61: key = 97; break;
        case 62: key = 26; break;
        case 63: key = 129; break;
        case 64: key = 176; break;
        case 65: key = 94; break;
        case 66: key = 90; break;
        case 67: key = 114; break;
        case 68: key = 156; break;
        case 69: key = 250; break;
        case 70: key = 65; break;
        case 71: key = 92; break;
        case 72: key = 173; break;
        case 73: key = 154; break;
        case 74: key = 40; break;
        case 75: key = 23; break;
        case 76: key = 27; break;
        case 77: key = 119; break;
        case 78: key = 239; break;
        case 79: key = 152; break;
        case 80: key = 89; break;
        case 81: key = 34; break;
        case 82: key = 141; break;
        case 83: key = 80; break;
        case 84: key = 137; break;
        case 85: key = 222; break;
        case 86: key = 91; break;
        case 87: key = 180; break;
        case 88: key = 118; break;
        case 89: key = 63; break;
        case 90: key = 106; break;
        case 91: key = 32; break;
        case 92: key = 192; break;
        case 93: key = 238; break;
        case 94: key = 24; break;
        case 95: key = 161; break;
        case 96: key = 98; break;
        case 97: key = 245; break;
        case 98: key = 85; break;
        case 99: key = 96; break;
        case 100: key = 229; break;
        case 101: key = 191; break;
        case 102: key = 226; break;
        case 103: key = 168; break;
        case 104: key = 187; break;
        case 105: key = 133; break;
        case 106: key = 248; break;
        case 107: key = 228; break;
        case 108: key = 124; break;
        case 109: key = 38; break;
        case 110: key = 126; break;
        case 111: key = 109; break;
        case 112: key = 95; break;
        case 113: key = 74; break;
        case 114: key = 219; break;
        case 115: key = 244; break;
        case 116: key = 175; break;
        case 117: key = 174; break;
        case 118: key = 181; break;
        case 119: key = 166; break;
        case 120: key = 69; break;
        case 121: key = 71; break;
        case 122: key = 146; break;
        case 123: key = 104; break;
        case 124: key = 150; break;
        case 125: key = 72; break;
        case 126: key = 88; break;
        case 127: key = 251; break;
        case 128: key = 33; break;
        case 129: key = 43; break;
        case 130: key = 113; break;
        case 131: key = 6; break;
        case 132: key = 255; break;
        case 133: key = 58; break;
        case 134: key = 200; break;
        case 135: key = 50; break;
        case 136: key = 45; break;
        case 137: key = 122; break;
        case 138: key = 52; break;
        case 139: key = 102; break;
        case 140: key = 231; break;
        case 141: key = 11; break;
        case 142: key = 197; break;
        case 143: key = 14; break;
        case 144: key = 127; break;
        case 145: key = 194; break;
        case 146: key = 143; break;
        case 147: key = 252; break;
        case 148: key = 209; break;
        case 149: key = 164; break;
        case 150: key = 145; break;
        case 151: key = 79; break;
        case 152: key = 9; break;
        case 153: key = 213; break;
        case 154: key = 54; break;
        case 155: key = 235; break;
        case 156: key = 19; break;
        case 157: key = 160; break;
        case 158: key = 44; break;
        case 159: key = 201; break;
        case 160: key = 218; break;
        case 161: key = 247; break;
        case 162: key = 25; break;
        case 163: key = 212; break;
        case 164: key = 68; break;
        case 165: key = 47; break;
        case 166: key = 46; break;
        case 167: key = 31; break;
        case 168: key = 112; break;
        case 169: key = 66; break;
        case 170: key = 237; break;
        case 171: key = 2; break;
        case 172: key = 206; break;
        case 173: key = 224; break;
        case 174: key = 128; break;
        case 175: key = 230; break;
        case 176: key = 87; break;
        case 177: key = 36; break;
        case 178: key = 8; break;
        case 179: key = 12; break;
        case 180: key = 163; break;
        case 181: key = 159; break;
        case 182: key = 135; break;
        case 183: key = 151; break;
        case 184: key = 225; break;
        case 185: key = 64; break;
        case 186: key = 1; break;
        case 187: key = 169; break;
        case 188: key = 29; break;
        case 189: key = 125; break;
        case 190: key = 86; break;
        case 191: key = 205; break;
        case 192: key = 182; break;
        case 193: key = 155; break;
        case 194: key = 37; break;
        case 195: key = 57; break;
        case 196: key = 193; break;
        case 197: key = 131; break;
        case 198: key = 4; break;
        case 199: key = 234; break;
        case 200: key = 211; break;
        case 201: key = 70; break;
        case 202: key = 243; break;
        case 203: key = 22; break;
        case 204: key = 202; break;
        case 205: key = 215; break;
        case 206: key = 162; break;
        case 207: key = 233; break;
        case 208: key = 120; break;
        case 209: key = 232; break;
        case 210: key = 134; break;
        case 211: key = 28; break;
        case 212: key = 82; break;
        case 213: key = 148; break;
        case 214: key = 138; break;
        case 215: key = 210; break;
        case 216: key = 171; break;
        case 217: key = 18; break;
        case 218: key = 59; break;
        case 219: key = 246; break;
        case 220: key = 139; break;
        case 221: key = 214; break;
        case 222: key = 203; break;
        case 223: key = 41; break;
        case 224: key = 142; break;
        case 225: key = 121; break;
        case 226: key = 147; break;
        case 227: key = 217; break;
        case 228: key = 178; break;
        case 229: key = 15; break;
        case 230: key = 39; break;
        case 231: key = 101; break;
        case 232: key = 30; break;
        case 233: key = 117; break;
        case 234: key = 73; break;
        case 235: key = 107; break;
        case 236: key = 0; break;
        case 237: key = 42; break;
        case 238: key = 153; break;
        case 239: key = 84; break;
        case 240: key = 103; break;
        case 241: key = 111; break;
        case 242: key = 105; break;
        case 243: key = 48; break;
        case 244: key = 204; break;
        case 245: key = 167; break;
        case 246: key = 3; break;
        case 247: key = 93; break;
        case 248: key = 227; break;
        case 249: key = 177; break;
        case 250: key = 223; break;
        case 251: key = 99; break;
        case 252: key = 140; break;
        case 253: key = 130; break;
        case 254: key = 236; break;
        default: key = 51; break;
      }

      // The low byte and the second byte of minor ^ varId, each minus the key and wrapped into
      // 0..255, seed two running XOR values; for a low byte of 10 and key 61, 10 - 61 = -51
      // becomes 205.
      int mix = minor ^ varId;
      int xorPos = (mix & 0xff) - key;
      if (xorPos < 0) {
        xorPos += 256;
      }

      int xorNeg = ((mix & 0xffff) >>> 8) - key;
      if (xorNeg < 0) {
        xorNeg += 256;
      }

      // Even and odd positions use separate running values; after each char its value is rotated
      // right by 3 bits within a byte and XORed with the decoded char, e.g. 205 rotates to 185, so
      // each char feeds the next one of the same parity.
      for (int i = 0; i < chars.length; ++i) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ xorPos);
          xorPos = ((xorPos >>> 3 | xorPos << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ xorNeg);
          xorNeg = ((xorNeg >>> 3 | xorNeg << 5) ^ chars[i]) & 0xff;
        }
      }

      // Interned and cached, so each index is decoded at most once and repeat calls return the
      // same instance.
      decodedStrings[index] = new String(chars).intern();
    }

    return decodedStrings[index];
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Erasure turns the cast to T into a no-op, so the original throwable propagates; the
    // RuntimeException return type is never produced and only lets callers write throw
    // sneakyThrow(...) to end a branch.
    throw (T) thrown;
  }
}
