package com.intellij.license.ui;

import com.app.plugin.core.Messages2;
import com.app.plugin.core.PluginId;
import com.I.H.H.notify.ApplicationRef;
import com.app.plugin.core.Context;
import com.I.H.H.notify.LicenseMode;
import com.I.H.H.o.I.Controller;
import com.I.H.H.o.I.Node;
import com.I.H.H.o.I.SettingKind;
import com.app.license.core.notify.state.StateKeys;
import com.I.H.H.resolve.EncodedLicense;
import com.app.plugin.core.reflect.ReflectionLookup;
import com.intellij.icons.AllIcons;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBEmptyBorder;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class LicensePanel extends BasePanel<Controller> {

  @NotNull
  private final LicenseMode host;
  private static final String[] strings;
  private static final String[] cache;

  // Decodes the string table used by lookupString.
  static {
    String[] decoded = new String[38];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    char chunkLength = '\u0006';
    int position = -1;
    outer:
    while (true) {
      int key = 31;
      position++;
      String chunk = data.substring(position, position + chunkLength);
      int pass = -1;
      while (true) {
        char[] chars = chunk.toCharArray();
        int index = 0;
        do {
          int mask;
          switch (index % 7) {
            case 0:
              mask = 76;
              break;
            case 1:
              mask = 92;
              break;
            case 2:
              mask = 115;
              break;
            case 3:
              mask = 5;
              break;
            case 4:
              mask = 90;
              break;
            case 5:
              mask = 49;
              break;
            default:
              mask = 46;
              break;
          }
          chars[index] = (char) (chars[index] ^ (key ^ mask));
          index++;
        } while (index < chars.length);
        String value = new String(chars).intern();
        switch (pass) {
          case 0:
            decoded[count++] = value;
            if ((position += chunkLength) < dataLength) {
              chunkLength = data.charAt(position);
              break;
            }
            strings = decoded;
            cache = new String[38];
            break outer;
          default:
            decoded[count++] = value;
            if ((position += chunkLength) < dataLength) {
              chunkLength = data.charAt(position);
              continue outer;
            }
            data = "";
            dataLength = data.length();
            chunkLength = '\n';
            position = -1;
            break;
        }
        key = 122;
        position++;
        chunk = data.substring(position, position + chunkLength);
        pass = 0;
      }
    }
  }

  private static int gap() {
    return 8;
  }

  LicensePanel(@NotNull Context p_context, @NotNull Controller p_controller, long p_key, byte p_keyByte, @NotNull LicenseMode p_host) {
    super(p_controller);
    long key = (p_key << 8 | (long) p_keyByte << 56 >>> 56) ^ 0x51eee424d6e2L;
    long subscriptionKey = key >>> 8;
    int subscriptionByte = (int) (key << 56 >>> 56);
    setLayout(new BorderLayout());
    host = p_host;
    setBorder(createBorder());
    p_controller.subscribe(Controller.AGREEMENTS, subscriptionKey, SettingKind.DEFAULT, (Consumer<Pair>) pair -> {
      try {
        long callKey = 41020950460221L;
        long loadingKey = callKey ^ 0x420f4a63daaL;
        long contentKey = callKey ^ 0xe93f4e1a9a0L;
        long headerKey = callKey ^ 0x59f982e8aaf3L;
        long itemKey = callKey ^ 0xdf015056525L;
        long groupKey = callKey ^ 0x27f7fc6a676cL;
        setBorder(createBorder());
        Node node = (Node) pair.getFirst();
        PluginId product = (PluginId) pair.getSecond();
        if (node == null || node.isLoading()) {
          showContent(createActionRow(loadingKey, node), contentKey);
          return;
        }
        List agreements = (List) node.getValue();
        if (agreements == null)
          return;

        Object[] emptyArgs = ReflectionLookup.noArgs();
        Method emptyMethod = ReflectionLookup.findMethod(3965369393276395312L, callKey);
        boolean empty;
        try {
          empty = (Boolean) emptyMethod.invoke(agreements, emptyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (empty) {
          showContent(createHeaderRow(headerKey), contentKey);
          return;
        }

        Object[] sizeArgs = ReflectionLookup.noArgs();
        Method sizeMethod = ReflectionLookup.findMethod(3964871057987078250L, callKey);
        int size;
        try {
          size = (Integer) sizeMethod.invoke(agreements, sizeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (size == 1) {
          Object[] getArgs = ReflectionLookup.args(0);
          Method getMethod = ReflectionLookup.findMethod(3964934120626097316L, callKey);
          Object agreement;
          try {
            agreement = getMethod.invoke(agreements, getArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          showContent(createItem(itemKey, (EncodedLicense) agreement, product), contentKey);
          return;
        }

        showContent(createRadioGroup(groupKey, agreements, product), contentKey);
      } catch (Throwable t) {
        throw sneakyThrow(t);
      }
    }, (byte) subscriptionByte);
  }

  @NotNull
  final Border createBorder() {
    return JBUI.Borders.empty(createInsets());
  }

  @NotNull
  private JBInsets createInsets() {
    return new JBInsets(JBUI.scale(Spacing.topInset()), horizontalInset(), 0, horizontalInset());
  }

  /**
   * Border used while the vertical scroll bar is shown.
   */
  @NotNull
  final Border createContentBorder() {
    int inset = horizontalInset() - padding();
    return JBUI.Borders.empty(4, inset, 8, inset);
  }

  static int padding() {
    return 16;
  }

  @Override
  void onUpdate(long key) {
  }

  private void showContent(@NotNull JComponent content, long key) {
    removeAll();
    add(content, lookupString(466609200 + 2475, 466609200 + 3738, (int) key));
    revalidate();
    repaint();
  }

  @NotNull
  private static JComponent createActionRow(long key, Node node) {
    JBPanel panel = ComponentFactory.createFlowPanel();
    panel.setBorder(createRowBorder());

    GroupLayout layout = new GroupLayout(panel);
    panel.setLayout(layout);

    GroupLayout.SequentialGroup horizontal = layout.createSequentialGroup();
    GroupLayout.SequentialGroup gap = layout.createSequentialGroup();
    layout.setHorizontalGroup(horizontal);
    layout.setVerticalGroup(gap);

    JLabel label = new JLabel(Messages2.message(lookupString(461890680 + (char) -27304, -461890680 - 31989, (int) key)));
    label.setIcon(AnimatedIcon.Default.INSTANCE);

    ActionLink action = ComponentFactory.createLink(Messages2.message(lookupString(461890680 + (char) -27301, -461890680 - 14658, (int) key)),
                                                    event -> node.onAction());
    horizontal.addComponent(label).addGap(JBUI.scale(16)).addComponent(action).addGap(0, 0, Short.MAX_VALUE);
    gap.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(label).addComponent(action)).addGap(0, 0, Short.MAX_VALUE);
    return panel;
  }

  @NotNull
  private static JBEmptyBorder createRowBorder() {
    return JBUI.Borders.empty(15, 0, 18, 0);
  }

  @NotNull
  private JComponent createHeaderRow(long key) {
    long nodeKey = key ^ 0x6279739b2fe0L;
    long lookupKey = nodeKey >>> 8;
    int lookupByte = (int) (nodeKey << 56 >>> 56);
    long buttonKey = key ^ 0x56f13a0fc053L;
    long labelKey = key ^ 0x174d85682142L;
    long linkKey = key ^ 0x420e3222eee7L;
    long rowKey = key ^ 0x25fe41ca3081L;

    Node node = (Node) controller.get(StateKeys.APPLICATION, lookupKey, (byte) lookupByte);
    ApplicationRef ref = node == null ? null : (ApplicationRef) node.getValue();
    String applicationName = ref == null ? null : ref.getPresentableName();

    JLabel jLabel = new JLabel(Messages2.message(lookupString(1841795640 - (char) -23635, -1841795640 - -(char) -20635, (int) key),
                                                     StringUtil.notNullize(applicationName)));

    JButton btnUserProfile = ComponentFactory.createButton(Messages2.message(lookupString(1841795640 - (char) -23636, 1841795640 - (char) -28081, (int) key)));
    btnUserProfile.setHorizontalTextPosition(SwingConstants.LEFT);
    btnUserProfile.setIcon(AllIcons.Ide.External_link_arrow);
    btnUserProfile.addActionListener(event -> controller.openAccountPage(0x32d530060c82L ^ 0x78e0e5d4f4eL));

    installButton(buttonKey, btnUserProfile);
    styleButton(btnUserProfile);

    JComponent linkPanel = ComponentFactory.createRowLayout(rowKey,
                                                            btnUserProfile,
                                                            createLabel(labelKey),
                                                            createLink(linkKey));

    return createPair(jLabel, linkPanel);
  }

  @NotNull
  private JComponent createItem(long key, @NotNull EncodedLicense p_agreement, @Nullable PluginId p_product) {
    long panelKey = key ^ 0x56b361662091L;
    long builderKey = panelKey >>> 8;
    int builderByte = (int) (panelKey << 56 >>> 56);
    long buttonKey = key ^ 0x109967b7a6d4L;
    long labelKey = key ^ 0x43441285ee94L;
    long linkKey = key ^ 0x1607a5cf2131L;
    long rowKey = key ^ 0x71f7d627ff57L;

    LicensePanelBuilder builder = new LicensePanelBuilder(host).setLicense(p_product);

    JBBox singlePanel = JBBox.createHorizontalBox();
    singlePanel.add(builder.createPanel(builderKey, (byte) builderByte, p_agreement));
    singlePanel.add(Box.createHorizontalGlue());

    JComponent linkPanel = ComponentFactory.createRowLayout(rowKey, createButton(() -> p_agreement, buttonKey), createLabel(labelKey), createLink(linkKey));
    return createPair(singlePanel, linkPanel);
  }

  @NotNull
  private JComponent createRadioGroup(long key, @NotNull List p_agreements, @Nullable PluginId p_product) {
    try {
      long buildKey = key ^ 0x11ba4e089076L;
      long buttonKey = key ^ 0x3a9e8ed8a49dL;
      long labelKey = key ^ 0x6943fbeaecddL;
      long linkKey = key ^ 0x3c004ca02378L;
      long rowKey = key ^ 0x5bf03f48fd1eL;

      LicensePanelBuilder builder = new LicensePanelBuilder(host).setLicense(p_product).enableRadioButton();
      JBPanel jPanel = ComponentFactory.createFlowPanel();
      GroupLayout layout = new GroupLayout(jPanel);
      jPanel.setLayout(layout);
      GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup gap = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontal);
      layout.setVerticalGroup(gap);
      ButtonGroup buttonGroup = new ButtonGroup();
      AtomicReference<EncodedLicense> reference = new AtomicReference<>();

      int i = 0;
      while (true) {
        Object[] sizeArgs = ReflectionLookup.noArgs();
        Method sizeMethod = ReflectionLookup.findMethod(5794490941593513734L, key);
        int size;
        try {
          size = (Integer) sizeMethod.invoke(p_agreements, sizeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (i >= size)
          break;

        Object[] getArgs = ReflectionLookup.args(i);
        Method getMethod = ReflectionLookup.findMethod(5794550955472382920L, key);
        Object item;
        try {
          item = getMethod.invoke(p_agreements, getArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        EncodedLicense agreement = (EncodedLicense) item;

        gap.addGap(JBUI.scale(gap()));

        Object[] buttonArgs = ReflectionLookup.args(builder.buildLayout(buildKey, agreement, layout, horizontal, gap));
        Method buttonMethod = ReflectionLookup.findMethod(5794597522761114677L, key);
        Object buttonResult;
        try {
          buttonResult = buttonMethod.invoke(null, buttonArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        JRadioButton radioButton = (JRadioButton) buttonResult;
        buttonGroup.add(radioButton);
        if (i == 0) {
          radioButton.setSelected(true);
          Object[] setArgs = ReflectionLookup.args(agreement);
          Method setMethod = ReflectionLookup.findMethod(5794700474382372562L, key);
          try {
            setMethod.invoke(reference, setArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        radioButton.addActionListener(event -> {
          try {
            long listenerKey = 119978828262477L;
            Object[] selectArgs = ReflectionLookup.args(agreement);
            Method selectMethod = ReflectionLookup.findMethod(7815582390850253518L, listenerKey);
            try {
              selectMethod.invoke(reference, selectArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable t) {
            throw sneakyThrow(t);
          }
        });

        gap.addGap(JBUI.scale(gap()));
        i++;
      }

      JComponent[] components = new JComponent[3];
      Object[] checkArgs = ReflectionLookup.args(reference);
      Method checkMethod = ReflectionLookup.findMethod(5794597522761114677L, key);
      try {
        checkMethod.invoke(null, checkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      components[0] = createButton(reference::get, buttonKey);
      components[1] = createLabel(labelKey);
      components[2] = createLink(linkKey);
      JComponent linkPanel = ComponentFactory.createRowLayout(rowKey, components);
      return createPair(createScrollLayout(ComponentFactory.createScrollPane(jPanel), linkPanel), linkPanel);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private JComponent createScrollLayout(@NotNull JScrollPane scrollPanel, @NotNull JComponent linkPanel) {
    JBPanel panel = ComponentFactory.createFlowPanel();
    GroupLayout layout = new GroupLayout(panel);
    panel.setLayout(layout);

    GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
    GroupLayout.SequentialGroup gap = layout.createSequentialGroup();
    layout.setHorizontalGroup(horizontal);
    layout.setVerticalGroup(gap);

    JScrollBar vertical = scrollPanel.getVerticalScrollBar();
    JSeparator topSeparator = createSeparator(vertical.isVisible());
    JSeparator bottomSeparator = createSeparator(vertical.isVisible());
    int separatorHeight = JBUI.scale(1);

    JBEmptyBorder borderWithOffset = JBUI.Borders.emptyTop(Spacing.topInset() - gap());
    setBorder(vertical.isVisible() ? createContentBorder() : createBorder());
    setScrollBorder(scrollPanel, vertical.isVisible() ? borderWithOffset : null);
    scrollPanel.setBorder(vertical.isVisible() ? JBUI.Borders.empty(0, padding()) : null);
    linkPanel.setBorder(vertical.isVisible() ? JBUI.Borders.empty(0, padding()) : null);

    vertical.addComponentListener(new ScrollListener(this, topSeparator, bottomSeparator, scrollPanel, borderWithOffset, linkPanel));
    horizontal.addComponent(topSeparator).addComponent(scrollPanel, -1, -1, Short.MAX_VALUE).addComponent(bottomSeparator);
    gap.addComponent(topSeparator, separatorHeight, separatorHeight, separatorHeight).addComponent(scrollPanel)
       .addComponent(bottomSeparator, separatorHeight, separatorHeight, separatorHeight);

    return panel;
  }

  private static void setScrollBorder(@NotNull JScrollPane scrollPane, @Nullable Border border) {
    Component view = scrollPane.getViewport().getView();
    if (!(view instanceof JComponent))
      return;
    ((JComponent) view).setBorder(border);
  }

  @NotNull
  static JSeparator createSeparator(boolean visible) {
    JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);
    separator.setBackground(JBUI.CurrentTheme.LicenseDialog.LicenseList.getSeparatorColor());
    separator.setVisible(visible);
    separator.setOpaque(true);
    return separator;
  }

  @NotNull
  private static JComponent createPair(@NotNull JComponent content, @NotNull JComponent button) {
    JBPanel panel = ComponentFactory.createFlowPanel();
    GroupLayout layout = new GroupLayout(panel);

    panel.setLayout(layout);

    GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
    GroupLayout.SequentialGroup gap = layout.createSequentialGroup();

    layout.setHorizontalGroup(horizontal);
    layout.setVerticalGroup(gap);

    horizontal.addComponent(content).addComponent(button);
    gap.addComponent(content, -1, -1, -2).addGap(JBUI.scale(16)).addComponent(button, -1, -1, -2);
    if (!(content instanceof JScrollPane)) {
      // Content other than a scroll pane is pushed to the top.
      gap.addGap(0, 0, Short.MAX_VALUE);
    }

    return panel;
  }

  @NotNull
  private JButton createButton(@NotNull Supplier<EncodedLicense> supplier, long key) {
    long buttonKey = key ^ 0x68a26260f057L;
    JButton button = createButton(Messages2.message(lookupString(-1650695580 - -9515, 1650695580 - 13032, (int) key)), buttonKey, () -> {
      try {
        long callKey = 39879858856854L;
        long stateKey = callKey ^ 0x688bed17bf09L;
        Object[] args = ReflectionLookup.noArgs();
        Method method = ReflectionLookup.findMethod(2568380760354218353L, callKey);
        Object agreement;
        try {
          agreement = method.invoke(supplier, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        controller.sendRequest((EncodedLicense) agreement, stateKey);
      } catch (Throwable t) {
        throw sneakyThrow(t);
      }
    });

    styleButton(button);
    return button;
  }

  @NotNull
  private JComponent createLink(long key) {
    return ComponentFactory.createLink(Messages2.message(lookupString(1608753180 + 24653, -1608753180 - 26692, (int) key)),
                                       event -> controller.reloadSubscriptions(0x1a9c3b7967fL ^ 0x7d48c1ebf2L));
  }

  // Decodes an entry of the string table and caches the result.
  private static String lookupString(int k1, int k2, int key) {
    int index = (k1 ^ key ^ 0x7346) & 0xffff;
    if (cache[index] == null) {
      char[] result = strings[index].toCharArray();
      int shift;
      switch (result[0] & 0xff) {
        case 0: shift = 109; break;
        case 1: shift = 117; break;
        case 2: shift = 57; break;
        case 3: shift = 211; break;
        case 4: shift = 157; break;
        case 5: shift = 40; break;
        case 6: shift = 170; break;
        case 7: shift = 133; break;
        case 8: shift = 2; break;
        case 9: shift = 98; break;
        case 10: shift = 84; break;
        case 11: shift = 104; break;
        case 12: shift = 209; break;
        case 13: shift = 62; break;
        case 14: shift = 178; break;
        case 15: shift = 137; break;
        case 16: shift = 6; break;
        case 17: shift = 151; break;
        case 18: shift = 11; break;
        case 19: shift = 194; break;
        case 20: shift = 74; break;
        case 21: shift = 155; break;
        case 22: shift = 36; break;
        case 23: shift = 38; break;
        case 24: shift = 208; break;
        case 25: shift = 138; break;
        case 26: shift = 68; break;
        case 27: shift = 204; break;
        case 28: shift = 18; break;
        case 29: shift = 150; break;
        case 30: shift = 14; break;
        case 31: shift = 66; break;
        case 32: shift = 251; break;
        case 33: shift = 217; break;
        case 34: shift = 189; break;
        case 35: shift = 119; break;
        case 36: shift = 148; break;
        case 37: shift = 85; break;
        case 38: shift = 128; break;
        case 39: shift = 69; break;
        case 40: shift = 186; break;
        case 41: shift = 245; break;
        case 42: shift = 160; break;
        case 43: shift = 241; break;
        case 44: shift = 220; break;
        case 45: shift = 179; break;
        case 46: shift = 201; break;
        case 47: shift = 126; break;
        case 48: shift = 234; break;
        case 49: shift = 103; break;
        case 50: shift = 136; break;
        case 51: shift = 132; break;
        case 52: shift = 42; break;
        case 53: shift = 81; break;
        case 54: shift = 5; break;
        case 55: shift = 175; break;
        case 56: shift = 141; break;
        case 57: shift = 116; break;
        case 58: shift = 112; break;
        case 59: shift = 162; break;
        case 60: shift = 147; break;
        case 61: shift = 90; break;
        case 62: shift = 61; break;
        case 63: shift = 185; break;
        case 64: shift = 182; break;
        case 65: shift = 213; break;
        case 66: shift = 142; break;
        case 67: shift = 127; break;
        case 68: shift = 144; break;
        case 69: shift = 227; break;
        case 70: shift = 77; break;
        case 71: shift = 246; break;
        case 72: shift = 92; break;
        case 73: shift = 205; break;
        case 74: shift = 76; break;
        case 75: shift = 34; break;
        case 76: shift = 153; break;
        case 77: shift = 168; break;
        case 78: shift = 51; break;
        case 79: shift = 22; break;
        case 80: shift = 244; break;
        case 81: shift = 235; break;
        case 82: shift = 134; break;
        case 83: shift = 67; break;
        case 84: shift = 31; break;
        case 85: shift = 27; break;
        case 86: shift = 231; break;
        case 87: shift = 94; break;
        case 88: shift = 156; break;
        case 89: shift = 87; break;
        case 90: shift = 83; break;
        case 91: shift = 135; break;
        case 92: shift = 71; break;
        case 93: shift = 0; break;
        case 94: shift = 100; break;
        case 95: shift = 212; break;
        case 96: shift = 248; break;
        case 97: shift = 96; break;
        case 98: shift = 65; break;
        case 99: shift = 110; break;
        case 100: shift = 225; break;
        case 101: shift = 184; break;
        case 102: shift = 159; break;
        case 103: shift = 232; break;
        case 104: shift = 164; break;
        case 105: shift = 206; break;
        case 106: shift = 193; break;
        case 107: shift = 221; break;
        case 108: shift = 15; break;
        case 109: shift = 124; break;
        case 110: shift = 7; break;
        case 111: shift = 236; break;
        case 112: shift = 118; break;
        case 113: shift = 223; break;
        case 114: shift = 105; break;
        case 115: shift = 152; break;
        case 116: shift = 115; break;
        case 117: shift = 99; break;
        case 118: shift = 254; break;
        case 119: shift = 91; break;
        case 120: shift = 10; break;
        case 121: shift = 23; break;
        case 122: shift = 17; break;
        case 123: shift = 59; break;
        case 124: shift = 101; break;
        case 125: shift = 149; break;
        case 126: shift = 45; break;
        case 127: shift = 200; break;
        case 128: shift = 78; break;
        case 129: shift = 122; break;
        case 130: shift = 52; break;
        case 131: shift = 44; break;
        case 132: shift = 195; break;
        case 133: shift = 114; break;
        case 134: shift = 13; break;
        case 135: shift = 3; break;
        case 136: shift = 75; break;
        case 137: shift = 250; break;
        case 138: shift = 202; break;
        case 139: shift = 58; break;
        case 140: shift = 55; break;
        case 141: shift = 29; break;
        case 142: shift = 123; break;
        case 143: shift = 169; break;
        case 144: shift = 47; break;
        case 145: shift = 121; break;
        case 146: shift = 139; break;
        case 147: shift = 242; break;
        case 148: shift = 197; break;
        case 149: shift = 129; break;
        case 150: shift = 247; break;
        case 151: shift = 88; break;
        case 152: shift = 143; break;
        case 153: shift = 218; break;
        case 154: shift = 255; break;
        case 155: shift = 190; break;
        case 156: shift = 28; break;
        case 157: shift = 4; break;
        case 158: shift = 30; break;
        case 159: shift = 240; break;
        case 160: shift = 216; break;
        case 161: shift = 233; break;
        case 162: shift = 80; break;
        case 163: shift = 229; break;
        case 164: shift = 56; break;
        case 165: shift = 228; break;
        case 166: shift = 46; break;
        case 167: shift = 33; break;
        case 168: shift = 111; break;
        case 169: shift = 238; break;
        case 170: shift = 125; break;
        case 171: shift = 176; break;
        case 172: shift = 26; break;
        case 173: shift = 243; break;
        case 174: shift = 165; break;
        case 175: shift = 158; break;
        case 176: shift = 53; break;
        case 177: shift = 174; break;
        case 178: shift = 89; break;
        case 179: shift = 222; break;
        case 180: shift = 106; break;
        case 181: shift = 239; break;
        case 182: shift = 1; break;
        case 183: shift = 32; break;
        case 184: shift = 167; break;
        case 185: shift = 226; break;
        case 186: shift = 86; break;
        case 187: shift = 253; break;
        case 188: shift = 230; break;
        case 189: shift = 181; break;
        case 190: shift = 63; break;
        case 191: shift = 252; break;
        case 192: shift = 219; break;
        case 193: shift = 24; break;
        case 194: shift = 48; break;
        case 195: shift = 210; break;
        case 196: shift = 39; break;
        case 197: shift = 203; break;
        case 198: shift = 199; break;
        case 199: shift = 207; break;
        case 200: shift = 20; break;
        case 201: shift = 130; break;
        case 202: shift = 191; break;
        case 203: shift = 70; break;
        case 204: shift = 9; break;
        case 205: shift = 131; break;
        case 206: shift = 102; break;
        case 207: shift = 146; break;
        case 208: shift = 41; break;
        case 209: shift = 107; break;
        case 210: shift = 82; break;
        case 211: shift = 196; break;
        case 212: shift = 192; break;
        case 213: shift = 97; break;
        case 214: shift = 249; break;
        case 215: shift = 95; break;
        case 216: shift = 16; break;
        case 217: shift = 163; break;
        case 218: shift = 173; break;
        case 219: shift = 43; break;
        case 220: shift = 54; break;
        case 221: shift = 19; break;
        case 222: shift = 140; break;
        case 223: shift = 79; break;
        case 224: shift = 25; break;
        case 225: shift = 214; break;
        case 226: shift = 21; break;
        case 227: shift = 198; break;
        case 228: shift = 113; break;
        case 229: shift = 183; break;
        case 230: shift = 37; break;
        case 231: shift = 8; break;
        case 232: shift = 50; break;
        case 233: shift = 215; break;
        case 234: shift = 49; break;
        case 235: shift = 224; break;
        case 236: shift = 12; break;
        case 237: shift = 154; break;
        case 238: shift = 180; break;
        case 239: shift = 35; break;
        case 240: shift = 72; break;
        case 241: shift = 108; break;
        case 242: shift = 171; break;
        case 243: shift = 64; break;
        case 244: shift = 166; break;
        case 245: shift = 120; break;
        case 246: shift = 161; break;
        case 247: shift = 187; break;
        case 248: shift = 73; break;
        case 249: shift = 177; break;
        case 250: shift = 145; break;
        case 251: shift = 237; break;
        case 252: shift = 60; break;
        case 253: shift = 93; break;
        case 254: shift = 172; break;
        default: shift = 188; break;
      }
      int mixed = k2 ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0)
        evenKey += 256;
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0)
        oddKey += 256;

      for (int currentPos = 0; currentPos < result.length; currentPos++) {
        if (currentPos % 2 == 0) {
          result[currentPos] = (char) (result[currentPos] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ result[currentPos]) & 0xff;
        } else {
          result[currentPos] = (char) (result[currentPos] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ result[currentPos]) & 0xff;
        }
      }
      cache[index] = new String(result).intern();
    }
    return cache[index];
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
