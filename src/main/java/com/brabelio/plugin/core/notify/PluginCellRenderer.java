package com.brabelio.plugin.core.notify;

import com.app.common.model.Item;
import com.I.H.H.notify.ItemProvider;
import com.I.H.H.notify.ListPanel;
import com.app.plugin.core.AccountService;
import com.app.plugin.core.LicenseHandle;
import com.app.plugin.core.Messages2;
import com.app.plugin.core.PluginId;
import com.app.plugin.core.reflect.ReflectionLookup;
import com.I.H.H.resolve.UrlLicense;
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
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

public final class PluginCellRenderer implements ListCellRenderer {
  private final Map<String, Icon> iconCache = new HashMap<>();
  private final ItemProvider model;
  private boolean selectionEnabled = true;
  private static final String[] ENCODED_STRINGS;
  private static final String[] DECODED_STRINGS;

  // unpacks the encrypted string table, which is read in chunks from two packed strings
  static {
    String[] strings = new String[17];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '\u0004';
    int position = -1;
    int seed = 18;
    boolean secondTable = false;
    while (true) {
      position++;
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 9;
            break;
          case 1:
            mask = 21;
            break;
          case 2:
            mask = 26;
            break;
          case 3:
            mask = 52;
            break;
          case 4:
            mask = 44;
            break;
          case 5:
            mask = 103;
            break;
          default:
            mask = 50;
            break;
        }
        chars[index] = (char) (chars[index] ^ (seed ^ mask));
        index++;
      } while (index < chars.length);
      strings[count++] = new String(chars).intern();
      if ((position += chunkLength) < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }
      if (secondTable) {
        ENCODED_STRINGS = strings;
        DECODED_STRINGS = new String[17];
        break;
      }
      packed = "";
      packedLength = "".length();
      chunkLength = '\u0011';
      position = -1;
      seed = 105;
      secondTable = true;
    }
  }

  private static void loadPlugins(long keyHigh, Consumer consumer, byte keyLow) {
    try {
      long key = keyHigh << 8 | (long) keyLow << 56 >>> 56;
      if (PluginManagerCore.arePluginsInitialized()) {
        Object[] pluginArgs = ReflectionLookup.args(PluginManagerCore.getPlugins());
        Method pluginMethod = ReflectionLookup.resolveMethod(-1559411227225167953L, key);
        Object plugins;
        try {
          plugins = pluginMethod.invoke(null, pluginArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] acceptArgs = ReflectionLookup.args(plugins);
        Method acceptMethod = ReflectionLookup.resolveMethod(-1562858008185471922L, key);
        try {
          acceptMethod.invoke(consumer, acceptArgs);
          return;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      CompletableFuture enabledPluginRawList = PluginManagerCore.INSTANCE.getEnabledPluginRawList();
      Object[] args = ReflectionLookup.args(consumer, (Executor) runnable -> SwingUtilities.invokeLater(runnable));
      Method method = ReflectionLookup.resolveMethod(-1559471249029952361L, key);
      try {
        method.invoke(enabledPluginRawList, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public PluginCellRenderer(long keyHigh, ItemProvider model, byte keyLow) {
    // derives the keys for the plugin loading from the caller's key
    long loadKey = (keyHigh << 8 | (long) keyLow << 56 >>> 56) ^ 0x498808db047bL;
    long loadKeyHigh = loadKey >>> 8;
    int loadKeyLow = (int) (loadKey << 56 >>> 56);
    loadPlugins(loadKeyHigh, (Consumer<List>) list -> {
      try {
        long methodKey = 119781837009358L;
        Object[] iteratorArgs = ReflectionLookup.noArgs();
        Method iteratorMethod = ReflectionLookup.resolveMethod(8211306606002629937L, methodKey);
        Iterator iterator;
        try {
          iterator = (Iterator) iteratorMethod.invoke(list, iteratorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        while (true) {
          Object[] hasNextArgs = ReflectionLookup.noArgs();
          Method hasNextMethod = ReflectionLookup.resolveMethod(8213608449610878704L, methodKey);
          boolean hasNext;
          try {
            hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (!hasNext) {
            return;
          }
          Object[] nextArgs = ReflectionLookup.noArgs();
          Method nextMethod = ReflectionLookup.resolveMethod(8213825284471165556L, methodKey);
          Object next;
          try {
            next = nextMethod.invoke(iterator, nextArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          IdeaPluginDescriptor descriptor = (IdeaPluginDescriptor) next;
          if (descriptor.getProductCode() == null) {
            continue;
          }
          Icon icon = PluginLogoApi.getIcon(descriptor, 40, 40, null);
          Map map = this.iconCache;
          Object[] putArgs = ReflectionLookup.args(descriptor.getProductCode(), icon);
          Method putMethod = ReflectionLookup.resolveMethod(8213724725345638270L, methodKey);
          try {
            putMethod.invoke(map, putArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (Throwable t) {
        throw sneakyThrow(t);
      }
    }, (byte) loadKeyLow);
    this.model = model;
  }

  public void setSelectionEnabled(boolean selectionEnabled) {
    this.selectionEnabled = selectionEnabled;
  }

  public Component createCellComponent(
      JList list,
      long keyHigh,
      PluginId value,
      int index,
      byte keyLow,
      boolean isSelected,
      boolean cellHasFocus
  ) {
    // the caller's key and the keys derived from it select the entries of the string table
    long key = keyHigh << 8 | (long) keyLow << 56 >>> 56;
    long iconKey = key ^ 0x16db4e193037L;
    long subtitleKey = key ^ 0x1cecbdb30d05L;
    long colorKey = key ^ 0x539413fa5ae0L;
    long headerKey = key ^ 0x49576f8b3922L;
    JPanel cellComponent = new JPanel(new BorderLayout());
    cellComponent.setOpaque(false);
    int flowState = FlowState.current();

    Color foreground = UIUtil.getListForeground(isSelected, true);
    LicenseHandle handle = this.model.getPresentation(value);
    Item manifest = handle == null ? null : handle.getItem();

    boolean isGreyedOut = manifest == null || manifest.isActive();
    Icon icon = this.createIcon(value, iconKey >>> 8, (byte) (iconKey << 56 >>> 56), isGreyedOut);
    JLabel iconComponent = new JLabel(icon);
    iconComponent.setBorder(JBUI.Borders.empty(6, 10));
    cellComponent.add(iconComponent, decode(-415360830 - 18282, -415360830 - 31397, (int) key));

    Box contentsComponent = new JBBox(BoxLayout.Y_AXIS);
    contentsComponent.add(Box.createVerticalGlue());
    contentsComponent.setBorder(JBUI.Borders.emptyRight(10));

    JLabel labelComponent = new JLabel(this.model.getDisplayName(value));
    labelComponent.setFont(labelComponent.getFont().deriveFont(13f)
                               .deriveFont(Font.BOLD));
    labelComponent.setForeground(foreground);
    contentsComponent.add(labelComponent);
    contentsComponent.add(Box.createVerticalStrut(JBUI.scale(3)));

    JLabel subtitleComponent = new JLabel(this.getSubtitle(subtitleKey, value));
    Color subtitleForeground;
    if (manifest == null || !manifest.isActive()) {
      subtitleForeground = foreground;
    } else if (isSelected) {
      subtitleForeground = PluginCellRenderer.getHighlightColor();
    } else {
      subtitleForeground = PluginCellRenderer.getErrorColor(colorKey >>> 8, (byte) (colorKey << 56 >>> 56));
    }
    subtitleComponent.setForeground(subtitleForeground);
    if (!SystemInfo.isWindows) {
      Font font = subtitleComponent.getFont();
      subtitleComponent.setFont(font.deriveFont(font.getSize() - 1f));
    }

    contentsComponent.add(subtitleComponent);
    contentsComponent.add(Box.createVerticalGlue());

    cellComponent.add(contentsComponent, decode(-415360830 - 18281, -415360830 - 16107, (int) key));
    SelectablePanel panel = SelectablePanel.wrap(cellComponent);
    if (!this.selectionEnabled) {
      panel.setOpaque(false);
    }
    if (isSelected) {
      panel.setSelectionColor(UIUtil.getListBackground(true, true));
    }
    panel.setBackground(UIUtil.getListBackground());
    panel.setSelectionArc(JBUI.CurrentTheme.Popup.Selection.ARC.get());
    JBInsets insets = JBUI.insets(0, JBUI.CurrentTheme.Popup.Selection.LEFT_RIGHT_INSET.get());
    panel.setSelectionInsets(insets);
    panel.setBorder(JBUI.Borders.empty(insets));

    JPanel result = panel;
    if (this.isCurrentPlugin(value)) {
      if (index == 0 || !this.isCurrentPlugin((PluginId) list.getModel().getElementAt(index - 1))) {
        result =
            this.createHeaderPanel(list, headerKey, panel,
                                   Messages2.message(decode(-415360830 - 18280, 415360830 + (char) -31322, (int) key)),
                                   false);
      }
    } else if (index == 0) {
      result =
          this.createHeaderPanel(list, headerKey, panel,
                                 Messages2.message(decode(-415360830 - 18279, 415360830 + 29818, (int) key)),
                                 true);
    }

    result.getAccessibleContext().setAccessibleName(AccessibleContextUtil.combineAccessibleStrings(
        labelComponent.getText(),
        decode(-415360830 - 18278, 415360830 + 20520, (int) key),
        subtitleComponent.getText()));

    if (!this.selectionEnabled) {
      result.setOpaque(false);
    }

    if (AccountService.current() != null) {
      flowState++;
      FlowState.update(flowState);
    }
    return result;
  }

  @NotNull
  private JPanel createHeaderPanel(
      JList list,
      long key,
      @Nls SelectablePanel content,
      @Nls String title,
      boolean paintLine
  ) {
    Box box = new JBBox(BoxLayout.X_AXIS);
    box.setOpaque(this.selectionEnabled);
    box.setBackground(list.getBackground());

    JBInsets headerOffsets = new JBInsets(0, 20, 8, 0);
    GroupHeaderSeparator header = new GroupHeaderSeparator(headerOffsets);
    header.setCaption(title);
    header.setHideLine(paintLine);
    header.setCaptionCentered(false);
    box.add(header);

    JPanel panel = new ListPanel(new BorderLayout());
    panel.add(content, decode(-2001307830 - -28981, -2001307830 - -4032, (int) key));
    panel.add(box, decode(-2001307830 - -28978, -2001307830 - -29698, (int) key));
    return panel;
  }

  private boolean isCurrentPlugin(PluginId manifest) {
    return !manifest.equals(this.model.getSelectedItem());
  }

  @NlsContexts.Label
  private String getSubtitle(long key, PluginId cell) {
    if (cell == PluginSelectionPanel.noSelection) {
      return " ";
    }

    LicenseHandle handle = this.model.getPresentation(cell);
    Item manifest = handle == null ? null : handle.getItem();

    if (manifest == null) {
      if (this.isCurrentPlugin(cell)) {
        return Messages2.message(decode(1519363440 - (char) -14058, -1519232370 + -(char) -2683, (int) key));
      }
      return Messages2.message(decode(1519363440 - (char) -14053, -1519363440 - -(char) -15653, (int) key));
    } else if (manifest.isActive()) {
      return Messages2.message(decode(1519363440 - (char) -14052, -1519363440 - -(char) -12588, (int) key));
    }

    Date expiry = manifest.getExpirationDate();
    if (expiry == null || manifest instanceof UrlLicense) {
      return Messages2.message(decode(1519363440 - (char) -14055, 1519363440 - (char) -3442, (int) key));
    } else {
      return Messages2.message(decode(1519363440 - (char) -14054, 1519232370 + (char) -2467, (int) key),
                               NlsMessages.formatDateLong(expiry));
    }
  }

  private Icon createIcon(
      PluginId manifest,
      long keyHigh,
      byte keyLow,
      boolean isGreyedOut
  ) {
    try {
      long key = keyHigh << 8 | (long) keyLow << 56 >>> 56;
      Icon icon;
      if (this.isCurrentPlugin(manifest)) {
        Map map = this.iconCache;
        Object[] args = ReflectionLookup.args(manifest.getDescriptor());
        Method method = ReflectionLookup.resolveMethod(-6930199311776545786L, key);
        try {
          icon = (Icon) method.invoke(map, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        icon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 40);
      }

      if (manifest == PluginSelectionPanel.noSelection) {
        icon = AllIcons.Plugins.PluginLogo;
      }
      if (icon == null) {
        return null;
      }
      if (!isGreyedOut) {
        return icon;
      }

      LayeredIcon layeredIcon = new LayeredIcon(2);
      layeredIcon.setIcon(icon, 0, 0);
      layeredIcon.setIcon(AllIcons.Plugins.Disabled, 1, 6);
      icon = layeredIcon;
      return icon;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private static JBColor getErrorColor(long keyHigh, byte keyLow) {
    long key = keyHigh << 8 | (long) keyLow << 56 >>> 56;
    JBColor result = JBColor.namedColor(decode(-188216520 - 32644, -188216520 - 25475, (int) key),
                                        new JBColor(new Color(0xC7222D), DarculaColors.RED));
    return result;
  }

  private static JBColor getHighlightColor() {
    return JBColor.PINK;
  }

  @Override
  public Component getListCellRendererComponent(
      JList list,
      Object value,
      int index,
      boolean isSelected,
      boolean cellHasFocus
  ) {
    long key = 0x4a66388b744aL ^ 0x47ecdfb6db9cL;
    return this.createCellComponent(list, key >>> 8, (PluginId) value, index, (byte) (int) (key << 56 >>> 56),
                                    isSelected, cellHasFocus);
  }

  // decrypts an entry of the string table once and caches it
  private static String decode(int a, int b, int c) {
    int y = ((a ^ c ^ 0x7e8e) & 65535);
    if (DECODED_STRINGS[y] == null) {
      char[] v = ENCODED_STRINGS[y].toCharArray();
      int k;
      switch ((int) v[0] & 255) {
        case 0:
          k = 48;
          break;
        case 1:
          k = 208;
          break;
        case 2:
          k = 155;
          break;
        case 3:
          k = 104;
          break;
        case 4:
          k = 69;
          break;
        case 5:
          k = 30;
          break;
        case 6:
          k = 78;
          break;
        case 7:
          k = 252;
          break;
        case 8:
          k = 237;
          break;
        case 9:
          k = 91;
          break;
        case 10:
          k = 31;
          break;
        case 11:
          k = 176;
          break;
        case 12:
          k = 95;
          break;
        case 13:
          k = 40;
          break;
        case 14:
          k = 120;
          break;
        case 15:
          k = 144;
          break;
        case 16:
          k = 246;
          break;
        case 17:
          k = 90;
          break;
        case 18:
          k = 84;
          break;
        case 19:
          k = 88;
          break;
        case 20:
          k = 82;
          break;
        case 21:
          k = 3;
          break;
        case 22:
          k = 64;
          break;
        case 23:
          k = 153;
          break;
        case 24:
          k = 58;
          break;
        case 25:
          k = 245;
          break;
        case 26:
          k = 126;
          break;
        case 27:
          k = 189;
          break;
        case 28:
          k = 62;
          break;
        case 29:
          k = 178;
          break;
        case 30:
          k = 184;
          break;
        case 31:
          k = 156;
          break;
        case 32:
          k = 10;
          break;
        case 33:
          k = 193;
          break;
        case 34:
          k = 213;
          break;
        case 35:
          k = 118;
          break;
        case 36:
          k = 66;
          break;
        case 37:
          k = 145;
          break;
        case 38:
          k = 102;
          break;
        case 39:
          k = 49;
          break;
        case 40:
          k = 22;
          break;
        case 41:
          k = 23;
          break;
        case 42:
          k = 80;
          break;
        case 43:
          k = 226;
          break;
        case 44:
          k = 161;
          break;
        case 45:
          k = 45;
          break;
        case 46:
          k = 113;
          break;
        case 47:
          k = 206;
          break;
        case 48:
          k = 92;
          break;
        case 49:
          k = 244;
          break;
        case 50:
          k = 253;
          break;
        case 51:
          k = 243;
          break;
        case 52:
          k = 94;
          break;
        case 53:
          k = 233;
          break;
        case 54:
          k = 43;
          break;
        case 55:
          k = 168;
          break;
        case 56:
          k = 28;
          break;
        case 57:
          k = 24;
          break;
        case 58:
          k = 86;
          break;
        case 59:
          k = 96;
          break;
        case 60:
          k = 115;
          break;
        case 61:
          k = 143;
          break;
        case 62:
          k = 209;
          break;
        case 63:
          k = 162;
          break;
        case 64:
          k = 128;
          break;
        case 65:
          k = 17;
          break;
        case 66:
          k = 238;
          break;
        case 67:
          k = 79;
          break;
        case 68:
          k = 53;
          break;
        case 69:
          k = 14;
          break;
        case 70:
          k = 223;
          break;
        case 71:
          k = 149;
          break;
        case 72:
          k = 68;
          break;
        case 73:
          k = 110;
          break;
        case 74:
          k = 32;
          break;
        case 75:
          k = 236;
          break;
        case 76:
          k = 158;
          break;
        case 77:
          k = 134;
          break;
        case 78:
          k = 122;
          break;
        case 79:
          k = 100;
          break;
        case 80:
          k = 154;
          break;
        case 81:
          k = 55;
          break;
        case 82:
          k = 127;
          break;
        case 83:
          k = 203;
          break;
        case 84:
          k = 124;
          break;
        case 85:
          k = 157;
          break;
        case 86:
          k = 50;
          break;
        case 87:
          k = 159;
          break;
        case 88:
          k = 20;
          break;
        case 89:
          k = 103;
          break;
        case 90:
          k = 67;
          break;
        case 91:
          k = 51;
          break;
        case 92:
          k = 222;
          break;
        case 93:
          k = 130;
          break;
        case 94:
          k = 169;
          break;
        case 95:
          k = 224;
          break;
        case 96:
          k = 165;
          break;
        case 97:
          k = 138;
          break;
        case 98:
          k = 205;
          break;
        case 99:
          k = 97;
          break;
        case 100:
          k = 27;
          break;
        case 101:
          k = 240;
          break;
        case 102:
          k = 29;
          break;
        case 103:
          k = 46;
          break;
        case 104:
          k = 228;
          break;
        case 105:
          k = 195;
          break;
        case 106:
          k = 85;
          break;
        case 107:
          k = 255;
          break;
        case 108:
          k = 187;
          break;
        case 109:
          k = 230;
          break;
        case 110:
          k = 212;
          break;
        case 111:
          k = 180;
          break;
        case 112:
          k = 140;
          break;
        case 113:
          k = 181;
          break;
        case 114:
          k = 93;
          break;
        case 115:
          k = 81;
          break;
        case 116:
          k = 112;
          break;
        case 117:
          k = 75;
          break;
        case 118:
          k = 251;
          break;
        case 119:
          k = 191;
          break;
        case 120:
          k = 151;
          break;
        case 121:
          k = 109;
          break;
        case 122:
          k = 160;
          break;
        case 123:
          k = 179;
          break;
        case 124:
          k = 247;
          break;
        case 125:
          k = 83;
          break;
        case 126:
          k = 164;
          break;
        case 127:
          k = 34;
          break;
        case 128:
          k = 146;
          break;
        case 129:
          k = 15;
          break;
        case 130:
          k = 38;
          break;
        case 131:
          k = 135;
          break;
        case 132:
          k = 59;
          break;
        case 133:
          k = 239;
          break;
        case 134:
          k = 186;
          break;
        case 135:
          k = 72;
          break;
        case 136:
          k = 214;
          break;
        case 137:
          k = 8;
          break;
        case 138:
          k = 139;
          break;
        case 139:
          k = 52;
          break;
        case 140:
          k = 235;
          break;
        case 141:
          k = 108;
          break;
        case 142:
          k = 185;
          break;
        case 143:
          k = 249;
          break;
        case 144:
          k = 21;
          break;
        case 145:
          k = 12;
          break;
        case 146:
          k = 248;
          break;
        case 147:
          k = 177;
          break;
        case 148:
          k = 19;
          break;
        case 149:
          k = 35;
          break;
        case 150:
          k = 71;
          break;
        case 151:
          k = 152;
          break;
        case 152:
          k = 201;
          break;
        case 153:
          k = 129;
          break;
        case 154:
          k = 98;
          break;
        case 155:
          k = 220;
          break;
        case 156:
          k = 148;
          break;
        case 157:
          k = 57;
          break;
        case 158:
          k = 26;
          break;
        case 159:
          k = 56;
          break;
        case 160:
          k = 166;
          break;
        case 161:
          k = 219;
          break;
        case 162:
          k = 99;
          break;
        case 163:
          k = 33;
          break;
        case 164:
          k = 0;
          break;
        case 165:
          k = 207;
          break;
        case 166:
          k = 11;
          break;
        case 167:
          k = 133;
          break;
        case 168:
          k = 1;
          break;
        case 169:
          k = 65;
          break;
        case 170:
          k = 117;
          break;
        case 171:
          k = 131;
          break;
        case 172:
          k = 142;
          break;
        case 173:
          k = 210;
          break;
        case 174:
          k = 182;
          break;
        case 175:
          k = 202;
          break;
        case 176:
          k = 73;
          break;
        case 177:
          k = 221;
          break;
        case 178:
          k = 2;
          break;
        case 179:
          k = 54;
          break;
        case 180:
          k = 107;
          break;
        case 181:
          k = 42;
          break;
        case 182:
          k = 227;
          break;
        case 183:
          k = 111;
          break;
        case 184:
          k = 89;
          break;
        case 185:
          k = 190;
          break;
        case 186:
          k = 141;
          break;
        case 187:
          k = 196;
          break;
        case 188:
          k = 101;
          break;
        case 189:
          k = 105;
          break;
        case 190:
          k = 229;
          break;
        case 191:
          k = 211;
          break;
        case 192:
          k = 87;
          break;
        case 193:
          k = 6;
          break;
        case 194:
          k = 225;
          break;
        case 195:
          k = 16;
          break;
        case 196:
          k = 231;
          break;
        case 197:
          k = 183;
          break;
        case 198:
          k = 204;
          break;
        case 199:
          k = 194;
          break;
        case 200:
          k = 150;
          break;
        case 201:
          k = 63;
          break;
        case 202:
          k = 47;
          break;
        case 203:
          k = 114;
          break;
        case 204:
          k = 175;
          break;
        case 205:
          k = 5;
          break;
        case 206:
          k = 199;
          break;
        case 207:
          k = 254;
          break;
        case 208:
          k = 116;
          break;
        case 209:
          k = 198;
          break;
        case 210:
          k = 192;
          break;
        case 211:
          k = 25;
          break;
        case 212:
          k = 41;
          break;
        case 213:
          k = 137;
          break;
        case 214:
          k = 18;
          break;
        case 215:
          k = 44;
          break;
        case 216:
          k = 197;
          break;
        case 217:
          k = 119;
          break;
        case 218:
          k = 37;
          break;
        case 219:
          k = 147;
          break;
        case 220:
          k = 9;
          break;
        case 221:
          k = 36;
          break;
        case 222:
          k = 200;
          break;
        case 223:
          k = 218;
          break;
        case 224:
          k = 7;
          break;
        case 225:
          k = 60;
          break;
        case 226:
          k = 76;
          break;
        case 227:
          k = 217;
          break;
        case 228:
          k = 241;
          break;
        case 229:
          k = 136;
          break;
        case 230:
          k = 188;
          break;
        case 231:
          k = 106;
          break;
        case 232:
          k = 167;
          break;
        case 233:
          k = 61;
          break;
        case 234:
          k = 216;
          break;
        case 235:
          k = 170;
          break;
        case 236:
          k = 74;
          break;
        case 237:
          k = 174;
          break;
        case 238:
          k = 77;
          break;
        case 239:
          k = 173;
          break;
        case 240:
          k = 215;
          break;
        case 241:
          k = 232;
          break;
        case 242:
          k = 132;
          break;
        case 243:
          k = 39;
          break;
        case 244:
          k = 4;
          break;
        case 245:
          k = 250;
          break;
        case 246:
          k = 163;
          break;
        case 247:
          k = 171;
          break;
        case 248:
          k = 13;
          break;
        case 249:
          k = 172;
          break;
        case 250:
          k = 242;
          break;
        case 251:
          k = 70;
          break;
        case 252:
          k = 125;
          break;
        case 253:
          k = 121;
          break;
        case 254:
          k = 123;
          break;
        default:
          k = 234;
          break;
      }
      int u = k;
      int i = (b ^ c) & 255;
      int l = i - u;
      if (l < 0)
        l += 256;
      int s = ((b ^ c) & 65535) >>> 8;
      int t = s - u;
      if (t < 0)
        t += 256;
      for (int w = 0; w < v.length; w++) {
        if ((w % 2) == 0) {
          v[w] ^= l;
          l = (((l >>> 3) | (l << 5)) ^ (int) v[w]) & 255;
        } else {
          v[w] ^= t;
          t = (((t >>> 3) | (t << 5)) ^ (int) v[w]) & 255;
        }
      }
      DECODED_STRINGS[y] = new String(v).intern();
    }
    return DECODED_STRINGS[y];
  }

  // rethrows a checked throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
