/*
 * Renders each row of a Swing list of LicenseContext values as a panel with a 40-pixel plugin
 * icon, the plugin name in bold and a status line beneath it, all wrapped in a popup-style
 * selection panel. The constructor fills an icon cache from plugin descriptors, either at once or
 * later on the event thread, and renderItem reads that cache through getPluginIcon. Row text,
 * colours and icon overlay depend on the Binding and License2 that the PluginModel finds for each
 * value, and a group caption is added where a run of rows starts. Layout constraints, message keys
 * and the colour name all come from decodeString, which XOR-decodes entries of a 17-slot pool
 * built once by the static initializer and caches each result.
 */
package com.d.X.C.license;

import com.app.common.model.License2;
import com.app.plugin.core.AppContext;
import com.app.plugin.core.Binding;
import com.app.plugin.core.LicenseContext;
import com.app.plugin.core.Messages2;
import com.app.reflect.CancellableJob;
import com.intellij.icons.AllIcons;
import com.intellij.ide.nls.NlsMessages;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.ide.plugins.newui.PluginLogoApi;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.GroupHeaderSeparator;
import com.intellij.ui.JBColor;
import com.intellij.ui.LayeredIcon;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.popup.list.SelectablePanel;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.intellij.util.ui.accessibility.AccessibleContextUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

public final class PluginListCellRenderer implements ListCellRenderer {
   /**
    * Plugin icons keyed by descriptor product code, filled by the constructor's callback and read
    * by getPluginIcon with value.getId(); a miss means that row shows no icon.
    */
   private final Map<String, Icon> iconCache;
   /**
    * Source of the selected item, plugin names and license bindings for every row.
    */
   private final PluginModel model;
   /**
    * When false, the wrapped row, the header box and the returned component are left non-opaque so
    * the list background shows through; starts true.
    */
   private boolean selectable;
   /**
    * One cached result per pool index, filled lazily by decodeString and never cleared.
    */
   private static final String[] decryptedStrings;
   /**
    * String pool built by the static initializer; decodeString reads an entry only while its
    * cached slot is still null.
    */
   private static final String[] encryptedStrings;

   /**
    * Starts filling the icon cache before storing the model; the callback touches only iconCache,
    * so it may run before model is assigned.
    */
   public PluginListCellRenderer(long key, PluginModel model) {
      this.iconCache = new HashMap<>();
      this.selectable = true;
      // On the asynchronous path the cache stays empty until the callback runs on the event
      // thread, so rows rendered before then show no plugin icon.
      loadPluginDescriptors(
         descriptors -> {
            Iterator<? extends IdeaPluginDescriptor> iterator = descriptors.iterator();

            while (iterator.hasNext()) {
               IdeaPluginDescriptor descriptor = iterator.next();
               Icon icon;
               // Descriptors without a product code are skipped because the code is the cache key;
               // a later descriptor with the same code replaces the earlier icon.
               if (descriptor.getProductCode() != null) {
                  icon = PluginLogoApi.getIcon(descriptor, 40, 40, null);
                  this.iconCache.put(descriptor.getProductCode(), icon);
               }
            }
         }
      );
      this.model = model;
   }

   /**
    * Hands the descriptor list to the consumer either synchronously on the calling thread or later
    * on the Swing event thread.
    */
   private static void loadPluginDescriptors(Consumer<? super List<? extends IdeaPluginDescriptor>> consumer) {
      // The synchronous path needs both a null ReentryGuard state and initialized plugins;
      // renderItem may set that state, and then construction goes through the future instead.
      if (ReentryGuard.getState() == null && PluginManagerCore.arePluginsInitialized()) {
         consumer.accept(List.of(PluginManagerCore.getPlugins()));
         return;
      }

      // thenAcceptAsync with an executor that forwards each task to SwingUtilities.invokeLater, so
      // the consumer runs on the event dispatch thread, the same thread that reads iconCache while
      // painting.
      PluginManagerCore.INSTANCE.getEnabledPluginRawList().thenAcceptAsync(consumer, runnable -> SwingUtilities.invokeLater(runnable));
   }

   /**
    * Affects only components built by later renderItem calls; rows already returned keep their
    * opacity.
    */
   public void setSelectable(boolean selectable) {
      this.selectable = selectable;
   }

   /**
    * Builds the row: icon on the left side of a BorderLayout panel, name and status stacked in a
    * vertical box, wrapped in a SelectablePanel and possibly placed under a group caption.
    */
   public Component renderItem(long key, JList list, LicenseContext value, int index, boolean selected, boolean focused) {
      // Per-call keys for the helpers below
      long iconKey = key ^ 0x70a588fe7e8dL;
      long textKey = key ^ 0x177c8f28ed69L;
      long colorKey = key ^ 0xb62a94483f6L;
      // colorKey is split into three pieces that getNamedColor puts back together, e.g. colorKey
      // 0x1_AB123456 gives high 0x1, byte 0xAB (bits 24 to 31) and low 0x123456 (bits 0 to 23).
      int colorKeyHigh = (int)(colorKey >>> 32);
      int colorKeyByte = (int)(colorKey << 32 >>> 56);
      int colorKeyLow = (int)(colorKey << 40 >>> 40);
      long headerKey = key ^ 0x5a719f093cdL;
      JPanel panel;
      panel = new JPanel(new BorderLayout());
      panel.setOpaque(false);
      // Foreground for the name, and the default status colour, follows the selection state.
      Color color = UIUtil.getListForeground(selected, true);
      Binding binding = this.model.findBinding(value);
      License2 license = binding == null ? null : binding.getLicense();
      // A missing binding or license counts as paid, so such rows also get the disabled badge on
      // their icon.
      boolean paid;
      if (license == null) {
         paid = true;
      } else {
         paid = license.isPaid();
      }

      Icon pluginIcon = this.getPluginIcon(iconKey, value, paid);
      JLabel label = new JLabel(pluginIcon);
      // 6 pixels above and below, 10 left and right around the icon.
      label.setBorder(JBUI.Borders.empty(6, 10));
      // The constraint string is decoded with the low 32 bits of key.
      panel.add(label, decodeString(-267907080 + -(char) -9422, -267907080 + -(char) -21132, (int) key));
      // JBBox(1) lays out vertically, so glue above and below centres the two labels in the row.
      Box box = new JBBox(1);
      box.add(Box.createVerticalGlue());
      box.setBorder(JBUI.Borders.emptyRight(10));
      JLabel pluginName = new JLabel(this.model.getPluginName(value));
      // 13-point size, then style 1, which is bold.
      pluginName.setFont(pluginName.getFont().deriveFont(13.0F).deriveFont(1));
      pluginName.setForeground(color);
      box.add(pluginName);
      // Scaled 3-pixel gap between the name and the status line.
      box.add(Box.createVerticalStrut(JBUI.scale(3)));
      JLabel updateInfo = new JLabel(this.getUpdateDateText(value, textKey));
      if (license != null && license.isPaid()) {
         // A paid license colours the status line: JBColor.PINK when selected, otherwise the named
         // theme colour from getNamedColor.
         Color foreground = selected ? getFallbackColor() : getNamedColor(colorKeyHigh, (byte) colorKeyByte, colorKeyLow);
         updateInfo.setForeground(foreground);
      } else {
         updateInfo.setForeground(color);
      }

      // Outside Windows the status line is one point smaller than its default font, e.g. 13
      // becomes 12.
      if (!SystemInfo.isWindows) {
         Font font = updateInfo.getFont();
         updateInfo.setFont(font.deriveFont((float)font.getSize() - 1.0F));
      }

      box.add(updateInfo);
      box.add(Box.createVerticalGlue());
      panel.add(box, decodeString(-267907080 + -(char) -9423, -267907080 + -(char) -8878, (int) key));
      // The same left and right inset is used for the selection shape and as an empty border, so
      // the content lines up with the rounded highlight.
      SelectablePanel wrapped = SelectablePanel.wrap(panel);
      if (!this.selectable) {
         wrapped.setOpaque(false);
      }

      // Only the selected row gets a selection colour; others keep the default.
      if (selected) {
         wrapped.setSelectionColor(UIUtil.getListBackground(selected, true));
      }

      wrapped.setBackground(UIUtil.getListBackground());
      wrapped.setSelectionArc(JBUI.CurrentTheme.Popup.Selection.ARC.get());
      JBInsets selectionInsets = JBUI.insets(0, JBUI.CurrentTheme.Popup.Selection.LEFT_RIGHT_INSET.get());
      wrapped.setSelectionInsets(selectionInsets);
      wrapped.setBorder(JBUI.Borders.empty(selectionInsets));
      JPanel result = wrapped;
      // isCurrentItem is true for every row except the model's selected item, so this covers the
      // other rows; a caption is added only at the first row of each run, at index 0 or right
      // after the selected item.
      if (this.isCurrentItem(value)) {
         if (index == 0 || !this.isCurrentItem((LicenseContext) list.getModel().getElementAt(index - 1))) {
            result = createGroupHeader(list, wrapped, headerKey,
               Messages2.get(decodeString(-267907080 + -(char) -9420, -267907080 + -(char) -28467, (int) key)), false);
         }
      } else if (index == 0) {
         // The selected item gets a caption, with its line hidden, only when it is the first row.
         result = createGroupHeader(list, wrapped, headerKey,
            Messages2.get(decodeString(-267907080 + -(char) -9421, -267907080 + -(char) -2690, (int) key)), true);
      }

      // Screen readers get the name, a decoded separator and the status text as one string.
      result.getAccessibleContext().setAccessibleName(AccessibleContextUtil.combineAccessibleStrings(pluginName.getText(),
         decodeString(-267907080 + -(char) -9418, 267907080 + (char) -13354, (int) key), updateInfo.getText()));

      // Repeated after grouping because result may be a new header panel rather than the wrapped
      // row.
      if (!this.selectable) {
         result.setOpaque(false);
      }

      // When an app context exists the guard state is set; loadPluginDescriptors checks that state
      // for null before taking its synchronous path.
      if (AppContext.getCurrent() != null) {
         ReentryGuard.setState(new int[4]);
      }

      return result;
   }

   @NotNull
   private JPanel createGroupHeader(JList list, SelectablePanel selectablePanel, long key, @Nls String text, boolean hideLine) {
      // JBBox(0) lays out horizontally; the box is opaque only when rows are selectable and is
      // painted with the list background.
      Box box = new JBBox(0);
      box.setOpaque(this.selectable);
      box.setBackground(list.getBackground());
      // Insets of 0 top, 20 left, 8 bottom and 0 right around the caption, which is left-aligned
      // rather than centred.
      GroupHeaderSeparator parent = new GroupHeaderSeparator(new JBInsets(0, 20, 8, 0));
      parent.setCaption(text);
      parent.setHideLine(hideLine);
      parent.setCaptionCentered(false);
      box.add(parent);
      JPanel panel = new GroupedItemPanel(this, new BorderLayout());
      panel.add(selectablePanel, decodeString(-369617400 - 28410, 369617400 + (char) -31543, (int) key));
      panel.add(box, decodeString(-369617400 - 28411, -369617400 - 10294, (int) key));
      return panel;
   }

   /**
    * Compares by equals against the model's selected item, so value must be non-null; the result
    * is true for every other item.
    */
   private boolean isCurrentItem(LicenseContext value) {
      return !value.equals(this.model.getSelectedItem());
   }

   @NlsContexts.Label
   private String getUpdateDateText(LicenseContext value, long key) {
      if (value == PluginDependenciesPanel.placeholderPlugin) {
         // A single space rather than an empty string keeps the label one text line tall.
         return " ";
      } else {
         Binding binding = this.model.findBinding(value);
         License2 license = binding == null ? null : binding.getLicense();
         // With no license, the selected item gets one message and all other rows another.
         if (license == null) {
            return this.isCurrentItem(value)
               ? Messages2.get(decodeString(2133819600 + 22744, -2133819600 - 17224, (int) key))
               : Messages2.get(decodeString(2133819600 + 22743, 2133819600 + 17041, (int) key));
         } else if (license.isPaid()) {
            return Messages2.get(decodeString(2133819600 + 22742, -2133819600 - 6020, (int) key));
         } else {
            Date licenseDate = license.getLicenseDate();
            // Unpaid licenses show the long-format date, unless there is no date or the license is
            // a CancellableJob, in which case a message without a date is used.
            return licenseDate == null || license instanceof CancellableJob
               ? Messages2.get(decodeString(2133819600 + 22741, -2133819600 - 21637, (int) key))
               : Messages2.get(
                  decodeString(2133819600 + 22740, 2133819600 + 7896, (int) key), NlsMessages.formatDateLong(licenseDate)
               );
         }
      }
   }

   /**
    * Chooses a 40-pixel base icon and, when disabled is true, overlays the disabled badge.
    */
   private Icon getPluginIcon(long key, LicenseContext value, boolean disabled) {
      // Non-selected rows look up the cached icon by id; the selected row uses the application
      // icon at 40 pixels.
      Icon icon = this.isCurrentItem(value)
         ? this.iconCache.get(value.getId())
         : AppUIUtil.loadApplicationIcon(ScaleContext.create(), 40);
      // The placeholder row always uses the generic plugin logo, overriding both sources above.
      if (value == PluginDependenciesPanel.placeholderPlugin) {
         icon = AllIcons.Plugins.PluginLogo;
      }

      // A cache miss returns null, so the JLabel shows no icon and no badge is drawn.
      if (icon == null) {
         return null;
      } else {
         if (disabled) {
            // Two layers: the base icon at the origin and the badge shifted 1 pixel right and 6
            // down.
            LayeredIcon ret = new LayeredIcon(2);
            ret.setIcon(icon, 0, 0);
            ret.setIcon(AllIcons.Plugins.Disabled, 1, 6);
            icon = ret;
         }

         return icon;
      }
   }

   @NotNull
   private static JBColor getNamedColor(int keyHigh, byte keyByte, int keyLow) {
      // keyByte is sign-extended, shifted to the top and back down to bits 24 to 31, and keyLow
      // keeps only its low 24 bits; e.g. 0x1, 0xAB and 0x123456 rebuild 0x1_AB123456.
      long key = (long) keyHigh << 32 | (long) keyByte << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      // If the theme lacks the named colour, a JBColor pairing a fixed RGB value for light themes
      // with DarculaColors.RED for dark themes is used.
      return JBColor.namedColor(decodeString(1497605820 + 4224, -1497605820 - -4593, (int) key), new JBColor(new Color(13050413), DarculaColors.RED));
   }

   private static JBColor getFallbackColor() {
      return JBColor.PINK;
   }

   @Override
   public Component getListCellRendererComponent(
      JList list, Object value, int index, boolean selected, boolean focused
   ) {
      // Passes a fixed key made from two XORed constants; value must be a LicenseContext or the
      // cast throws ClassCastException.
      return this.renderItem(
         0x4c1fc672ab14L ^ 0xc03675cbb6L, list, (LicenseContext) value, index, selected, focused
      );
   }

   // Decodes one entry of the encrypted string pool and caches the result
   private static String decodeString(int id, int seed, int key) {
      // The slot index comes from id, key and a constant masked to 16 bits and must fall within
      // the 17-entry pool; once a slot is filled, later calls return it directly.
      int index = (id ^ key ^ 0x5464) & 0xffff;
      if (decryptedStrings[index] == null) {
         char[] data = encryptedStrings[index].toCharArray();
         int offset;
         // The low byte of the first stored char picks an offset from a fixed table; 0 to 254 have
         // explicit cases and 255 falls to the default.
         switch (data[0] & 0xff) {
            case 0:
               offset = 132;
               break;
            case 1:
               offset = 236;
               break;
            case 2:
               offset = 193;
               break;
            case 3:
               offset = 26;
               break;
            case 4:
               offset = 20;
               break;
            case 5:
               offset = 61;
               break;
            case 6:
               offset = 74;
               break;
            case 7:
               offset = 37;
               break;
            case 8:
               offset = 63;
               break;
            case 9:
               offset = 51;
               break;
            case 10:
               offset = 27;
               break;
            case 11:
               offset = 254;
               break;
            case 12:
               offset = 34;
               break;
            case 13:
               offset = 213;
               break;
            case 14:
               offset = 69;
               break;
            case 15:
               offset = 117;
               break;
            case 16:
               offset = 12;
               break;
            case 17:
               offset = 138;
               break;
            case 18:
               offset = 255;
               break;
            case 19:
               offset = 229;
               break;
            case 20:
               offset = 90;
               break;
            case 21:
               offset = 56;
               break;
            case 22:
               offset = 36;
               break;
            case 23:
               offset = 1;
               break;
            case 24:
               offset = 186;
               break;
            case 25:
               offset = 42;
               break;
            case 26:
               offset = 158;
               break;
            case 27:
               offset = 129;
               break;
            case 28:
               offset = 241;
               break;
            case 29:
               offset = 222;
               break;
            case 30:
               offset = 112;
               break;
            case 31:
               offset = 134;
               break;
            case 32:
               offset = 33;
               break;
            case 33:
               offset = 130;
               break;
            case 34:
               offset = 88;
               break;
            case 35:
               offset = 218;
               break;
            case 36:
               offset = 253;
               break;
            case 37:
               offset = 114;
               break;
            case 38:
               offset = 159;
               break;
            case 39:
               offset = 243;
               break;
            case 40:
               offset = 215;
               break;
            case 41:
               offset = 171;
               break;
            case 42:
               offset = 21;
               break;
            case 43:
               offset = 40;
               break;
            case 44:
               offset = 52;
               break;
            case 45:
               offset = 83;
               break;
            case 46:
               offset = 176;
               break;
            case 47:
               offset = 107;
               break;
            case 48:
               offset = 150;
               break;
            case 49:
               offset = 200;
               break;
            case 50:
               offset = 102;
               break;
            case 51:
               offset = 94;
               break;
            case 52:
               offset = 86;
               break;
            case 53:
               offset = 148;
               break;
            case 54:
               offset = 30;
               break;
            case 55:
               offset = 237;
               break;
            case 56:
               offset = 44;
               break;
            case 57:
               offset = 11;
               break;
            case 58:
               offset = 188;
               break;
            case 59:
               offset = 185;
               break;
            case 60:
               offset = 196;
               break;
            case 61:
               offset = 14;
               break;
            case 62:
               offset = 43;
               break;
            case 63:
               offset = 191;
               break;
            case 64:
               offset = 0;
               break;
            case 65:
               offset = 17;
               break;
            case 66:
               offset = 18;
               break;
            case 67:
               offset = 31;
               break;
            case 68:
               offset = 100;
               break;
            case 69:
               offset = 96;
               break;
            case 70:
               offset = 127;
               break;
            case 71:
               offset = 214;
               break;
            case 72:
               offset = 247;
               break;
            case 73:
               offset = 166;
               break;
            case 74:
               offset = 9;
               break;
            case 75:
               offset = 59;
               break;
            case 76:
               offset = 85;
               break;
            case 77:
               offset = 45;
               break;
            case 78:
               offset = 58;
               break;
            case 79:
               offset = 70;
               break;
            case 80:
               offset = 167;
               break;
            case 81:
               offset = 35;
               break;
            case 82:
               offset = 205;
               break;
            case 83:
               offset = 143;
               break;
            case 84:
               offset = 136;
               break;
            case 85:
               offset = 163;
               break;
            case 86:
               offset = 234;
               break;
            case 87:
               offset = 154;
               break;
            case 88:
               offset = 3;
               break;
            case 89:
               offset = 169;
               break;
            case 90:
               offset = 231;
               break;
            case 91:
               offset = 48;
               break;
            case 92:
               offset = 190;
               break;
            case 93:
               offset = 73;
               break;
            case 94:
               offset = 207;
               break;
            case 95:
               offset = 119;
               break;
            case 96:
               offset = 206;
               break;
            case 97:
               offset = 165;
               break;
            case 98:
               offset = 120;
               break;
            case 99:
               offset = 199;
               break;
            case 100:
               offset = 217;
               break;
            case 101:
               offset = 109;
               break;
            case 102:
               offset = 144;
               break;
            case 103:
               offset = 68;
               break;
            case 104:
               offset = 157;
               break;
            case 105:
               offset = 104;
               break;
            case 106:
               offset = 41;
               break;
            case 107:
               offset = 28;
               break;
            case 108:
               offset = 183;
               break;
            case 109:
               offset = 79;
               break;
            case 110:
               offset = 145;
               break;
            case 111:
               offset = 121;
               break;
            case 112:
               offset = 118;
               break;
            case 113:
               offset = 251;
               break;
            case 114:
               offset = 116;
               break;
            case 115:
               offset = 170;
               break;
            case 116:
               offset = 248;
               break;
            case 117:
               offset = 184;
               break;
            case 118:
               offset = 54;
               break;
            case 119:
               offset = 233;
               break;
            case 120:
               offset = 55;
               break;
            case 121:
               offset = 82;
               break;
            case 122:
               offset = 81;
               break;
            case 123:
               offset = 161;
               break;
            case 124:
               offset = 32;
               break;
            case 125:
               offset = 78;
               break;
            case 126:
               offset = 141;
               break;
            case 127:
               offset = 92;
               break;
            case 128:
               offset = 181;
               break;
            case 129:
               offset = 115;
               break;
            case 130:
               offset = 75;
               break;
            case 131:
               offset = 139;
               break;
            case 132:
               offset = 151;
               break;
            case 133:
               offset = 225;
               break;
            case 134:
               offset = 111;
               break;
            case 135:
               offset = 6;
               break;
            case 136:
               offset = 57;
               break;
            case 137:
               offset = 125;
               break;
            case 138:
               offset = 2;
               break;
            case 139:
               offset = 10;
               break;
            case 140:
               offset = 249;
               break;
            case 141:
               offset = 246;
               break;
            case 142:
               offset = 124;
               break;
            case 143:
               offset = 194;
               break;
            case 144:
               offset = 201;
               break;
            case 145:
               offset = 238;
               break;
            case 146:
               offset = 110;
               break;
            case 147:
               offset = 189;
               break;
            case 148:
               offset = 250;
               break;
            case 149:
               offset = 91;
               break;
            case 150:
               offset = 195;
               break;
            case 151:
               offset = 126;
               break;
            case 152:
               offset = 174;
               break;
            case 153:
               offset = 105;
               break;
            case 154:
               offset = 192;
               break;
            case 155:
               offset = 135;
               break;
            case 156:
               offset = 219;
               break;
            case 157:
               offset = 179;
               break;
            case 158:
               offset = 47;
               break;
            case 159:
               offset = 232;
               break;
            case 160:
               offset = 108;
               break;
            case 161:
               offset = 46;
               break;
            case 162:
               offset = 152;
               break;
            case 163:
               offset = 49;
               break;
            case 164:
               offset = 252;
               break;
            case 165:
               offset = 53;
               break;
            case 166:
               offset = 235;
               break;
            case 167:
               offset = 226;
               break;
            case 168:
               offset = 197;
               break;
            case 169:
               offset = 177;
               break;
            case 170:
               offset = 160;
               break;
            case 171:
               offset = 142;
               break;
            case 172:
               offset = 122;
               break;
            case 173:
               offset = 67;
               break;
            case 174:
               offset = 87;
               break;
            case 175:
               offset = 211;
               break;
            case 176:
               offset = 50;
               break;
            case 177:
               offset = 128;
               break;
            case 178:
               offset = 103;
               break;
            case 179:
               offset = 133;
               break;
            case 180:
               offset = 182;
               break;
            case 181:
               offset = 187;
               break;
            case 182:
               offset = 164;
               break;
            case 183:
               offset = 168;
               break;
            case 184:
               offset = 39;
               break;
            case 185:
               offset = 106;
               break;
            case 186:
               offset = 22;
               break;
            case 187:
               offset = 4;
               break;
            case 188:
               offset = 89;
               break;
            case 189:
               offset = 146;
               break;
            case 190:
               offset = 72;
               break;
            case 191:
               offset = 204;
               break;
            case 192:
               offset = 224;
               break;
            case 193:
               offset = 5;
               break;
            case 194:
               offset = 62;
               break;
            case 195:
               offset = 155;
               break;
            case 196:
               offset = 123;
               break;
            case 197:
               offset = 60;
               break;
            case 198:
               offset = 95;
               break;
            case 199:
               offset = 156;
               break;
            case 200:
               offset = 29;
               break;
            case 201:
               offset = 76;
               break;
            case 202:
               offset = 24;
               break;
            case 203:
               offset = 19;
               break;
            case 204:
               offset = 147;
               break;
            case 205:
               offset = 198;
               break;
            case 206:
               offset = 173;
               break;
            case 207:
               offset = 178;
               break;
            case 208:
               offset = 71;
               break;
            case 209:
               offset = 101;
               break;
            case 210:
               offset = 216;
               break;
            case 211:
               offset = 220;
               break;
            case 212:
               offset = 80;
               break;
            case 213:
               offset = 228;
               break;
            case 214:
               offset = 240;
               break;
            case 215:
               offset = 99;
               break;
            case 216:
               offset = 239;
               break;
            case 217:
               offset = 223;
               break;
            case 218:
               offset = 153;
               break;
            case 219:
               offset = 172;
               break;
            case 220:
               offset = 84;
               break;
            case 221:
               offset = 8;
               break;
            case 222:
               offset = 149;
               break;
            case 223:
               offset = 244;
               break;
            case 224:
               offset = 227;
               break;
            case 225:
               offset = 208;
               break;
            case 226:
               offset = 15;
               break;
            case 227:
               offset = 23;
               break;
            case 228:
               offset = 131;
               break;
            case 229:
               offset = 212;
               break;
            case 230:
               offset = 203;
               break;
            case 231:
               offset = 98;
               break;
            case 232:
               offset = 7;
               break;
            case 233:
               offset = 97;
               break;
            case 234:
               offset = 65;
               break;
            case 235:
               offset = 137;
               break;
            case 236:
               offset = 210;
               break;
            case 237:
               offset = 230;
               break;
            case 238:
               offset = 180;
               break;
            case 239:
               offset = 66;
               break;
            case 240:
               offset = 209;
               break;
            case 241:
               offset = 38;
               break;
            case 242:
               offset = 202;
               break;
            case 243:
               offset = 64;
               break;
            case 244:
               offset = 93;
               break;
            case 245:
               offset = 245;
               break;
            case 246:
               offset = 162;
               break;
            case 247:
               offset = 77;
               break;
            case 248:
               offset = 25;
               break;
            case 249:
               offset = 16;
               break;
            case 250:
               offset = 221;
               break;
            case 251:
               offset = 140;
               break;
            case 252:
               offset = 113;
               break;
            case 253:
               offset = 175;
               break;
            case 254:
               offset = 13;
               break;
            default:
               offset = 242;
         }

         // Two starting keys come from seed ^ key: its low byte and its second byte, each minus
         // offset and wrapped into 0..255, e.g. low byte 16 with offset 20 gives -4, then 252.
         int hash = seed ^ key;
         int key1 = (hash & 0xff) - offset;
         if (key1 < 0) {
            key1 += 256;
         }

         int key2 = ((hash & 0xffff) >>> 8) - offset;
         if (key2 < 0) {
            key2 += 256;
         }

         // Even positions use key1, odd positions key2; after each char its key rotates right by 3
         // within 8 bits and is XORed with the decoded char, e.g. key 1 rotates to 32, so each
         // output depends on all earlier chars in its lane.
         for (int i = 0; i < data.length; i++) {
            if (i % 2 == 0) {
               data[i] = (char)(data[i] ^ key1);
               key1 = ((key1 >>> 3 | key1 << 5) ^ data[i]) & 0xff;
            } else {
               data[i] = (char)(data[i] ^ key2);
               key2 = ((key2 >>> 3 | key2 << 5) ^ data[i]) & 0xff;
            }
         }

         // Interned so equal decoded strings share one instance.
         decryptedStrings[index] = new String(data).intern();
      }

      return decryptedStrings[index];
   }

   // Builds the encrypted string pool from two length-prefixed segments
   static {
      // 17 slots, matching the cache array created below.
      String[] strings = new String[17];
      int count = 0;
      String pool = "";
      int poolLength = pool.length();
      int partLength = 4;
      // offset starts at -1 because each pass first increments it, which also steps past the
      // length char that precedes every later segment.
      int offset = -1;
      int key = 112;
      boolean secondPool = false;

      while (true) {
         offset++;
         String stringPortion = pool.substring(offset, offset + partLength);
         char[] stringChars = stringPortion.toCharArray();
         int charIndex = 0;

         do {
            char currentChar = stringChars[charIndex];
            int mask;
            // The mask cycles through seven values by position and each char is XORed with key ^
            // mask, e.g. position 8 uses mask 116 (8 % 7 = 1), and with key 112 that gives 112 ^
            // 116 = 4.
            switch (charIndex % 7) {
               case 0:
                  mask = 121;
                  break;
               case 1:
                  mask = 116;
                  break;
               case 2:
                  mask = 59;
                  break;
               case 3:
                  mask = 36;
                  break;
               case 4:
                  mask = 108;
                  break;
               case 5:
                  mask = 45;
                  break;
               default:
                  mask = 2;
            }

            stringChars[charIndex] = (char)(currentChar ^ (key ^ mask));
            charIndex++;
         } while (charIndex < stringChars.length);

         strings[count++] = new String(stringChars).intern();
         // After a segment, offset points at the next length char, which becomes the next part
         // length.
         offset += partLength;
         if (offset < poolLength) {
            partLength = pool.charAt(offset);
            continue;
         }

         // When the first pool runs out, the loop restarts on the second pool with part length 17
         // and key 11; running out of the second pool ends the loop.
         if (secondPool) {
            break;
         }

         pool = "";
         poolLength = pool.length();
         partLength = 17;
         offset = -1;
         key = 11;
         secondPool = true;
      }

      encryptedStrings = strings;
      // The cache starts all null, so every entry is decoded on its first use.
      decryptedStrings = new String[17];
   }
}
