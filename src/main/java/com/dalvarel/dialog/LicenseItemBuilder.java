package com.dalvarel.dialog;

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
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.plaf.ButtonUI;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.app.common.model.License2;
import com.app.plugin.core.LicenseContext;
import com.d.X.C.license.LicenseTexts;

/**
 * Builder for a single license row.
 * <p>
 * Panel contains the name (optionally as a radio button) with a badge icon, followed by
 * the author, a row with year and url, and the copyright.
 * <p>
 * Optionally includes an additional info section with a separator and html text
 * (only when details are enabled and a source is set).
 */
class LicenseItemBuilder {
    /**
     * Supplies every string shown in the row; set once in the constructor and used by each
     * layoutRows call.
     */
    @NotNull
    private final LicenseTexts texts;
    /**
     * Applied only to the name component, and only when non-null; the detail labels always use
     * JBFont.medium() from createLabel.
     */
    @Nullable
    private Font font;
    /**
     * Vertical gap in unscaled pixels between the name line and the detail lines; 4 by default, 16
     * after setLargeGap, passed through JBUI.scale at layout time.
     */
    private int gap = 4;
    /**
     * When null, the name is the empty string and no notice is fetched, even if details are
     * enabled.
     */
    @Nullable
    private LicenseContext source;
    /**
     * When true, the name is built as a radio button, and layoutRows returns it so the caller can
     * group or select it.
     */
    private boolean radioEnabled = false;
    /**
     * The notice section is added only when this is true and a source is set and getNotice returns
     * non-null.
     */
    private boolean detailsEnabled = false;

    LicenseItemBuilder(@NotNull LicenseTexts texts) {
        this.texts = texts;
    }

    /**
     * Only stored here; the value is read when rows are laid out, so setting it later does not
     * change panels already built.
     */
    LicenseItemBuilder setSource(@Nullable LicenseContext source) {
        this.source = source;
        return this;
    }

    LicenseItemBuilder setFont(@NotNull Font font) {
        this.font = font;
        return this;
    }

    /**
     * There is no setter that restores the default of 4, so a builder switched to the large gap
     * stays that way.
     */
    LicenseItemBuilder setLargeGap() {
        gap = 16;
        return this;
    }

    @NotNull
    LicenseItemBuilder enableRadio() {
        radioEnabled = true;
        return this;
    }

    @NotNull
    LicenseItemBuilder enableDetails() {
        detailsEnabled = true;
        return this;
    }

    /**
     * Makes its own panel and layout and hands layoutRows a leading-aligned parallel group for
     * horizontal placement and a sequential group for vertical placement. The key is XOR-ed with a
     * constant first, so layoutRows receives a different key from the one passed here. Any radio
     * button that layoutRows returns is dropped, so a caller that needs the button should use
     * layoutRows directly.
     */
    @NotNull
    JComponent createPanel(@NotNull License2 license, long key) {
        JBPanel result = ComponentFactory.createPanel();
        GroupLayout layout = new GroupLayout(result);
        result.setLayout(layout);

        GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();

        layout.setHorizontalGroup(horizontalGroup);
        layout.setVerticalGroup(verticalGroup);
        layoutRows(license, layout, horizontalGroup, verticalGroup, key ^ 0x33bfdae4dcdbL);
        return result;
    }

    /**
     * Appends one row to the given groups rather than replacing them, so repeated calls on the
     * same layout stack rows vertically and align them on the left. The same component instances
     * go into both the horizontal and the vertical group, which GroupLayout requires. Returns the
     * radio button when radio mode is on, otherwise null.
     */
    @Nullable
    JRadioButton layoutRows(@NotNull License2 license, @NotNull GroupLayout layout, @NotNull GroupLayout.ParallelGroup horizontal, @NotNull GroupLayout.SequentialGroup vertical, long key) {
        // keys for the text lookups are split into an int, a byte and an int
        long yearKey = key ^ 0x6266e0d69009L;
        // Each split takes the top 32 bits as an int, bits 31..24 as a byte and only the low 24
        // bits as the last int. For 0x0000123456789ABC that gives 0x1234, 0x56 and 0x789ABC.
        long urlKey = key ^ 0x362357b71578L;

        // With no source, the name is empty and only the badge and details identify the license.
        String name = source == null
                ? ""
                : texts.getName(source);

        JRadioButton radioButton = null;
        if (radioEnabled) {
            radioButton = ComponentFactory.createRadioButton(name);
        }

        // Both variants are JComponents, so the font and the layout code below treat the name the
        // same way whichever was built.
        JComponent nameLabel = (radioButton != null)
                ? radioButton
                : new JLabel(name);
        if (font != null) {
            nameLabel.setFont(font);
        }

        // Added to the layout even when no badge exists, so the name line always has the same
        // shape, with an empty label at the end.
        JLabel badgeIconLabel = new JLabel();

        String badge = texts.getBadge(license, key ^ 0x790c96f8aeb3L);
        if (badge != null) {
            badgeIconLabel.setIcon(ComponentFactory.createBadgeIcon(badge));
        }
        String authorText = texts.getAuthor(key ^ 0x25457d417c7aL, license);

        JComponent authorLabel = createLabel(authorText);
        JComponent yearLabel = null;
        // The year key is split as (upper int, byte from bits 31..24, low 24 bits) and passed in
        // that order after the license.
        String year = texts.getYear(license, (int) (yearKey >>> 32), (byte) (yearKey << 32 >>> 56), (int) (yearKey << 40 >>> 40));
        if (year != null) {
            yearLabel = createLabel(year);
        }
        JComponent urlLabel = null;
        // The url uses the same three-part split, but the license sits between the byte and the
        // low part in this call.
        String url = texts.getUrl((int) (urlKey >>> 32), (byte) (urlKey << 32 >>> 56), license, (int) (urlKey << 40 >>> 40));

        if (url != null) {
            urlLabel = createLabel(url);
            // Overrides the details color that createLabel set, so the url stands apart from the
            // other detail lines.
            urlLabel.setForeground(JBUI.CurrentTheme.LicenseDialog.LicenseList.getLicenseIdColor());
        }
        JComponent copyrightLabel = null;
        String copyright = texts.getCopyright(license);
        if (copyright != null) {
            copyrightLabel = createLabel(copyright);
        }
        // The short-circuit keeps getNotice from being called at all unless details are enabled
        // and a source exists.
        String additionalInfo = (!detailsEnabled || source == null)
                ? null
                : texts.getNotice(license, key ^ 0x505ff41a21dbL, source);
        JSeparator separator = null;
        JComponent additionalInfoLabel = null;
        // The separator and the notice pane exist only together; the layout code below checks
        // additionalInfo again before touching either.
        if (additionalInfo != null) {
            separator = LicenseListPanel.createSeparator(true);
            additionalInfoLabel = createHtmlPane(additionalInfo, key ^ 0x6b45aed7f737L);
        }
        // In radio mode the details are indented to line up with the button's text instead of its
        // circle; a plain label needs no indent.
        int offset = (radioButton == null)
                ? 0
                : getTextOffset(radioButton);
        GroupLayout.ParallelGroup rightSide = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        rightSide.addComponent(authorLabel);
        GroupLayout.SequentialGroup dateAndLink = layout.createSequentialGroup();

        if (yearLabel != null) {
            // The 12-pixel gap follows the year only when a year exists, so a row with a url but
            // no year starts the url at the left edge.
            dateAndLink.addComponent(yearLabel).addGap(JBUI.scale(12));
        }
        if (urlLabel != null) {
            dateAndLink.addComponent(urlLabel);
        }
        // Added even when both year and url are missing; an empty sequential group takes no space.
        rightSide.addGroup(dateAndLink);
        if (copyrightLabel != null) {
            rightSide.addComponent(copyrightLabel);
        }
        if (additionalInfo != null) {
            // Minimum and preferred width 0 with maximum Integer.MAX_VALUE lets the separator
            // stretch to whatever width the other components give the column.
            rightSide
                    .addGap(JBUI.scale(16))
                    .addComponent(separator, 0, 0, Integer.MAX_VALUE)
                    .addGap(JBUI.scale(16))
                    .addComponent(additionalInfoLabel);
        }

        // The horizontal axis puts the name-and-badge sequence and the detail column side by side
        // in the caller's parallel group, so both start at the same x. When offset is non-zero,
        // the detail column is wrapped in a sequence that starts with a gap of that size.
        horizontal.addGroup(
                layout.createSequentialGroup()
                        .addComponent(nameLabel)
                        .addGap(JBUI.scale(8))
                        .addComponent(badgeIconLabel)
        ).addGroup(
                offset != 0
                        ? layout.createSequentialGroup().addGap(JBUI.scale(offset)).addGroup(rightSide)
                        : rightSide
        );

        GroupLayout.SequentialGroup rowGroup = layout.createSequentialGroup();
        rowGroup.addComponent(authorLabel);
        // Baseline alignment keeps the year and url text on one baseline even if the two labels
        // differ in height.
        GroupLayout.ParallelGroup dateAndUrl = layout.createParallelGroup(GroupLayout.Alignment.BASELINE);
        if (yearLabel != null) {
            dateAndUrl.addComponent(yearLabel);
        }
        if (urlLabel != null) {
            dateAndUrl.addComponent(urlLabel);
        }
        rowGroup.addGroup(dateAndUrl);

        if (copyrightLabel != null) {
            rowGroup.addComponent(copyrightLabel);
        }
        if (additionalInfo != null) {
            // Vertically the separator is capped at one scaled pixel, so it draws as a thin line
            // while the horizontal group lets it stretch.
            rowGroup
                    .addGap(JBUI.scale(16))
                    .addComponent(separator, 0, 0, JBUI.scale(1))
                    .addGap(JBUI.scale(16))
                    .addComponent(additionalInfoLabel);
        }

        // The name and the badge are centered against each other on one line, then the configured
        // gap, then the detail lines.
        vertical
                .addGroup(
                        layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(nameLabel)
                                .addComponent(badgeIconLabel)
                )
                .addGap(JBUI.scale(gap))
                .addGroup(rowGroup);
        return radioButton;
    }

    /**
     * Uses the x of the text rectangle that DarculaRadioButtonUI reports for this button, which is
     * the distance from the button's left edge to its text. Any other ButtonUI falls back to 28.
     */
    private static int getTextOffset(@NotNull JRadioButton button) {
        ButtonUI ui = button.getUI();
        int val = 28;
        if (ui instanceof DarculaRadioButtonUI) {
            val = ((DarculaRadioButtonUI) ui).getTextRect(button).x;
        }
        return val;
    }

    @NotNull
    private static JComponent createLabel(@NlsSafe @NotNull String text) {
        JLabel result = new JLabel(text);

        result.setFont(JBFont.medium());
        result.setForeground(JBUI.CurrentTheme.LicenseDialog.LicenseList.getLicenseDetailsColor());
        return result;
    }

    @NotNull
    private static JComponent createHtmlPane(@NlsSafe String html, long key) {
        HTMLEditorKit kit = new HTMLEditorKitBuilder().build();
        StyleSheet sheet = kit.getStyleSheet();
        // Each index and salt pair, combined with the key, must map to a slot from 0 to 25 in
        // decodeString, or the table lookup throws ArrayIndexOutOfBoundsException.
        sheet.addRule((String) decodeString(-2020444050 - 4637, 2020444050 + 16870, (int) key));
        sheet.addRule((String) decodeString(-2020444050 - 4638, -2020444050 - 10597, (int) key));
        JEditorPane result = new DslLabel(DslLabelType.LABEL);
        result.setFont(JBFont.medium());
        result.setEditorKit(kit);
        result.addHyperlinkListener(BrowserHyperlinkListener.INSTANCE);
        // The raw HTML is wrapped, not escaped, so any markup in the notice text is rendered as
        // markup.
        HtmlChunk.Element linksChunk = HtmlChunk.raw(html).wrapWith(HtmlChunk.div())
                .attr((String) decodeString(-2020444050 - 4635, -2020444050 - 18953, (int) key), "" + ColorUtil.toHex(JBUI.CurrentTheme.LicenseDialog.LicenseList.getLicenseDetailsColor()));
        HtmlBuilder htmlBuilder = new HtmlBuilder().append(linksChunk);
        result.setText(htmlBuilder.toString());
        // Read back through getText after setText, so the stripped value reflects the document the
        // editor kit built, not the raw input string.
        result.putClientProperty((String) decodeString(-2020444050 - 4636, 2020444050 + 4791, (int) key), StringUtil.stripHtml(result.getText(), " "));
        return result;
    }

    /**
     * Filled once by the static initializer with 26 entries, each still in encoded form;
     * decodeString turns an entry into text on first use.
     */
    private static final String[] encodedStrings;

    /**
     * Same length as encodedStrings; a slot stays null until decodeString first fills it, after
     * which that call returns the cached string.
     */
    private static final String[] decodedStrings;

    // Builds the encoded string table from two blobs of length-prefixed chunks.
    static {
        // Each chunk is XOR-ed with the seed combined with a mask that cycles every 7 characters.
        // After a chunk, the character that follows it gives the length of the next chunk. When
        // the first blob runs out, the loop switches to the second blob with its own seed and
        // first length, and it stops when the second blob runs out.
        String[] encoded = new String[26];
        int count = 0;
        String text = "";
        int textLength = "".length();
        int chunkLen = '\u0015';
        // Starts at -1 because the increment at the top of the loop moves past the length
        // character; on the first pass this lands on index 0.
        int offset = -1;
        int seed = 53;
        boolean secondBlob = false;
        while (true) {
            offset++;
            char[] data = text.substring(offset, offset + chunkLen).toCharArray();
            int i = 0;
            do {
                // The mask depends only on the position inside the chunk modulo 7, so index 8 uses
                // the same mask as index 1.
                int mask = (i % 7 == 0) ? 0x7f : (i % 7 == 1) ? 0x3a : (i % 7 == 2) ? 0x5d : (i % 7 == 3) ? 0x39 : (i % 7 == 4) ? 0x40 : (i % 7 == 5) ? 0x28 : 0x0e;
                data[i] = (char) (data[i] ^ (seed ^ mask));
                i++;
            } while (i < data.length);

            // Entries are stored in order, so the total number of chunks across both blobs must
            // not exceed the 26 slots.
            encoded[count++] = new String(data).intern();
            // Moves past the chunk just decoded; if more text remains, the character at that
            // position becomes the next chunk length and is skipped by the next increment.
            if ((offset += chunkLen) < textLength) {
                chunkLen = text.charAt(offset);
                continue;
            }
            if (secondBlob) {
                break;
            }
            // Resets the whole cursor state for the second blob, and secondBlob makes the next
            // end-of-text exit the loop instead of switching again.
            text = "";
            textLength = "".length();
            chunkLen = '\u0013';
            offset = -1;
            seed = 61;
            secondBlob = true;
        }

        encodedStrings = encoded;
        decodedStrings = new String[26];
    }

    // Decodes and caches an entry of the string table.
    private static String decodeString(int index, int salt, int key) {
        // XOR-ing the index with the key and a constant, then keeping 16 bits, selects the slot;
        // the same index and key always give the same slot, so the cache is hit on repeat calls.
        int slot = (index ^ key ^ 0x46c9) & 0xffff;
        if (decodedStrings[slot] == null) {
            char[] data = encodedStrings[slot].toCharArray();
            // The low byte of the first encoded character picks the base through a fixed 256-entry
            // table; every value from 0 to 254 has its own case and only 255 reaches the default.
            int seedBase = switch (data[0] & 0xff) {
                case 0 -> 130;
                case 1 -> 41;
                case 2 -> 69;
                case 3 -> 90;
                case 4 -> 119;
                case 5 -> 166;
                case 6 -> 66;
                case 7 -> 47;
                case 8 -> 85;
                case 9 -> 4;
                case 10 -> 12;
                case 11 -> 159;
                case 12 -> 26;
                case 13 -> 46;
                case 14 -> 78;
                case 15 -> 183;
                case 16 -> 138;
                case 17 -> 148;
                case 18 -> 91;
                case 19 -> 33;
                case 20 -> 178;
                case 21 -> 206;
                case 22 -> 216;
                case 23 -> 101;
                case 24 -> 164;
                case 25 -> 113;
                case 26 -> 172;
                case 27 -> 125;
                case 28 -> 177;
                case 29 -> 251;
                case 30 -> 53;
                case 31 -> 217;
                case 32 -> 105;
                case 33 -> 110;
                case 34 -> 158;
                case 35 -> 188;
                case 36 -> 1;
                case 37 -> 72;
                case 38 -> 248;
                case 39 -> 3;
                case 40 -> 227;
                case 41 -> 84;
                case 42 -> 235;
                case 43 -> 5;
                case 44 -> 117;
                case 45 -> 180;
                case 46 -> 123;
                case 47 -> 29;
                case 48 -> 212;
                case 49 -> 192;
                case 50 -> 87;
                case 51 -> 184;
                case 52 -> 236;
                case 53 -> 102;
                case 54 -> 228;
                case 55 -> 112;
                case 56 -> 165;
                case 57 -> 203;
                case 58 -> 88;
                case 59 -> 0;
                case 60 -> 129;
                case 61 -> 45;
                case 62 -> 114;
                case 63 -> 64;
                case 64 -> 244;
                case 65 -> 94;
                case 66 -> 83;
                case 67 -> 185;
                case 68 -> 24;
                case 69 -> 163;
                case 70 -> 141;
                case 71 -> 201;
                case 72 -> 198;
                case 73 -> 21;
                case 74 -> 202;
                case 75 -> 191;
                case 76 -> 40;
                case 77 -> 157;
                case 78 -> 6;
                case 79 -> 152;
                case 80 -> 162;
                case 81 -> 104;
                case 82 -> 232;
                case 83 -> 98;
                case 84 -> 135;
                case 85 -> 11;
                case 86 -> 170;
                case 87 -> 39;
                case 88 -> 35;
                case 89 -> 169;
                case 90 -> 30;
                case 91 -> 81;
                case 92 -> 17;
                case 93 -> 15;
                case 94 -> 28;
                case 95 -> 210;
                case 96 -> 174;
                case 97 -> 218;
                case 98 -> 168;
                case 99 -> 223;
                case 100 -> 195;
                case 101 -> 215;
                case 102 -> 239;
                case 103 -> 222;
                case 104 -> 171;
                case 105 -> 111;
                case 106 -> 96;
                case 107 -> 147;
                case 108 -> 23;
                case 109 -> 59;
                case 110 -> 142;
                case 111 -> 2;
                case 112 -> 143;
                case 113 -> 71;
                case 114 -> 224;
                case 115 -> 48;
                case 116 -> 79;
                case 117 -> 92;
                case 118 -> 7;
                case 119 -> 199;
                case 120 -> 65;
                case 121 -> 175;
                case 122 -> 140;
                case 123 -> 160;
                case 124 -> 127;
                case 125 -> 167;
                case 126 -> 241;
                case 127 -> 136;
                case 128 -> 55;
                case 129 -> 146;
                case 130 -> 204;
                case 131 -> 37;
                case 132 -> 10;
                case 133 -> 226;
                case 134 -> 208;
                case 135 -> 176;
                case 136 -> 145;
                case 137 -> 32;
                case 138 -> 63;
                case 139 -> 190;
                case 140 -> 103;
                case 141 -> 42;
                case 142 -> 67;
                case 143 -> 132;
                case 144 -> 100;
                case 145 -> 36;
                case 146 -> 25;
                case 147 -> 189;
                case 148 -> 61;
                case 149 -> 220;
                case 150 -> 193;
                case 151 -> 106;
                case 152 -> 9;
                case 153 -> 38;
                case 154 -> 155;
                case 155 -> 211;
                case 156 -> 137;
                case 157 -> 44;
                case 158 -> 108;
                case 159 -> 89;
                case 160 -> 22;
                case 161 -> 219;
                case 162 -> 56;
                case 163 -> 14;
                case 164 -> 68;
                case 165 -> 150;
                case 166 -> 58;
                case 167 -> 31;
                case 168 -> 77;
                case 169 -> 76;
                case 170 -> 115;
                case 171 -> 187;
                case 172 -> 237;
                case 173 -> 13;
                case 174 -> 107;
                case 175 -> 124;
                case 176 -> 161;
                case 177 -> 197;
                case 178 -> 209;
                case 179 -> 49;
                case 180 -> 126;
                case 181 -> 144;
                case 182 -> 120;
                case 183 -> 249;
                case 184 -> 34;
                case 185 -> 133;
                case 186 -> 205;
                case 187 -> 51;
                case 188 -> 99;
                case 189 -> 128;
                case 190 -> 200;
                case 191 -> 82;
                case 192 -> 229;
                case 193 -> 151;
                case 194 -> 194;
                case 195 -> 134;
                case 196 -> 196;
                case 197 -> 230;
                case 198 -> 156;
                case 199 -> 182;
                case 200 -> 153;
                case 201 -> 238;
                case 202 -> 253;
                case 203 -> 50;
                case 204 -> 19;
                case 205 -> 247;
                case 206 -> 242;
                case 207 -> 213;
                case 208 -> 27;
                case 209 -> 240;
                case 210 -> 70;
                case 211 -> 214;
                case 212 -> 173;
                case 213 -> 20;
                case 214 -> 18;
                case 215 -> 95;
                case 216 -> 154;
                case 217 -> 179;
                case 218 -> 109;
                case 219 -> 254;
                case 220 -> 97;
                case 221 -> 250;
                case 222 -> 181;
                case 223 -> 122;
                case 224 -> 62;
                case 225 -> 139;
                case 226 -> 221;
                case 227 -> 225;
                case 228 -> 54;
                case 229 -> 118;
                case 230 -> 74;
                case 231 -> 43;
                case 232 -> 131;
                case 233 -> 75;
                case 234 -> 93;
                case 235 -> 255;
                case 236 -> 60;
                case 237 -> 252;
                case 238 -> 116;
                case 239 -> 186;
                case 240 -> 73;
                case 241 -> 245;
                case 242 -> 149;
                case 243 -> 246;
                case 244 -> 52;
                case 245 -> 121;
                case 246 -> 233;
                case 247 -> 234;
                case 248 -> 8;
                case 249 -> 57;
                case 250 -> 207;
                case 251 -> 243;
                case 252 -> 80;
                case 253 -> 16;
                case 254 -> 231;
                default -> 86;
            };
            // The low byte and the second byte of salt XOR key each have seedBase subtracted,
            // wrapping into 0..255. For example, a low byte of 16 with a base of 41 gives -25,
            // which becomes 231.
            int mixed = salt ^ key;
            int seedLow = (mixed & 0xff) - seedBase;
            if (seedLow < 0) {
                seedLow += 256;
            }
            int seedHigh = ((mixed & 0xffff) >>> 8) - seedBase;
            if (seedHigh < 0) {
                seedHigh += 256;
            }

            // Even positions use seedLow and odd positions use seedHigh. After each character, its
            // seed is rotated right by 3 within 8 bits and XOR-ed with the decoded character; for
            // example, 0x01 rotates to 0x20. Each output therefore depends on every earlier
            // character of the same parity.
            for (int i = 0; i < data.length; i++) {
                if (i % 2 == 0) {
                    data[i] = (char) (data[i] ^ seedLow);
                    seedLow = ((seedLow >>> 3 | seedLow << 5) ^ data[i]) & 0xff;
                } else {
                    data[i] = (char) (data[i] ^ seedHigh);
                    seedHigh = ((seedHigh >>> 3 | seedHigh << 5) ^ data[i]) & 0xff;
                }
            }

            // Interned and cached, so later calls for this slot return the same String instance
            // without decoding again.
            decodedStrings[slot] = new String(data).intern();
        }
        return decodedStrings[slot];
    }
}
