/*
 * Builds the Swing content of an options page over an OptionsModel. It lays out an HTML text pane,
 * a link, an editor panel holding checkbox rows bound to model flags, and a section with an action
 * button above a hidden busy label. Each helper call gets its own key by XOR-ing the incoming seed
 * with a constant. Some keys are split into a high int, a byte and a low 24-bit int for methods
 * that take them in three parts. Every displayed text is fetched from Messages2 with a key
 * produced by decodeString, which decodes and caches entries of a static string table filled once
 * at class load. Checkboxes observe model flags to mirror them and write user clicks back, and the
 * action button's enabled state follows the PRIMARY_CHECKED flag.
 */
package com.dalvarel.dialog;

import com.plugin.core.main.Availability;
import com.app.plugin.core.Messages2;
import com.d.X.C.license.LinkLabel;
import com.d.X.C.C.activation.LicenseEvent;
import com.d.X.C.C.activation.LicenseInfo;
import com.plugin.core.main.license.activation.LicenseModel;
import com.d.X.C.C.activation.OptionsModel;
import com.app.plugin.core.reflect.ReflectionLookup;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.HTMLEditorKitBuilder;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StyleSheetUtil;
import com.intellij.util.ui.SwingHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.text.html.StyleSheet;

import org.jetbrains.annotations.NotNull;

class OptionsPanel extends AbstractDialogPanel<OptionsModel> {
  OptionsPanel(@NotNull OptionsModel options, long seed) {
    // The superclass receives the model and a Messages2 text; casting the long seed to int keeps
    // only its low 32 bits, and every decodeString call in the class uses that truncated value.
    super(options, Messages2.get(decodeString(133573756, 133581003, (int) seed)));
  }

  /**
   * Wraps the whole build in one try so any Throwable, including checked ones raised through
   * reflection, leaves through sneakyThrow unchanged and undeclared.
   */
  @Override
  @NotNull JPanel createContent(long seed) {
    try {
      // keys for the calls below are derived from the seed
      long buttonKey = seed ^ 0x122f612c6518L;
      long stateKey = seed ^ 0x2ce322d4863dL;
      // The three-way split takes bits 32 to 63 here, bits 24 to 31 in the next line, and bits 0
      // to 23 after that; for example 0x00001234ABCDEF01 gives 0x1234, 0xAB and 0xCDEF01.
      int stateHigh = (int)(stateKey >>> 32);
      // Shifting left by 32 drops the high half, and the unsigned shift by 56 leaves only the byte
      // that sat at bits 24 to 31.
      int stateMid = (int)(stateKey << 32 >>> 56);
      int stateLow = (int)(stateKey << 40 >>> 40);
      long extraKey = seed ^ 0x3e1137ae2007L;
      int extraHigh = (int)(extraKey >>> 32);
      int extraMid = (int)(extraKey << 32 >>> 56);
      int extraLow = (int)(extraKey << 40 >>> 40);
      long actionKey = seed ^ 0x4e6f13f968a4L;
      long rowKey = seed ^ 0x6a87f774cedaL;
      long editorKey = seed ^ 0x6e2cf376651dL;
      long linkKey = seed ^ 0x7a57f823a82aL;
      int linkHigh = (int)(linkKey >>> 32);
      int linkMid = (int)(linkKey << 32 >>> 56);
      int linkLow = (int)(linkKey << 40 >>> 40);
      long sectionKey = seed ^ 0x3307ada23346L;
      // GridBag defaults fill both ways, anchor at the top left, and give each cell full
      // horizontal weight, so every row stretches to the panel width.
      JBPanel panel = ComponentFactory.createPanel(new GridBagLayout());
      GridBag bag = new GridBag().setDefaultFill(GridBagConstraints.BOTH)
        .setDefaultAnchor(GridBagConstraints.NORTHWEST).setDefaultWeightX(1.0);

      String buttonText = Messages2.get(decodeString(-1360701261, -1360705089, (int) seed));
      // Captured in a local so the button lambda below refers to this model instance.
      OptionsModel options = model;
      // invokes the method resolved for this key with the model's arguments
      Object[] arguments = ReflectionLookup.arguments(options);
      Method method = ReflectionLookup.resolve(-4366654320296806359L, seed);
      try {
      	// A null receiver means the resolved method is called as a static method; it runs before
      	// any component is created.
      	method.invoke(null, arguments);
      } catch (InvocationTargetException ex) {
      	// Unwraps the reflective wrapper so the outer catch rethrows the invoked method's own
      	// exception rather than InvocationTargetException.
      	throw ex.getTargetException();
      }
      // The same button is handed both to the action panel and to buildButtonRow, which only
      // toggles its enabled state.
      JButton button = createButton(buttonText, () -> options.performAction(), buttonKey);
      JEditorPane pane = new SwingHelper.HtmlViewerBuilder().create();
      // Two extra style sheets are layered onto the default one before the editor kit is built, so
      // later rules in them can override the defaults.
      StyleSheet styleSheet = StyleSheetUtil.getDefaultStyleSheet();
      styleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decodeString(-1360701264, -1360721291, (int) seed)));
      styleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decodeString(-1360701263, -1360693447, (int) seed)));
      pane.setEditorKit(new HTMLEditorKitBuilder().withStyleSheet(styleSheet).build());
      // The text is set after the editor kit is installed so it is rendered with the combined
      // style sheet.
      pane.setText(Messages2.get(decodeString(-1360701258, -1360707616, (int) seed)));
      JLabel label = new JLabel(Messages2.get(decodeString(-1360701257, 1360707949, (int) seed)), AnimatedIcon.Default.INSTANCE, SwingConstants.LEADING);
      label.setBorder(JBUI.Borders.emptyTop(14));
      // Starts hidden; only the STATE observer below can make it visible.
      label.setVisible(false);
      // The observer receives the state key as its three split parts, and each LicenseInfo event
      // recomputes the label's visibility.
      model.observe(LicenseEvent.STATE, stateHigh, (byte) stateMid, stateLow, (Consumer<LicenseInfo>) info -> {
        boolean active = Checks.isActive();
        boolean visible;
        try {
          // Visibility ends up as the event's info.isActive(), reached only when Checks.isActive()
          // is true or an info object was delivered.
          visible = (active || info != null) && info.isActive();
        } catch (IllegalArgumentException ex) {
          // passThrough returns its argument, so the same IllegalArgumentException is rethrown
          // unchanged.
          throw passThrough(ex);
        }
        label.setVisible(visible);
      });
      // The action panel sits on top and the busy label directly below it, both pinned to the top
      // of their stack.
      JPanel actionRow = stackComponents(ComponentFactory.createActionPanel(actionKey, button, createExtraComponent(extraHigh, (byte) extraMid, extraLow)), label);
      // The checkbox rows built for the model go into the editor panel, which also takes the page
      // id from the superclass.
      CardPanel editor = ComponentFactory.createEditorPanel(editorKey, id, model, new JBPanel(), buildButtonRow(model, rowKey, button), null, null, false);
      // Each add starts a new grid row and moves to its first cell; coverLine makes the HTML pane
      // span the full row.
      panel.add(pane, bag.nextLine().next().coverLine());
      panel.add(createLinkLabel(linkHigh, model, (byte) linkMid, linkLow), bag.nextLine().next());
      panel.add(editor, bag.nextLine().next());
      // The section gets 16 pixels of top inset and vertical weight 1.0, so it alone absorbs extra
      // height when the dialog grows.
      panel.add(createSection((LicenseModel) model, actionRow, sectionKey,
        Messages2.get(decodeString(-1360701260, 1360692091, (int) seed)), null),
        bag.nextLine().next().coverLine().insetTop(16).weighty(1.0));
      return panel;
    } catch (Throwable thrown) {
      // The call never returns; writing throw in front of it only shows the compiler that control
      // stops here.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Stacks two components vertically with GroupLayout, both left aligned, and keeps them at the
   * top of the panel.
   */
  @NotNull
  private static JPanel stackComponents(@NotNull JComponent top, @NotNull JComponent bottom) {
    JBPanel panel = ComponentFactory.createPanel();
    GroupLayout layout = new GroupLayout(panel);
    panel.setLayout(layout);
    GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
    GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
    // Both groups are installed empty and filled afterwards; GroupLayout keeps the same group
    // objects, so the components added below still count.
    layout.setHorizontalGroup(horizontal);
    layout.setVerticalGroup(vertical);
    horizontal
      .addComponent(top)
      .addComponent(bottom);
    vertical
      .addComponent(top)
      .addComponent(bottom)
      .addGap(0, 0, Short.MAX_VALUE);
    return panel;
  }

  /**
   * The three parts rejoin as high shifted to bits 32 to 63, the byte moved to bits 24 to 31 and
   * the low 24 bits; mid is sign-extended as a long, but shifting it left by 56 discards the
   * extension, so a byte of -85 still restores 0xAB.
   */
  @NotNull
  private static JComponent createLinkLabel(@NotNull int high, @NotNull OptionsModel options, byte mid, int low) {
    // reassembles the key split into the three arguments
    long key = (long)(high) << 32 | (long)(mid) << 56 >>> 32 | (long)(low) << 40 >>> 40;
    long valueKey = key ^ 0x6ae367d94599L;
    long labelKey = key ^ 0x658723f96bbfL;
    // The link target is the model's PRIMARY_LINK value cast to String, so the model must hold a
    // String there or the cast fails.
    return new LinkLabel(Messages2.get(decodeString(1455878303, 1455876294, (int) key)), labelKey,
      ((String)(options.getValue(OptionsModel.PRIMARY_LINK, valueKey))));
  }

  /**
   * Returns a GroupLayout panel of checkbox rows; both rows add to one shared pair of groups, so
   * each row stacks below the one before.
   */
  @NotNull
  private JComponent buildButtonRow(@NotNull OptionsModel options, @NotNull long seed, @NotNull JButton button) {
    long observeKey = seed ^ 0x4664d5a048e7L;
    int observeHigh = (int)(observeKey >>> 32);
    int observeMid = (int)(observeKey << 32 >>> 56);
    int observeLow = (int)(observeKey << 40 >>> 40);
    long checkboxKey = seed ^ 0x120f0e4bc3bcL;
    long availabilityKey = seed ^ 0x78148e25347eL;
    long linkedKey = seed ^ 0x691748ae404dL;
    // The readiness check runs once while the panel is built; if it is false the panel keeps empty
    // groups and shows no checkbox row.
    boolean ready = Checks.isReady();
    JBPanel panel = ComponentFactory.createPanel();
    GroupLayout layout = new GroupLayout(panel);
    GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
    GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
    try{layout.setHorizontalGroup(horizontal);
    layout.setVerticalGroup(vertical);
    // The layout is installed after its groups are set; the rows added later still appear because
    // they go into those same group objects.
    panel.setLayout(layout);
    // The button observer is registered whatever the readiness; the first row is added only when
    // ready, and the second only when ready and Availability reports the key available.
    options.observe(OptionsModel.PRIMARY_CHECKED, observeHigh, (byte) observeMid, observeLow, (Consumer<Boolean>)enabled ->  { button.setEnabled(enabled); }); if ((ready)) {addCheckboxRow(options, layout, checkboxKey, horizontal, vertical); if (( Availability.isAvailable(availabilityKey))) {addLinkedCheckboxRow(options, layout, horizontal, vertical, linkedKey);}}} catch(IllegalArgumentException ex){ throw passThrough(ex); }
    return panel;
  }

  /**
   * Adds the primary checkbox with its link on one row and an indented HTML description below it,
   * all tied to PRIMARY_CHECKED.
   */
  private void addCheckboxRow(@NotNull OptionsModel options, @NotNull GroupLayout layout, @NotNull long seed,
      @NotNull GroupLayout.ParallelGroup horizontal, @NotNull GroupLayout.SequentialGroup vertical) {
    long observeKey = seed ^ 0x546bdbeb8b5bL;
    int observeHigh = (int)(observeKey >>> 32);
    int observeMid = (int)(observeKey << 32 >>> 56);
    int observeLow = (int)(observeKey << 40 >>> 40);
    long paneKey = seed ^ 0x1809a7224a5fL;
    long valueKey = seed ^ 0x683c66c5e0d5L;
    long labelKey = seed ^ 0x675822e5cef3L;
    // A trailing space separates the checkbox text from the link placed right after it.
    JCheckBox box = ComponentFactory.createCheckBox(Messages2.get(decodeString(1473926620, 1473925790, (int) seed)) + " ");
    // Model changes are pushed into the checkbox, so it mirrors the flag even when another
    // component changes it.
    options.observe(OptionsModel.PRIMARY_CHECKED, observeHigh, (byte) observeMid, observeLow, (Consumer<Boolean>)selected -> box.setSelected(selected));
    // A click writes the new selection back to the same flag, using a fixed key that does not
    // depend on the seed.
    box.addActionListener(event -> options.setValue(OptionsModel.PRIMARY_CHECKED, Boolean.valueOf(box.isSelected()),
      0x4fa5dca43b63L ^ 0x6f05d4900a88L));
    registerCheckBox(box);
    JEditorPane pane = ComponentFactory.createHtmlPane(Messages2.get(decodeString(1473926621, -1473935408, (int) seed)), paneKey,
      JBFont.medium());
    // Links in the description pane open through the IDE's browser hyperlink listener.
    pane.addHyperlinkListener(new BrowserHyperlinkListener());
    LinkLabel link = new LinkLabel(Messages2.get(decodeString(1473926622, 1473912469, (int) seed)), labelKey,
      (String) options.getValue(OptionsModel.PRIMARY_LINK, valueKey));
    horizontal.addGroup(layout.createSequentialGroup().addComponent(box).addComponent(link))
      .addGroup(layout.createSequentialGroup().addGap(JBUI.scale(25)).addComponent(pane));
    // JBUI.scale adapts the 14 and 1 pixel gaps to screen scaling; baseline alignment keeps the
    // checkbox text level with the link text.
    vertical.addGap(JBUI.scale(14))
      .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(box).addComponent(link))
      .addGap(JBUI.scale(1))
      .addComponent(pane);
  }

  /**
   * Same pattern as addCheckboxRow but bound to SECONDARY_CHECKED and SECONDARY_LINK, with no
   * description pane, no registerCheckBox call and only a 3-pixel gap.
   */
  private static void addLinkedCheckboxRow(@NotNull OptionsModel options, @NotNull GroupLayout layout,
      @NotNull GroupLayout.ParallelGroup horizontal, @NotNull GroupLayout.SequentialGroup vertical, long seed) {
    long observeKey = seed ^ 0x2f739d0e08aaL;
    int observeHigh = (int)(observeKey >>> 32);
    int observeMid = (int)(observeKey << 32 >>> 56);
    int observeLow = (int)(observeKey << 40 >>> 40);
    long valueKey = seed ^ 0x132420206324L;
    long labelKey = seed ^ 0x1c4064004d02L;
    JCheckBox box = ComponentFactory.createCheckBox(Messages2.get(decodeString(289396270, -289392273, (int) seed)) + " ");
    options.observe(OptionsModel.SECONDARY_CHECKED, observeHigh, (byte) observeMid, observeLow, (Consumer<Boolean>)selected -> box.setSelected(selected));
    // Writes to SECONDARY_CHECKED with its own fixed key, independent of the seed.
    box.addActionListener(event -> options.setValue(OptionsModel.SECONDARY_CHECKED, Boolean.valueOf(box.isSelected()),
      0x7ada03853598L ^ 0x5a7a0bb10473L));
    LinkLabel link = new LinkLabel(Messages2.get(decodeString(289396265, -289382006, (int) seed)), labelKey,
      (String) options.getValue(OptionsModel.SECONDARY_LINK, valueKey));
    horizontal.addGroup(layout.createSequentialGroup().addComponent(box).addComponent(link));
    vertical.addGap(JBUI.scale(3))
      .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(box).addComponent(link));
  }

  /**
   * Returns the exception as given, so a caller can write throw passThrough(ex) to rethrow it
   * unchanged.
   */
  private static IllegalArgumentException passThrough(IllegalArgumentException ex) {
    return ex;
  }

  // decodes an entry of the string table once and caches it
  private static String decodeString(int slotKey, int cipherKey, int seed) {
    // Mixing both keys with the seed and keeping 16 bits gives the table slot; the slot must fall
    // inside the table, or the array access throws.
    int slot = (slotKey ^ seed ^ 0xffff9b8f) & 65535;
    // A slot is decoded on first use only; later calls return the cached interned String.
    if (decodedStrings[slot] == null) {
      // Reads the first char, so an empty entry would fail here.
      char[] chars = encodedStrings[slot].toCharArray();
      int key = 30;
      // The low byte of the first char picks the base key from the table below; a byte of 255 has
      // no case and keeps the starting 30.
      switch (chars[0] & 255) {
      case 0:
        key = 208;
        break;
      case 1:
        key = 185;
        break;
      case 2:
        key = 76;
        break;
      case 3:
        key = 244;
        break;
      case 4:
        key = 115;
        break;
      case 5:
        key = 48;
        break;
      case 6:
        key = 65;
        break;
      case 7:
        key = 187;
        break;
      case 8:
        key = 205;
        break;
      case 9:
        key = 43;
        break;
      case 10:
        key = 161;
        break;
      case 11:
        key = 73;
        break;
      case 12:
        key = 72;
        break;
      case 13:
        key = 10;
        break;
      case 14:
        key = 105;
        break;
      case 15:
        key = 68;
        break;
      case 16:
        key = 15;
        break;
      case 17:
        key = 210;
        break;
      case 18:
        key = 197;
        break;
      case 19:
        key = 194;
        break;
      case 20:
        key = 142;
        break;
      case 21:
        key = 101;
        break;
      case 22:
        key = 145;
        break;
      case 23:
        key = 52;
        break;
      case 24:
        key = 138;
        break;
      case 25:
        key = 170;
        break;
      case 26:
        key = 204;
        break;
      case 27:
        key = 32;
        break;
      case 28:
        key = 56;
        break;
      case 29:
        key = 201;
        break;
      case 30:
        key = 57;
        break;
      case 31:
        key = 100;
        break;
      case 32:
        key = 16;
        break;
      case 33:
        key = 2;
        break;
      case 34:
        key = 126;
        break;
      case 35:
        key = 1;
        break;
      case 36:
        key = 189;
        break;
      case 37:
        key = 22;
        break;
      case 38:
        key = 237;
        break;
      case 39:
        key = 136;
        break;
      case 40:
        key = 253;
        break;
      case 41:
        key = 128;
        break;
      case 42:
        key = 134;
        break;
      case 43:
        key = 84;
        break;
      case 44:
        key = 54;
        break;
      case 45:
        key = 209;
        break;
      case 46:
        key = 224;
        break;
      case 47:
        key = 180;
        break;
      case 48:
        key = 6;
        break;
      case 49:
        key = 85;
        break;
      case 50:
        key = 46;
        break;
      case 51:
        key = 75;
        break;
      case 52:
        key = 193;
        break;
      case 53:
        key = 215;
        break;
      case 54:
        key = 127;
        break;
      case 55:
        key = 38;
        break;
      case 56:
        key = 122;
        break;
      case 57:
        key = 171;
        break;
      case 58:
        key = 121;
        break;
      case 59:
        key = 234;
        break;
      case 60:
        key = 202;
        break;
      case 61:
        key = 191;
        break;
      case 62:
        key = 74;
        break;
      case 63:
        key = 130;
        break;
      case 64:
        key = 17;
        break;
      case 65:
        key = 33;
        break;
      case 66:
        key = 25;
        break;
      case 67:
        key = 240;
        break;
      case 68:
        key = 95;
        break;
      case 69:
        key = 148;
        break;
      case 70:
        key = 108;
        break;
      case 71:
        key = 192;
        break;
      case 72:
        key = 242;
        break;
      case 73:
        key = 34;
        break;
      case 74:
        key = 243;
        break;
      case 75:
        key = 81;
        break;
      case 76:
        key = 111;
        break;
      case 77:
        key = 182;
        break;
      case 78:
        key = 229;
        break;
      case 79:
        key = 238;
        break;
      case 80:
        key = 139;
        break;
      case 81:
        key = 249;
        break;
      case 82:
        key = 78;
        break;
      case 83:
        key = 172;
        break;
      case 84:
        key = 233;
        break;
      case 85:
        key = 89;
        break;
      case 86:
        key = 252;
        break;
      case 87:
        key = 176;
        break;
      case 88:
        key = 41;
        break;
      case 89:
        key = 217;
        break;
      case 90:
        key = 67;
        break;
      case 91:
        key = 230;
        break;
      case 92:
        key = 86;
        break;
      case 93:
        key = 63;
        break;
      case 94:
        key = 173;
        break;
      case 95:
        key = 66;
        break;
      case 96:
        key = 169;
        break;
      case 97:
        key = 248;
        break;
      case 98:
        key = 199;
        break;
      case 99:
        key = 226;
        break;
      case 100:
        key = 153;
        break;
      case 101:
        key = 19;
        break;
      case 102:
        key = 14;
        break;
      case 103:
        key = 146;
        break;
      case 104:
        key = 28;
        break;
      case 105:
        key = 44;
        break;
      case 106:
        key = 83;
        break;
      case 107:
        key = 206;
        break;
      case 108:
        key = 152;
        break;
      case 109:
        key = 59;
        break;
      case 110:
        key = 188;
        break;
      case 111:
        key = 79;
        break;
      case 112:
        key = 131;
        break;
      case 113:
        key = 179;
        break;
      case 114:
        key = 104;
        break;
      case 115:
        key = 220;
        break;
      case 116:
        key = 164;
        break;
      case 117:
        key = 69;
        break;
      case 118:
        key = 11;
        break;
      case 119:
        key = 102;
        break;
      case 120:
        key = 51;
        break;
      case 121:
        key = 157;
        break;
      case 122:
        key = 168;
        break;
      case 123:
        key = 241;
        break;
      case 124:
        key = 166;
        break;
      case 125:
        key = 235;
        break;
      case 126:
        key = 60;
        break;
      case 127:
        key = 103;
        break;
      case 128:
        key = 177;
        break;
      case 129:
        key = 212;
        break;
      case 130:
        key = 151;
        break;
      case 131:
        key = 150;
        break;
      case 132:
        key = 247;
        break;
      case 133:
        key = 183;
        break;
      case 134:
        key = 113;
        break;
      case 135:
        key = 36;
        break;
      case 136:
        key = 8;
        break;
      case 137:
        key = 190;
        break;
      case 138:
        key = 154;
        break;
      case 139:
        key = 124;
        break;
      case 140:
        key = 214;
        break;
      case 141:
        key = 35;
        break;
      case 142:
        key = 114;
        break;
      case 143:
        key = 160;
        break;
      case 144:
        key = 144;
        break;
      case 145:
        key = 37;
        break;
      case 146:
        key = 211;
        break;
      case 147:
        key = 23;
        break;
      case 148:
        key = 156;
        break;
      case 149:
        key = 42;
        break;
      case 150:
        key = 158;
        break;
      case 151:
        key = 45;
        break;
      case 152:
        key = 119;
        break;
      case 153:
        key = 129;
        break;
      case 154:
        key = 250;
        break;
      case 155:
        key = 39;
        break;
      case 156:
        key = 29;
        break;
      case 157:
        key = 132;
        break;
      case 158:
        key = 5;
        break;
      case 159:
        key = 149;
        break;
      case 160:
        key = 87;
        break;
      case 161:
        key = 133;
        break;
      case 162:
        key = 200;
        break;
      case 163:
        key = 137;
        break;
      case 164:
        key = 58;
        break;
      case 165:
        key = 13;
        break;
      case 166:
        key = 198;
        break;
      case 167:
        key = 106;
        break;
      case 168:
        key = 91;
        break;
      case 169:
        key = 174;
        break;
      case 170:
        key = 255;
        break;
      case 171:
        key = 4;
        break;
      case 172:
        key = 0;
        break;
      case 173:
        key = 135;
        break;
      case 174:
        key = 3;
        break;
      case 175:
        key = 245;
        break;
      case 176:
        key = 53;
        break;
      case 177:
        key = 50;
        break;
      case 178:
        key = 71;
        break;
      case 179:
        key = 236;
        break;
      case 180:
        key = 123;
        break;
      case 181:
        key = 184;
        break;
      case 182:
        key = 216;
        break;
      case 183:
        key = 117;
        break;
      case 184:
        key = 227;
        break;
      case 185:
        key = 147;
        break;
      case 186:
        key = 12;
        break;
      case 187:
        key = 223;
        break;
      case 188:
        key = 159;
        break;
      case 189:
        key = 93;
        break;
      case 190:
        key = 231;
        break;
      case 191:
        key = 225;
        break;
      case 192:
        key = 99;
        break;
      case 193:
        key = 120;
        break;
      case 194:
        key = 254;
        break;
      case 195:
        key = 40;
        break;
      case 196:
        key = 47;
        break;
      case 197:
        key = 61;
        break;
      case 198:
        key = 80;
        break;
      case 199:
        key = 175;
        break;
      case 200:
        key = 125;
        break;
      case 201:
        key = 207;
        break;
      case 202:
        key = 90;
        break;
      case 203:
        key = 9;
        break;
      case 204:
        key = 165;
        break;
      case 205:
        key = 21;
        break;
      case 206:
        key = 140;
        break;
      case 207:
        key = 62;
        break;
      case 208:
        key = 70;
        break;
      case 209:
        key = 20;
        break;
      case 210:
        key = 31;
        break;
      case 211:
        key = 18;
        break;
      case 212:
        key = 155;
        break;
      case 213:
        key = 97;
        break;
      case 214:
        key = 110;
        break;
      case 215:
        key = 107;
        break;
      case 216:
        key = 26;
        break;
      case 217:
        key = 181;
        break;
      case 218:
        key = 27;
        break;
      case 219:
        key = 92;
        break;
      case 220:
        key = 143;
        break;
      case 221:
        key = 178;
        break;
      case 222:
        key = 82;
        break;
      case 223:
        key = 219;
        break;
      case 224:
        key = 49;
        break;
      case 225:
        key = 96;
        break;
      case 226:
        key = 196;
        break;
      case 227:
        key = 88;
        break;
      case 228:
        key = 218;
        break;
      case 229:
        key = 239;
        break;
      case 230:
        key = 55;
        break;
      case 231:
        key = 64;
        break;
      case 232:
        key = 203;
        break;
      case 233:
        key = 109;
        break;
      case 234:
        key = 24;
        break;
      case 235:
        key = 163;
        break;
      case 236:
        key = 94;
        break;
      case 237:
        key = 222;
        break;
      case 238:
        key = 232;
        break;
      case 239:
        key = 118;
        break;
      case 240:
        key = 141;
        break;
      case 241:
        key = 213;
        break;
      case 242:
        key = 162;
        break;
      case 243:
        key = 251;
        break;
      case 244:
        key = 7;
        break;
      case 245:
        key = 77;
        break;
      case 246:
        key = 246;
        break;
      case 247:
        key = 98;
        break;
      case 248:
        key = 228;
        break;
      case 249:
        key = 186;
        break;
      case 250:
        key = 195;
        break;
      case 251:
        key = 167;
        break;
      case 252:
        key = 116;
        break;
      case 253:
        key = 221;
        break;
      case 254:
        key = 112;
        break;
      }
      int base = key;
      // Only the low 16 bits of the mix are used: the low byte seeds even positions and the next
      // byte seeds odd positions.
      int mixed = cipherKey ^ seed;
      // Base is subtracted modulo 256; for example a low byte of 16 with a base of 48 gives -32,
      // which becomes 224.
      int evenKey = ((mixed & 255) - base);
      if (evenKey < 0)
        evenKey += 256;
      int oddKey = (((mixed & 65535) >>> 8) - base);
      if (oddKey < 0)
        oddKey += 256;
      // Even and odd positions use two separate key streams, each changing after every char it
      // decodes.
      for (int index = 0; index < chars.length; index++) {
        if (index % 2 == 0) {
          chars[index] = (char) (chars[index] ^ evenKey);
          // The key rotates right by 3 within 8 bits and then mixes in the char just decoded; 224
          // rotates to 28 before that XOR, so every char depends on all earlier chars of the same
          // parity.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 255;
        } else {
          chars[index] = (char) (chars[index] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 255;
        }
      }
      // Interning returns a shared instance, so equal decoded texts are one object.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  /**
   * Holds the still-encoded entries, indexed by the slot numbers decodeString computes.
   */
  private static final String[] encodedStrings;
  /**
   * Decoded cache with the same slots; entries stay null until first requested.
   */
  private static final String[] decodedStrings;
  // unpacks the two length-prefixed blocks of the string table
  static {
    // Collects the segments of both blocks in order, so the second block's entries follow the
    // first block's.
    String[] strings = new String[33];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char segmentLength = '\u001b';
    // Starts at -1 because each pass first moves past one char, either the length char or, on the
    // first pass, to index 0.
    int position = -1;
    int xorSeed = 18;
    boolean secondBlock = false;
    while (true) {
      position++;
      String segment = packed.substring(position, position + segmentLength);
      char[] chars = segment.toCharArray();
      int index = 0;
      do {
        int key;
        // Each char is XORed with the block seed combined with one of seven values chosen by its
        // position modulo 7.
        switch (index % 7) {
        case 0:
          key = 107;
          break;
        case 1:
          key = 35;
          break;
        case 2:
          key = 48;
          break;
        case 3:
          key = 25;
          break;
        case 4:
          key = 123;
          break;
        case 5:
          key = 78;
          break;
        default:
          key = 38;
          break;
        }
        chars[index] = (char) (chars[index] ^ (xorSeed ^ key));
        index++;
      } while (index < chars.length);
      strings[count++] = new String(chars).intern();
      // After a segment the position lands on the next length char; while inside the block that
      // char becomes the next segment's length and the loop steps past it.
      if ((position += segmentLength) < packedLength) {
        segmentLength = packed.charAt(position);
        continue;
      }
      // At the end of a block, the first block switches to the second and the second ends the
      // loop.
      if (secondBlock) {
        break;
      }
      packed = "";
      packedLength = "".length();
      segmentLength = '\u001a';
      position = -1;
      // The second block uses a different XOR seed and first segment length from the first.
      xorSeed = 34;
      secondBlock = true;
    }
    encodedStrings = strings;
    // Sized to match the encoded table so every slot has a cache entry.
    decodedStrings = new String[33];
  }

  /**
   * The call site infers T as an unchecked type, and the erased cast leaves the original Throwable
   * untouched, so checked exceptions leave without a throws clause.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T {
    throw (T) ex;
  }
}
