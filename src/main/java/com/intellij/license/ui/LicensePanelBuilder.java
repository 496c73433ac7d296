/*
 * Builds the Swing widget for a single license entry: a header row (a radio button or plain label
 * with the formatted license title, plus a tag icon label) above a body of detail labels and,
 * optionally, a separator and an HTML message pane. The fluent setters record options in instance
 * fields, and buildLayout reads them when it runs, asking the LicenseMode for every text it shows.
 * createPanel packs its two key arguments into one long and hands it to buildLayout, which XORs it
 * with fixed constants to get a separate key for each text-provider call and for the HTML pane.
 * The pane's style rules and attribute names come from decryptString, which decodes entries of a
 * static table (filled by the static initializer) on first use and caches them.
 */
package com.intellij.license.ui;

import com.app.plugin.core.PluginId;
import com.I.H.H.notify.LicenseMode;
import com.I.H.H.resolve.EncodedLicense;
import com.intellij.ide.ui.laf.darcula.ui.DarculaRadioButtonUI;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.HtmlBuilder;
import com.intellij.openapi.util.text.HtmlChunk;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.ColorUtil;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.dsl.builder.components.DslLabel;
import com.intellij.ui.dsl.builder.components.DslLabelType;
import com.intellij.util.ui.HTMLEditorKitBuilder;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;

import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.plaf.ButtonUI;
import javax.swing.text.html.HTMLEditorKit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The class is responsible for creating the single license widget
 */
class LicensePanelBuilder {

  /**
   * Supplies every text the widget shows; set once in the constructor and never replaced.
   */
  @NotNull
  private final LicenseMode textProvider;
  /**
   * When null, the header keeps its component's default font; only the header uses this font,
   * since body labels always get JBFont.medium().
   */
  @Nullable
  private Font font;
  /**
   * Vertical gap in unscaled pixels between the header row and the body: 4 by default, 16 after
   * setLargeGap, passed through JBUI.scale when the layout is built.
   */
  private int gap = 4;
  /**
   * Source of the header title; when null the title is the empty string and no action message is
   * requested, even if showLink is set.
   */
  @Nullable
  private PluginId license;
  /**
   * When true the header is a radio button and the body is indented to line up with its text;
   * otherwise the header is a JLabel and the body has no indent.
   */
  private boolean useRadioButton = false;
  /**
   * Off by default; describeAction is called only when this is set and license is non-null.
   */
  private boolean showLink;
  /**
   * Table of 26 packed entries filled by the static initializer; decryptString turns an entry into
   * readable text only when first asked for it.
   */
  private static final String[] secretStrings;
  /**
   * One cache slot per table entry; a null slot means that entry has not been decoded yet.
   */
  private static final String[] cacheTagsForStrings;

  // Decodes the packed string table that decryptString reads from
  static {
    // Room for 26 chunks; if the two sources together yield more chunks, the store throws
    // ArrayIndexOutOfBoundsException.
    String[] decoded = new String[26];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    // Length of the first chunk only; each later length is read from the char that follows the
    // previous chunk.
    char chunkLength = '\u0015';
    // Starts at -1 because the loop increments before reading, so the first chunk starts at index
    // 0 and each later chunk starts one past its length char.
    int offset = -1;
    // Key for the first source; it is combined with a position-dependent mask for every char, and
    // the second source switches it to 57.
    int xorKey = 20;
    boolean lastPart = false;
    while (true) {
      offset++;
      // Copies exactly chunkLength chars, so the data must hold that many chars after offset.
      char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask repeats every 7 positions within a chunk, so positions 0 and 7 both use 106,
        // and positions 3 and 6 both use 71.
        switch (index % 7) {
          case 0:
            mask = 106;
            break;
          case 1:
            mask = 79;
            break;
          case 2:
            mask = 60;
            break;
          case 3:
            mask = 71;
            break;
          case 4:
            mask = 110;
            break;
          case 5:
            mask = 90;
            break;
          default:
            mask = 71;
            break;
        }
        // Example: at position 1 with xorKey 20 the char is XORed with 20 ^ 79 = 91.
        chars[index] = (char)(chars[index] ^ (xorKey ^ mask));
        index++;
      } while (index < chars.length);

      // Interned so that equal entries share one String instance.
      decoded[count++] = new String(chars).intern();
      // offset now points at the next chunk's length char; if one remains, it is read and the loop
      // continues, where offset++ steps past it.
      if ((offset += chunkLength) < dataLength) {
        chunkLength = data.charAt(offset);
        continue;
      }

      // Stops once the second source is used up; after the first source, control falls through to
      // the switch below.
      if (lastPart) {
        break;
      }

      // Switches to the second source with its own first-chunk length of 19 and key 57, then keeps
      // filling the same array after the entries already stored.
      data = "";
      dataLength = data.length();
      chunkLength = '\u0013';
      offset = -1;
      xorKey = 57;
      lastPart = true;
    }

    // Both arrays have 26 slots, so any index decryptString computes must lie in 0..25.
    secretStrings = decoded;
    cacheTagsForStrings = new String[26];
  }

  /**
   * Creates a license panel builder,
   * where {@link LicenseMode} is responsible for constructing license-specific UI
   */
  LicensePanelBuilder(@NotNull LicenseMode textProvider) {
    this.textProvider = textProvider;
  }

  /**
   * The license id which the widget is built for.
   * The license can be null; in this case the header text will be blank.
   */
  LicensePanelBuilder setLicense(@Nullable PluginId license) {
    // Read again on every build, so it can be changed between builds made by the same builder.
    this.license = license;
    return this;
  }

  /**
   * Specifies the font for the widget.
   */
  LicensePanelBuilder setFont(@NotNull Font font) {
    this.font = font;
    return this;
  }

  /**
   * Uses a larger gap between the header and the body
   */
  LicensePanelBuilder setLargeGap() {
    // 16 replaces the default of 4; no setter restores the smaller gap.
    gap = 16;
    return this;
  }

  /**
   * Shows a radio button in the header
   */
  @NotNull
  LicensePanelBuilder enableRadioButton() {
    useRadioButton = true;
    return this;
  }

  /**
   * Shows the license message below the details
   */
  @NotNull
  LicensePanelBuilder enableLink() {
    showLink = true;
    return this;
  }

  /**
   * Builds the panel
   */
  @NotNull
  JComponent createPanel(@NotNull long key, byte keyByte, @NotNull EncodedLicense item) {
    // Shifts key up by 8 bits and puts the low byte of keyByte, read unsigned, into the lowest 8
    // bits, then XORs a fixed constant; the top 8 bits of key are lost in the shift. The shift
    // pair zero-extends the byte: keyByte -1 gives 255 rather than a sign-extended value that
    // would set every bit. buildLayout expects this packed form.
    long layoutKey = (key << 8 | (long)keyByte << 56 >>> 56) ^ 0x6d0ec601b2aeL;
    JBPanel panel = ComponentFactory.createFlowPanel();
    GroupLayout layout = new GroupLayout(panel);
    panel.setLayout(layout);
    // One leading-aligned parallel group horizontally and one sequential group vertically, so the
    // entry's components stack top to bottom and share a left edge.
    GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
    GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
    layout.setHorizontalGroup(horizontalGroup);
    layout.setVerticalGroup(verticalGroup);
    // The radio button that buildLayout returns is not used here.
    buildLayout(layoutKey, item, layout, horizontalGroup, verticalGroup);
    return panel;
  }

  /**
   * Builds the layout for a single license entry and returns its radio button, if any.
   */
  @Nullable
  JRadioButton buildLayout(@NotNull long key, @NotNull EncodedLicense item, @NotNull GroupLayout layout,
                           @NotNull GroupLayout.ParallelGroup horizontalGroup, @NotNull GroupLayout.SequentialGroup verticalGroup) {
    // Each derived key is the packed key XORed with its own fixed constant, giving every
    // LicenseMode call and the HTML pane a separate value from one input.
    long vendorKey = key ^ 0x5b727c63af88L;
    long textKeyPacked = key ^ 0x74458e2c84c6L;
    // Reverses createPanel's packing: the high bits go back as a long, and the low byte, read as
    // 0..255, goes back as the separate byte argument; the (byte) cast below turns 255 back into
    // -1.
    long textKey = textKeyPacked >>> 8;
    int textKeyByte = (int)(textKeyPacked << 56 >>> 56);
    long detailsKey = key ^ 0x38b122a4f2beL;
    long dateKey = key ^ 0x435affba48daL;
    long messageKey = key ^ 0x72967a05b5bL;
    long paneKey = key ^ 0x70238c9e933fL;
    // Computed even when no radio button is used, because the plain label shows the same title;
    // with a null license it is empty.
    String title = this.license == null ? "" : this.textProvider.format(this.license);
    JRadioButton radioButton = null;
    if (this.useRadioButton) {
      radioButton = ComponentFactory.createRadioButton(title);
    }

    // The header is whichever of the two components exists, so the font and the layout treat both
    // the same way.
    JComponent header = radioButton != null ? radioButton : new JLabel(title);
    if (this.font != null) {
      header.setFont(this.font);
    }

    // The icon label is added to the layout even when formatLabel returns null and the label stays
    // empty, so the header row always has the same two components.
    JLabel iconLabel = new JLabel();
    String vendor = this.textProvider.formatLabel(item, vendorKey);
    if (vendor != null) {
      iconLabel.setIcon(ComponentFactory.createTagIcon(vendor));
    }

    // The license text is the only body line that is always present; it goes to createLabel with
    // no null check.
    String licenseText = this.textProvider.formatWithPrefix(textKey, (byte)textKeyByte, item);
    JComponent licenseLabel = createLabel(licenseText);
    String details = this.textProvider.formatDate(detailsKey, item);
    JComponent detailsLabel = null;
    if (details != null) {
      detailsLabel = createLabel(details);
    }

    // Only the date label takes the license-id color; the other labels keep the details color that
    // createLabel sets.
    String date = this.textProvider.formatValue(item, dateKey);
    JComponent dateLabel = null;
    if (date != null) {
      dateLabel = createLabel(date);
      dateLabel.setForeground(JBUI.CurrentTheme.LicenseDialog.LicenseList.getLicenseIdColor());
    }

    String licenseId = this.textProvider.getLabel(item);
    JComponent licenseIdLabel = null;
    if (licenseId != null) {
      licenseIdLabel = createLabel(licenseId);
    }

    JSeparator separator = null;
    JComponent messagePane = null;
    String message = null;
    // The message is requested only when links are enabled and a license is set; if the result is
    // null, neither the separator nor the pane is created.
    if (this.showLink && this.license != null) {
      message = this.textProvider.describeAction(messageKey, item, this.license);
    }

    if (message != null) {
      separator = LicensePanel.createSeparator(true);
      messagePane = createHtmlPane(paneKey, message);
    }

    // Without a radio button there is no indent.
    int textOffset = radioButton == null ? 0 : getRadioTextOffset(radioButton);
    // Horizontal body: a leading-aligned column of the license text, the details row, the id label
    // and the optional message block.
    GroupLayout.ParallelGroup bodyGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
    bodyGroup.addComponent(licenseLabel);
    GroupLayout.SequentialGroup detailsRow = layout.createSequentialGroup();
    if (detailsLabel != null) {
      // The 12-pixel scaled gap is added only after a details label, so a date shown alone starts
      // at the left edge.
      detailsRow.addComponent(detailsLabel).addGap(JBUI.scale(12));
    }

    if (dateLabel != null) {
      detailsRow.addComponent(dateLabel);
    }

    // The details row is added even when it is empty; an empty sequential group takes no space.
    bodyGroup.addGroup(detailsRow);
    if (licenseIdLabel != null) {
      bodyGroup.addComponent(licenseIdLabel);
    }

    if (message != null) {
      // The separator gets minimum and preferred widths of 0 and a maximum of Integer.MAX_VALUE,
      // so it stretches to the body's width instead of using its own size.
      bodyGroup.addGap(JBUI.scale(16)).addComponent(separator, 0, 0, 2147483647).addGap(JBUI.scale(16)).addComponent(messagePane);
    }

    // The body is indented to line up with the radio button's text
    horizontalGroup.addGroup(layout.createSequentialGroup().addComponent(header).addGap(JBUI.scale(8)).addComponent(iconLabel))
      .addGroup(textOffset != 0 ? layout.createSequentialGroup().addGap(JBUI.scale(textOffset)).addGroup(bodyGroup) : bodyGroup);
    // The vertical body mirrors the horizontal one, because GroupLayout requires every component
    // to appear in both the horizontal and the vertical groups; each component added above is
    // added again here.
    GroupLayout.SequentialGroup bodyRows = layout.createSequentialGroup();
    bodyRows.addComponent(licenseLabel);
    // Details and date share one row and line up on their text baselines.
    GroupLayout.ParallelGroup detailsBaseline = layout.createParallelGroup(GroupLayout.Alignment.BASELINE);
    if (detailsLabel != null) {
      detailsBaseline.addComponent(detailsLabel);
    }

    if (dateLabel != null) {
      detailsBaseline.addComponent(dateLabel);
    }

    bodyRows.addGroup(detailsBaseline);
    if (licenseIdLabel != null) {
      bodyRows.addComponent(licenseIdLabel);
    }

    if (message != null) {
      // Vertically the separator is at most 1 scaled pixel high, with 16 scaled pixels above and
      // below it before the message pane.
      bodyRows.addGap(JBUI.scale(16)).addComponent(separator, 0, 0, JBUI.scale(1)).addGap(JBUI.scale(16)).addComponent(messagePane);
    }

    // Header and icon are centered on each other in one row, followed by the configured gap (4 or
    // 16, scaled) and then the body rows, all appended after anything already in verticalGroup.
    verticalGroup.addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(header).addComponent(iconLabel)).addGap(JBUI.scale(this.gap)).addGroup(bodyRows);
    // Null when the radio button is disabled.
    return radioButton;
  }

  // Horizontal position of the radio button's text
  private static int getRadioTextOffset(@NotNull JRadioButton button) {
    // Fallback for any UI other than DarculaRadioButtonUI; with that UI, the x of its text
    // rectangle is used instead.
    int offset = 28;
    ButtonUI ui = button.getUI();
    if (ui instanceof DarculaRadioButtonUI) {
      offset = ((DarculaRadioButtonUI)ui).getTextRect(button).x;
    }

    return offset;
  }

  /**
   * Makes a body label in the medium font and the details color; buildLayout overrides the color
   * for the date label only.
   */
  @NotNull
  private static JComponent createLabel(@NlsSafe @NotNull String text) {
    JLabel label = new JLabel(text);
    label.setFont(JBFont.medium());
    label.setForeground(JBUI.CurrentTheme.LicenseDialog.LicenseList.getLicenseDetailsColor());
    return label;
  }

  /**
   * Builds an HTML label whose links open through BrowserHyperlinkListener; key only chooses which
   * table entries decryptString returns and does not affect the message content.
   */
  @NotNull
  private static JComponent createHtmlPane(@NlsSafe long key, @NlsSafe String html) {
    HTMLEditorKit kit = (new HTMLEditorKitBuilder()).build();
    // The four decryptString calls use consecutive ids with the same key, so each selects its own
    // table entry, and the truncated (int)key must keep every computed index within 0..25; these
    // first two results become style-sheet rules before the kit is installed.
    kit.getStyleSheet().addRule(decryptString(774754770 - 8962, -774754770 - -6829, (int)key));
    kit.getStyleSheet().addRule(decryptString(774754770 - 8961, 774754770 + 4357, (int)key));
    DslLabel pane = new DslLabel(DslLabelType.LABEL);
    pane.setFont(JBFont.medium());
    pane.setEditorKit(kit);
    pane.addHyperlinkListener(BrowserHyperlinkListener.INSTANCE);
    // The raw message is wrapped in a div with an attribute, named by a table entry, set to the
    // details color in hex, so the text matches the color of the other body labels.
    HtmlChunk.Element element = HtmlChunk.raw(html).wrapWith(HtmlChunk.div()).attr(decryptString(774754770 - 8960, 774754770 - 11170, (int)key), ColorUtil.toHex(JBUI.CurrentTheme.LicenseDialog.LicenseList.getLicenseDetailsColor()));
    HtmlBuilder builder = new HtmlBuilder();
    builder.append(element);
    // HtmlBuilder turns the single wrapped element into the pane's text.
    pane.setText(builder.toString());
    // A client property, keyed by a table entry, stores the pane's text with HTML removed and
    // replaced by spaces; the text is read back from getText after the kit has processed it.
    pane.putClientProperty(decryptString(774754770 - 8959, -774754770 - 6035, (int)key), StringUtil.stripHtml(pane.getText(), " "));
    return pane;
  }

  // Decodes one entry of the string table on first use and caches it
  private static String decryptString(int id, int seed, int key) {
    // The index is id ^ key ^ 0xfffffdc8 kept to 16 bits, and it must land in 0..25. Example: with
    // key 0, an id whose low 16 bits are 0xfdc8 gives index 0, and 0xfdc9 gives index 1.
    int index = (id ^ key ^ 0xfffffdc8) & 0xffff;
    // Each index is decoded at most once; later calls return the cached string.
    if (cacheTagsForStrings[index] == null) {
      char[] chars = secretStrings[index].toCharArray();
      int shift;
      // The low byte of the first char picks a shift from a fixed table of cases 0 to 254; a byte
      // of 255 falls to the default shift of 0.
      switch (chars[0] & 0xff) {
        case 0:
          shift = 36;
          break;
        case 1:
          shift = 24;
          break;
        case 2:
          shift = 156;
          break;
        case 3:
          shift = 242;
          break;
        case 4:
          shift = 87;
          break;
        case 5:
          shift = 106;
          break;
        case 6:
          shift = 243;
          break;
        case 7:
          shift = 27;
          break;
        case 8:
          shift = 40;
          break;
        case 9:
          shift = 68;
          break;
        case 10:
          shift = 70;
          break;
        case 11:
          shift = 84;
          break;
        case 12:
          shift = 37;
          break;
        case 13:
          shift = 89;
          break;
        case 14:
          shift = 118;
          break;
        case 15:
          shift = 231;
          break;
        case 16:
          shift = 197;
          break;
        case 17:
          shift = 238;
          break;
        case 18:
          shift = 165;
          break;
        case 19:
          shift = 60;
          break;
        case 20:
          shift = 141;
          break;
        case 21:
          shift = 108;
          break;
        case 22:
          shift = 226;
          break;
        case 23:
          shift = 133;
          break;
        case 24:
          shift = 30;
          break;
        case 25:
          shift = 235;
          break;
        case 26:
          shift = 168;
          break;
        case 27:
          shift = 198;
          break;
        case 28:
          shift = 16;
          break;
        case 29:
          shift = 215;
          break;
        case 30:
          shift = 147;
          break;
        case 31:
          shift = 55;
          break;
        case 32:
          shift = 251;
          break;
        case 33:
          shift = 8;
          break;
        case 34:
          shift = 12;
          break;
        case 35:
          shift = 47;
          break;
        case 36:
          shift = 157;
          break;
        case 37:
          shift = 131;
          break;
        case 38:
          shift = 61;
          break;
        case 39:
          shift = 127;
          break;
        case 40:
          shift = 121;
          break;
        case 41:
          shift = 224;
          break;
        case 42:
          shift = 126;
          break;
        case 43:
          shift = 85;
          break;
        case 44:
          shift = 172;
          break;
        case 45:
          shift = 145;
          break;
        case 46:
          shift = 76;
          break;
        case 47:
          shift = 83;
          break;
        case 48:
          shift = 241;
          break;
        case 49:
          shift = 107;
          break;
        case 50:
          shift = 188;
          break;
        case 51:
          shift = 25;
          break;
        case 52:
          shift = 94;
          break;
        case 53:
          shift = 110;
          break;
        case 54:
          shift = 159;
          break;
        case 55:
          shift = 38;
          break;
        case 56:
          shift = 74;
          break;
        case 57:
          shift = 72;
          break;
        case 58:
          shift = 82;
          break;
        case 59:
          shift = 222;
          break;
        case 60:
          shift = 116;
          break;
        case 61:
          shift = 123;
          break;
        case 62:
          shift = 138;
          break;
        case 63:
          shift = 22;
          break;
        case 64:
          shift = 221;
          break;
        case 65:
          shift = 201;
          break;
        case 66:
          shift = 194;
          break;
        case 67:
          shift = 29;
          break;
        case 68:
          shift = 248;
          break;
        case 69:
          shift = 160;
          break;
        case 70:
          shift = 228;
          break;
        case 71:
          shift = 128;
          break;
        case 72:
          shift = 104;
          break;
        case 73:
          shift = 130;
          break;
        case 74:
          shift = 193;
          break;
        case 75:
          shift = 217;
          break;
        case 76:
          shift = 51;
          break;
        case 77:
          shift = 236;
          break;
        case 78:
          shift = 32;
          break;
        case 79:
          shift = 143;
          break;
        case 80:
          shift = 1;
          break;
        case 81:
          shift = 140;
          break;
        case 82:
          shift = 113;
          break;
        case 83:
          shift = 58;
          break;
        case 84:
          shift = 56;
          break;
        case 85:
          shift = 103;
          break;
        case 86:
          shift = 186;
          break;
        case 87:
          shift = 48;
          break;
        case 88:
          shift = 39;
          break;
        case 89:
          shift = 81;
          break;
        case 90:
          shift = 50;
          break;
        case 91:
          shift = 207;
          break;
        case 92:
          shift = 203;
          break;
        case 93:
          shift = 229;
          break;
        case 94:
          shift = 253;
          break;
        case 95:
          shift = 189;
          break;
        case 96:
          shift = 101;
          break;
        case 97:
          shift = 181;
          break;
        case 98:
          shift = 204;
          break;
        case 99:
          shift = 2;
          break;
        case 100:
          shift = 169;
          break;
        case 101:
          shift = 151;
          break;
        case 102:
          shift = 23;
          break;
        case 103:
          shift = 73;
          break;
        case 104:
          shift = 139;
          break;
        case 105:
          shift = 244;
          break;
        case 106:
          shift = 135;
          break;
        case 107:
          shift = 205;
          break;
        case 108:
          shift = 190;
          break;
        case 109:
          shift = 250;
          break;
        case 110:
          shift = 175;
          break;
        case 111:
          shift = 53;
          break;
        case 112:
          shift = 100;
          break;
        case 113:
          shift = 152;
          break;
        case 114:
          shift = 105;
          break;
        case 115:
          shift = 174;
          break;
        case 116:
          shift = 78;
          break;
        case 117:
          shift = 54;
          break;
        case 118:
          shift = 173;
          break;
        case 119:
          shift = 211;
          break;
        case 120:
          shift = 124;
          break;
        case 121:
          shift = 183;
          break;
        case 122:
          shift = 148;
          break;
        case 123:
          shift = 170;
          break;
        case 124:
          shift = 102;
          break;
        case 125:
          shift = 97;
          break;
        case 126:
          shift = 33;
          break;
        case 127:
          shift = 178;
          break;
        case 128:
          shift = 240;
          break;
        case 129:
          shift = 223;
          break;
        case 130:
          shift = 161;
          break;
        case 131:
          shift = 144;
          break;
        case 132:
          shift = 254;
          break;
        case 133:
          shift = 34;
          break;
        case 134:
          shift = 80;
          break;
        case 135:
          shift = 255;
          break;
        case 136:
          shift = 176;
          break;
        case 137:
          shift = 132;
          break;
        case 138:
          shift = 209;
          break;
        case 139:
          shift = 185;
          break;
        case 140:
          shift = 95;
          break;
        case 141:
          shift = 64;
          break;
        case 142:
          shift = 59;
          break;
        case 143:
          shift = 86;
          break;
        case 144:
          shift = 18;
          break;
        case 145:
          shift = 9;
          break;
        case 146:
          shift = 91;
          break;
        case 147:
          shift = 17;
          break;
        case 148:
          shift = 122;
          break;
        case 149:
          shift = 184;
          break;
        case 150:
          shift = 96;
          break;
        case 151:
          shift = 77;
          break;
        case 152:
          shift = 11;
          break;
        case 153:
          shift = 35;
          break;
        case 154:
          shift = 249;
          break;
        case 155:
          shift = 109;
          break;
        case 156:
          shift = 14;
          break;
        case 157:
          shift = 5;
          break;
        case 158:
          shift = 191;
          break;
        case 159:
          shift = 247;
          break;
        case 160:
          shift = 237;
          break;
        case 161:
          shift = 117;
          break;
        case 162:
          shift = 125;
          break;
        case 163:
          shift = 180;
          break;
        case 164:
          shift = 182;
          break;
        case 165:
          shift = 57;
          break;
        case 166:
          shift = 136;
          break;
        case 167:
          shift = 6;
          break;
        case 168:
          shift = 208;
          break;
        case 169:
          shift = 90;
          break;
        case 170:
          shift = 45;
          break;
        case 171:
          shift = 119;
          break;
        case 172:
          shift = 120;
          break;
        case 173:
          shift = 7;
          break;
        case 174:
          shift = 171;
          break;
        case 175:
          shift = 52;
          break;
        case 176:
          shift = 93;
          break;
        case 177:
          shift = 219;
          break;
        case 178:
          shift = 41;
          break;
        case 179:
          shift = 79;
          break;
        case 180:
          shift = 218;
          break;
        case 181:
          shift = 4;
          break;
        case 182:
          shift = 202;
          break;
        case 183:
          shift = 112;
          break;
        case 184:
          shift = 134;
          break;
        case 185:
          shift = 42;
          break;
        case 186:
          shift = 111;
          break;
        case 187:
          shift = 13;
          break;
        case 188:
          shift = 214;
          break;
        case 189:
          shift = 233;
          break;
        case 190:
          shift = 10;
          break;
        case 191:
          shift = 31;
          break;
        case 192:
          shift = 206;
          break;
        case 193:
          shift = 129;
          break;
        case 194:
          shift = 239;
          break;
        case 195:
          shift = 210;
          break;
        case 196:
          shift = 192;
          break;
        case 197:
          shift = 150;
          break;
        case 198:
          shift = 26;
          break;
        case 199:
          shift = 21;
          break;
        case 200:
          shift = 98;
          break;
        case 201:
          shift = 20;
          break;
        case 202:
          shift = 149;
          break;
        case 203:
          shift = 49;
          break;
        case 204:
          shift = 213;
          break;
        case 205:
          shift = 154;
          break;
        case 206:
          shift = 99;
          break;
        case 207:
          shift = 44;
          break;
        case 208:
          shift = 3;
          break;
        case 209:
          shift = 71;
          break;
        case 210:
          shift = 63;
          break;
        case 211:
          shift = 195;
          break;
        case 212:
          shift = 88;
          break;
        case 213:
          shift = 162;
          break;
        case 214:
          shift = 246;
          break;
        case 215:
          shift = 28;
          break;
        case 216:
          shift = 212;
          break;
        case 217:
          shift = 234;
          break;
        case 218:
          shift = 227;
          break;
        case 219:
          shift = 142;
          break;
        case 220:
          shift = 225;
          break;
        case 221:
          shift = 163;
          break;
        case 222:
          shift = 216;
          break;
        case 223:
          shift = 146;
          break;
        case 224:
          shift = 166;
          break;
        case 225:
          shift = 65;
          break;
        case 226:
          shift = 19;
          break;
        case 227:
          shift = 230;
          break;
        case 228:
          shift = 15;
          break;
        case 229:
          shift = 167;
          break;
        case 230:
          shift = 187;
          break;
        case 231:
          shift = 179;
          break;
        case 232:
          shift = 75;
          break;
        case 233:
          shift = 66;
          break;
        case 234:
          shift = 252;
          break;
        case 235:
          shift = 158;
          break;
        case 236:
          shift = 114;
          break;
        case 237:
          shift = 164;
          break;
        case 238:
          shift = 153;
          break;
        case 239:
          shift = 200;
          break;
        case 240:
          shift = 199;
          break;
        case 241:
          shift = 43;
          break;
        case 242:
          shift = 92;
          break;
        case 243:
          shift = 67;
          break;
        case 244:
          shift = 155;
          break;
        case 245:
          shift = 196;
          break;
        case 246:
          shift = 69;
          break;
        case 247:
          shift = 115;
          break;
        case 248:
          shift = 62;
          break;
        case 249:
          shift = 232;
          break;
        case 250:
          shift = 46;
          break;
        case 251:
          shift = 177;
          break;
        case 252:
          shift = 137;
          break;
        case 253:
          shift = 245;
          break;
        case 254:
          shift = 220;
          break;
        default:
          shift = 0;
          break;
      }

      // seed ^ key supplies two starting keys: the low byte for even positions and the second byte
      // for odd positions, each reduced by shift modulo 256.
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - shift;
      // Example: a low byte of 10 with a shift of 36 gives -26, which wraps to 230.
      if (evenKey < 0) {
        evenKey += 256;
      }

      // (mixed & 0xffff) >>> 8 keeps bits 8 to 15, giving a value in 0..255.
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }

      // Even and odd positions each use their own rolling key.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char)(chars[i] ^ evenKey);
          // After each char, the key is rotated right by 3 within 8 bits and XORed with the output
          // char, so each char depends on every earlier char of the same parity. Example: a key of
          // 1 rotates to 32 before that XOR.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char)(chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }

      // Stored interned, so repeat calls return the same instance.
      cacheTagsForStrings[index] = new String(chars).intern();
    }

    return cacheTagsForStrings[index];
  }
}
