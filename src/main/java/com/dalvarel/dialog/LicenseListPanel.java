package com.dalvarel.dialog;

import com.app.plugin.core.LicenseContext;
import com.app.plugin.core.Messages2;
import com.d.X.C.license.ConsentData;
import com.d.X.C.license.LicenseTexts;
import com.d.X.C.license.ProjectIdentity;
import com.d.X.C.C.activation.LicenseEvent;
import com.d.X.C.C.activation.LicenseInfo;
import com.d.X.C.C.activation.LicenseState;
import com.d.X.C.C.activation.PanelModel;
import com.app.reflect.Cart;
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
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class LicenseListPanel extends BasePanel<LicenseState> {
	@NotNull
	private final LicenseTexts context;

	private static final String[] encodedStrings;
	private static final String[] decodedStrings;

	// Decodes the packed string table
	static {
		String[] table = new String[38];
		int index = 0;
		String source = "";
		int sourceLength = "".length();
		char chunkLength = '\u0006';
		int pos = -1;
		int xorKey = 10;
		boolean lastPart = false;
		while (true) {
			pos++;
			char[] chars = source.substring(pos, pos + chunkLength).toCharArray();
			int i = 0;
			do {
				int key;
				switch (i % 7) {
					case 0:
						key = 97;
						break;
					case 1:
						key = 86;
						break;
					case 2:
						key = 53;
						break;
					case 3:
						key = 39;
						break;
					case 4:
						key = 124;
						break;
					case 5:
						key = 107;
						break;
					default:
						key = 123;
						break;
				}
				chars[i] = (char) (chars[i] ^ (xorKey ^ key));
				i++;
			} while (i < chars.length);
			table[index++] = new String(chars).intern();
			if ((pos += chunkLength) < sourceLength) {
				chunkLength = source.charAt(pos);
				continue;
			}
			if (lastPart)
				break;
			source = "";
			sourceLength = "".length();
			chunkLength = '\n';
			pos = -1;
			xorKey = 114;
			lastPart = true;
		}
		encodedStrings = table;
		decodedStrings = new String[38];
	}

	private static int getGap() {
		return 8;
	}

	// The three key parts are packed into the long used for string lookups
	LicenseListPanel(int keyHigh, byte keyMid, @NotNull ProjectIdentity identity, @NotNull LicenseState state,
			int keyLow, @NotNull LicenseTexts texts) {
		super(state);
		long magic = ((long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40) ^ 0x264c3c74e11aL;

		setLayout(new BorderLayout());
		this.context = texts;
		setBorder(createPanelBorder());

		state.subscribe(magic, LicenseState.STATE_CHANGED, LicenseEvent.UPDATED, (Consumer<Pair>) pair -> {
			try {
				long magic1 = 18215750090814L;
				long headerKey = magic1 ^ 0x7ef394240f50L;
				long contentKey = magic1 ^ 0xdf829aa8723L;
				long itemKey = magic1 ^ 0x62824ada8cf9L;
				long rowKey = magic1 ^ 0x7ebbd12cb4e4L;
				long groupKey = magic1 ^ 0x26c849a52612L;
				boolean enabled = Checks.enabledFlag();

				setBorder(createPanelBorder());

				LicenseInfo info = (LicenseInfo) pair.getFirst();
				LicenseContext context = (LicenseContext) pair.getSecond();

				if (!enabled && (info == null || info.isLoading())) {
					showContent(contentKey, createHeader(info, headerKey));
					return;
				}

				List items = (List) info.getValue();
				if (!enabled && items == null)
					return;

				// List access goes through reflectively resolved methods
				int count;
				Object[] emptyArgs = ReflectionLookup.noArgs();
				Method emptyMethod = ReflectionLookup.findMethod(4646680636629385627L, magic1);
				try {
					count = ((Boolean) emptyMethod.invoke(items, emptyArgs)) ? 1 : 0;
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}

				if (!enabled) {
					if (count != 0) {
						showContent(contentKey, createItem(itemKey));
						return;
					}
					Object[] sizeArgs = ReflectionLookup.noArgs();
					Method sizeMethod = ReflectionLookup.findMethod(4641585022744138238L, magic1);
					try {
						count = (Integer) sizeMethod.invoke(items, sizeArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				}

				if (count == 1) {
					Object[] getArgs = ReflectionLookup.args(0);
					Method getMethod = ReflectionLookup.findMethod(4641608446657277344L, magic1);
					Object single;
					try {
						single = getMethod.invoke(items, getArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
					showContent(contentKey, createRow((Cart) single, rowKey, context));
					if (!enabled)
						return;
				}
				showContent(contentKey, createGroup(items, context, groupKey));
			} catch (Throwable undeclared) {
				throw sneakyThrow(undeclared);
			}
		});
	}

	@NotNull
	final Border createPanelBorder() {
		Border res = JBUI.Borders.empty(createPanelInsets());
		return res;
	}

	@NotNull
	private JBInsets createPanelInsets() {
		return new JBInsets(JBUI.scale(PluginModel.getTopInset()), getIndent(), 0, getIndent());
	}

	@NotNull
	final Border createIndentedBorder() {
		int indent = getIndent() - getIndent2();

		JBEmptyBorder res = JBUI.Borders.empty(4, indent, 8, indent);
		return res;
	}

	static int getIndent2() {
		return 16;
	}

	@Override
	void onUpdate(long magic) {
	}

	private void showContent(long magic, @NotNull JComponent c) {
		removeAll();
		add(c, decodeString(-117045510 + -(char) -21830, -117045510 + -(char) -2181, (int) magic));
		revalidate();
		repaint();
	}

	@NotNull
	private static JComponent createHeader(LicenseInfo info, long magic) {
		JBPanel panel = ComponentFactory.createPanel();
		panel.setBorder(createHeaderBorder());

		GroupLayout layout = new GroupLayout(panel);
		panel.setLayout(layout);

		GroupLayout.SequentialGroup s = layout.createSequentialGroup();
		GroupLayout.SequentialGroup p = layout.createSequentialGroup();
		layout.setHorizontalGroup(s);
		layout.setVerticalGroup(p);

		JLabel label = new JLabel(Messages2.message(decodeString(1150008180 + 6334, 1150008180 - 10385, (int) magic)));
		label.setIcon(AnimatedIcon.Default.INSTANCE);

		ActionLink link = ComponentFactory.createLink(
			Messages2.message(decodeString(1150008180 + 6333, -1150008180 - 3025, (int) magic)),
			event -> info.openInfo());

		s.addComponent(label)
			.addGap(JBUI.scale(16))
			.addComponent(link)
			.addGap(0, 0, Short.MAX_VALUE);

		p.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
			.addComponent(label)
			.addComponent(link))
			.addGap(0, 0, Short.MAX_VALUE);

		return panel;
	}

	@NotNull
    private static JBEmptyBorder createHeaderBorder() {
        JBEmptyBorder res = JBUI.Borders.empty(15, 0, 18, 0);
        return res;
    }

	@NotNull
	private JComponent createItem(long magic1) {
		long magic2 = magic1 ^ 0x582cab6ae249L;
		long magic3 = magic1 ^ 0x480eb1958ac2L;
		long magic4 = magic1 ^ 0x7689033e2ffdL;
		int keyHigh = (int) (magic4 >>> 32);
		int keyMid = (int) (magic4 << 32 >>> 56);
		int keyLow = (int) (magic4 << 40 >>> 40);
		long magic5 = magic1 ^ 0x59e6dd753eb6L;
		long magic6 = magic1 ^ 0x6f72769675eL;

		boolean enabled = Checks.enabledFlag();

		LicenseInfo info = (LicenseInfo) state.get(PanelModel.SELECTED, magic2);
		ConsentData consent;
		if (enabled)
			consent = (ConsentData) (Object) info;
		else
			consent = info == null ? null : (ConsentData) info.getValue();

		String title = (!enabled && consent == null) ? null : consent.getTitle();

		JLabel label = new JLabel(Messages2.message(
			decodeString(-1703647860 - -(char) -3571, 1703647860 - (char) -8172, (int) magic1),
			StringUtil.notNullize(title)));

		JButton button = ComponentFactory.createButton(Messages2.message(
			decodeString(-1703647860 - -(char) -3566, -1703647860 - -(char) -4279, (int) magic1)));

		button.setHorizontalTextPosition(2);
		button.setIcon(AllIcons.Ide.External_link_arrow);
		button.addActionListener(event -> {
			long magic7 = 0x32ae2947c6f3L ^ 0x41c11e689ddbL;
			state.viewAgreement((int) (magic7 >>> 32), (byte) (int) (magic7 << 32 >>> 56), (int) (magic7 << 40 >>> 40));
		});

		bindButton(magic3, button);
		decorateButton(button);

		return combinePanels(label, ComponentFactory.layoutComponents(magic6,
			new JComponent[] {
				button,
				createSecondaryAction(keyHigh, (byte) keyMid, keyLow),
				createFooterLink(magic5)
			})
		);
	}

	@NotNull
	private JComponent createRow(@NotNull Cart cart, long magic1, @Nullable LicenseContext context) {
		long magic2 = magic1 ^ 0x28a70dddffaeL;
		long magic3 = magic1 ^ 0x470aabea1c0L;
		int selectHigh = (int) (magic3 >>> 32);
		int selectMid = (int) (magic3 << 32 >>> 56);
		int selectLow = (int) (magic3 << 40 >>> 40);
		long magic4 = magic1 ^ 0x6ab098c817e0L;
		int actionHigh = (int) (magic4 >>> 32);
		int actionMid = (int) (magic4 << 32 >>> 56);
		int actionLow = (int) (magic4 << 40 >>> 40);
		long magic5 = magic1 ^ 0x45df468306abL;
		long magic6 = magic1 ^ 0x1acebc9f5f43L;

		LicenseItemBuilder itemBuilder = new LicenseItemBuilder(this.context).setSource(context);
		JBBox box = JBBox.createHorizontalBox();

		box.add(itemBuilder.createPanel(cart, magic2));
		box.add(Box.createHorizontalGlue());

		return combinePanels(box,
			ComponentFactory.layoutComponents(magic6, new JComponent[] {
				createButton(() -> cart, selectHigh, (byte) selectMid, selectLow),
				createSecondaryAction(actionHigh, (byte) actionMid, actionLow),
				createFooterLink(magic5)
			})
		);
	}

	@NotNull
	private JComponent createGroup(@NotNull List list, @Nullable LicenseContext context, long magic) {
		try {
			long magic2 = magic ^ 0x436b4fb0b183L;
			long magic3 = magic ^ 0x5c0332373336L;
			int selectHigh = (int) (magic3 >>> 32);
			int selectMid = (int) (magic3 << 32 >>> 56);
			int selectLow = (int) (magic3 << 40 >>> 40);
			long magic4 = magic ^ 0x32c300418516L;
			int actionHigh = (int) (magic4 >>> 32);
			int actionMid = (int) (magic4 << 32 >>> 56);
			int actionLow = (int) (magic4 << 40 >>> 40);
			long magic5 = magic ^ 0x1dacde0a945dL;
			long magic6 = magic ^ 0x42bd2416cdb5L;

			boolean enabled = Checks.enabledFlag();

			LicenseItemBuilder itemBuilder = new LicenseItemBuilder(this.context)
				.setSource(context)
				.enableRadio();

			JBPanel panel = ComponentFactory.createPanel();
			GroupLayout layout = new GroupLayout(panel);
			panel.setLayout(layout);
			GroupLayout.ParallelGroup p = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
			GroupLayout.SequentialGroup s = layout.createSequentialGroup();
			layout.setHorizontalGroup(p);
			layout.setVerticalGroup(s);

			ButtonGroup group = new ButtonGroup();

			AtomicReference reference = new AtomicReference<>();
			for (int index = 0; ; index++) {
				Object[] sizeArgs = ReflectionLookup.noArgs();
				Method sizeMethod = ReflectionLookup.findMethod(7383684798345459692L, magic);
				int size;
				try {
					size = (Integer) sizeMethod.invoke(list, sizeArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				if (index >= size)
					break;

				Object[] getArgs = ReflectionLookup.args(index);
				Method getMethod = ReflectionLookup.findMethod(7383766498521680818L, magic);
				Object item;
				try {
					item = getMethod.invoke(list, getArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				Cart cart = (Cart) item;
				s.addGap(JBUI.scale(getGap()));

				Object[] rowArgs = ReflectionLookup.args(itemBuilder.layoutRows(cart, layout, p, s, magic2));
				Method checkMethod = ReflectionLookup.findMethod(7383523864433073464L, magic);
				Object row;
				try {
					row = checkMethod.invoke(null, rowArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				JRadioButton button = (JRadioButton) row;
				group.add(button);

				if (enabled)
					break;

				if (index == 0) {
					button.setSelected(true);
					Object[] setArgs = ReflectionLookup.args(cart);
					Method setMethod = ReflectionLookup.findMethod(7371639756339839967L, magic);
					try {
						setMethod.invoke(reference, setArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				}
				button.addActionListener(event -> {
					try {
						long magic7 = 56716070396946L;
						Object[] selectArgs = ReflectionLookup.args(cart);
						Method selectMethod = ReflectionLookup.findMethod(-6596833916663414303L, magic7);
						try {
							selectMethod.invoke(reference, selectArgs);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
					} catch (Throwable undeclared) {
						throw sneakyThrow(undeclared);
					}
				});

				s.addGap(JBUI.scale(getGap()));
			}

			JComponent[] components = new JComponent[3];
			Object[] referenceArgs = ReflectionLookup.args(reference);
			Method checkReference = ReflectionLookup.findMethod(7383523864433073464L, magic);
			try {
				checkReference.invoke(null, referenceArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			components[0] = createButton(() -> reference.get(), selectHigh, (byte) selectMid, selectLow);
			components[1] = createSecondaryAction(actionHigh, (byte) actionMid, actionLow);
			components[2] = createFooterLink(magic5);
			JComponent footer = ComponentFactory.layoutComponents(magic6, components);

			return combinePanels(wrapScroll(ComponentFactory.createScrollPane(panel), footer), footer);
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	@NotNull
	private JComponent wrapScroll(@NotNull JScrollPane scroll, @NotNull JComponent line) {
		boolean active = Checks.isActive();

		JBPanel panel = ComponentFactory.createPanel();
		GroupLayout layout = new GroupLayout(panel);
		panel.setLayout(layout);
		GroupLayout.ParallelGroup p = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
		GroupLayout.SequentialGroup s = layout.createSequentialGroup();
		layout.setHorizontalGroup(p);
		layout.setVerticalGroup(s);

		JScrollBar bar = scroll.getVerticalScrollBar();

		JSeparator separatorTop = createSeparator(bar.isVisible());
		JSeparator separatorBottom = createSeparator(bar.isVisible());

		int size1 = JBUI.scale(1);

		JBEmptyBorder indent1 = JBUI.Borders.emptyTop(PluginModel.getTopInset() - getGap());

		setBorder(bar.isVisible() ? createIndentedBorder() : createPanelBorder());
		applyScrollBorder(scroll, bar.isVisible() ? indent1 : null);

		int scrollTop = bar.isVisible() ? 1 : 0;
		scroll.setBorder((active && scrollTop == 0) ? null : JBUI.Borders.empty(active ? 0 : scrollTop, getIndent2()));
		int lineTop = bar.isVisible() ? 1 : 0;
		line.setBorder((active && lineTop == 0) ? null : JBUI.Borders.empty(active ? 0 : lineTop, getIndent2()));

	    bar.addComponentListener(new ScrollBarVisibilityListener(this, separatorTop, separatorBottom, scroll, indent1, line));

		p.addComponent(separatorTop)
			.addComponent(scroll, -1, -1, Short.MAX_VALUE)
			.addComponent(separatorBottom);

		s.addComponent(separatorTop, size1, size1, size1)
			.addComponent(scroll)
			.addComponent(separatorBottom, size1, size1, size1);

		return panel;
	}

	private static void applyScrollBorder(@NotNull JScrollPane scrollPane, @Nullable Border b) {
		boolean enabled = Checks.enabledFlag();

		Component comp = enabled ? scrollPane : scrollPane.getViewport().getView();

		if (!enabled && !(comp instanceof JComponent))
			return;

		((JComponent) comp).setBorder(b);
	}

	@NotNull
	static JSeparator createSeparator(boolean isVisible) {
		JSeparator separator = new JSeparator(JSeparator.HORIZONTAL);
		boolean active = Checks.isActive();

		separator.setBackground(JBUI.CurrentTheme.LicenseDialog.LicenseList.getSeparatorColor());
		separator.setVisible(isVisible);
		if (active)
			separator.setOpaque(true);

		return separator;
	}

	@NotNull
	private static JComponent combinePanels(@NotNull JComponent c1, @NotNull JComponent c2) {
		boolean active = Checks.isActive();

		JBPanel panel = ComponentFactory.createPanel();
		GroupLayout layout = new GroupLayout(panel);
		panel.setLayout(layout);
		GroupLayout.ParallelGroup p = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
		GroupLayout.SequentialGroup s = layout.createSequentialGroup();
		layout.setHorizontalGroup(p);
		layout.setVerticalGroup(s);

		p.addComponent(c1).addComponent(c2);
		s.addComponent(c1, -1, -1, -2)
			.addGap(JBUI.scale(16))
			.addComponent(c2, -1, -1, -2);

		if (active && !(c1 instanceof JScrollPane))
			s.addGap(0, 0, Short.MAX_VALUE);

		return panel;
	}

	@NotNull
	private JButton createButton(@NotNull Supplier supplier, int keyHigh, byte keyMid, int keyLow) {
		long magic = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
		long magic2 = magic ^ 0x42fe64f4f33fL;

		JButton button = createActionButton(
			Messages2.message(decodeString(-1421978430 + -(char) -31104, 1421978430 + (char) -18309, (int) magic)),
			() -> {
				try {
					long magic3 = 110401315086540L;
					long magic4 = magic3 ^ 0x56837578b567L;
					int selectHigh = (int) (magic4 >>> 32);
					int selectMid = (int) (magic4 << 32 >>> 56);
					int selectLow = (int) (magic4 << 40 >>> 40);
					LicenseState licenseState = state;
					Object[] noArgs = ReflectionLookup.noArgs();
					Method getMethod = ReflectionLookup.findMethod(2374316091565992297L, magic3);
					Object cart;
					try {
						cart = getMethod.invoke(supplier, noArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
					licenseState.selectCart(selectHigh, (byte) selectMid, selectLow, (Cart) cart);
				} catch (Throwable undeclared) {
					throw sneakyThrow(undeclared);
				}
			},
			magic2
		);
		decorateButton(button);

		return button;
	}

	@NotNull
	private JComponent createFooterLink(long magic) {
		ActionLink link = ComponentFactory.createLink(
			Messages2.message(decodeString(1191164160 + (char) -20438, 1191164160 + (char) -18799, (int) magic)),
			event -> {
				long magic2 = 0x2d4286fb28eL ^ 0x3412fa930b6eL;
				state.followLink((int) (magic2 >>> 32), (byte) (int) (magic2 << 32 >>> 56), (int) (magic2 << 40 >>> 40));
			});

		return link;
	}

	// Decodes one entry of the string table on first use
	private static String decodeString(int lookup, int mask, int key) {
		int idx = (lookup ^ key ^ 0xffff9b5d) & 0xffff;

		if (decodedStrings[idx] == null) {
			char[] arr = encodedStrings[idx].toCharArray();

			int seed;
			switch (arr[0] & 0xff) {
				case 0: seed = 61; break;
				case 1: seed = 157; break;
				case 2: seed = 182; break;
				case 3: seed = 199; break;
				case 4: seed = 1; break;
				case 5: seed = 41; break;
				case 6: seed = 155; break;
				case 7: seed = 72; break;
				case 8: seed = 166; break;
				case 9: seed = 117; break;
				case 10: seed = 37; break;
				case 11: seed = 10; break;
				case 12: seed = 26; break;
				case 13: seed = 186; break;
				case 14: seed = 235; break;
				case 15: seed = 64; break;
				case 16: seed = 85; break;
				case 17: seed = 66; break;
				case 18: seed = 243; break;
				case 19: seed = 29; break;
				case 20: seed = 14; break;
				case 21: seed = 207; break;
				case 22: seed = 221; break;
				case 23: seed = 60; break;
				case 24: seed = 159; break;
				case 25: seed = 240; break;
				case 26: seed = 103; break;
				case 27: seed = 213; break;
				case 28: seed = 209; break;
				case 29: seed = 217; break;
				case 30: seed = 35; break;
				case 31: seed = 110; break;
				case 32: seed = 140; break;
				case 33: seed = 52; break;
				case 34: seed = 216; break;
				case 35: seed = 108; break;
				case 36: seed = 86; break;
				case 37: seed = 233; break;
				case 38: seed = 109; break;
				case 39: seed = 223; break;
				case 40: seed = 131; break;
				case 41: seed = 21; break;
				case 42: seed = 99; break;
				case 43: seed = 200; break;
				case 44: seed = 150; break;
				case 45: seed = 219; break;
				case 46: seed = 201; break;
				case 47: seed = 31; break;
				case 48: seed = 165; break;
				case 49: seed = 68; break;
				case 50: seed = 183; break;
				case 51: seed = 40; break;
				case 52: seed = 212; break;
				case 53: seed = 153; break;
				case 54: seed = 189; break;
				case 55: seed = 239; break;
				case 56: seed = 45; break;
				case 57: seed = 33; break;
				case 58: seed = 3; break;
				case 59: seed = 91; break;
				case 60: seed = 230; break;
				case 61: seed = 177; break;
				case 62: seed = 192; break;
				case 63: seed = 180; break;
				case 64: seed = 94; break;
				case 65: seed = 50; break;
				case 66: seed = 116; break;
				case 67: seed = 88; break;
				case 68: seed = 208; break;
				case 69: seed = 32; break;
				case 70: seed = 7; break;
				case 71: seed = 53; break;
				case 72: seed = 234; break;
				case 73: seed = 220; break;
				case 74: seed = 62; break;
				case 75: seed = 139; break;
				case 76: seed = 151; break;
				case 77: seed = 202; break;
				case 78: seed = 248; break;
				case 79: seed = 49; break;
				case 80: seed = 204; break;
				case 81: seed = 122; break;
				case 82: seed = 115; break;
				case 83: seed = 82; break;
				case 84: seed = 17; break;
				case 85: seed = 173; break;
				case 86: seed = 125; break;
				case 87: seed = 128; break;
				case 88: seed = 13; break;
				case 89: seed = 123; break;
				case 90: seed = 76; break;
				case 91: seed = 141; break;
				case 92: seed = 181; break;
				case 93: seed = 175; break;
				case 94: seed = 70; break;
				case 95: seed = 187; break;
				case 96: seed = 55; break;
				case 97: seed = 206; break;
				case 98: seed = 39; break;
				case 99: seed = 211; break;
				case 100: seed = 132; break;
				case 101: seed = 190; break;
				case 102: seed = 78; break;
				case 103: seed = 160; break;
				case 104: seed = 178; break;
				case 105: seed = 23; break;
				case 106: seed = 48; break;
				case 107: seed = 18; break;
				case 108: seed = 149; break;
				case 109: seed = 111; break;
				case 110: seed = 172; break;
				case 111: seed = 168; break;
				case 112: seed = 87; break;
				case 113: seed = 81; break;
				case 114: seed = 135; break;
				case 115: seed = 253; break;
				case 116: seed = 12; break;
				case 117: seed = 210; break;
				case 118: seed = 227; break;
				case 119: seed = 27; break;
				case 120: seed = 137; break;
				case 121: seed = 158; break;
				case 122: seed = 222; break;
				case 123: seed = 67; break;
				case 124: seed = 69; break;
				case 125: seed = 119; break;
				case 126: seed = 197; break;
				case 127: seed = 124; break;
				case 128: seed = 92; break;
				case 129: seed = 9; break;
				case 130: seed = 144; break;
				case 131: seed = 195; break;
				case 132: seed = 121; break;
				case 133: seed = 194; break;
				case 134: seed = 163; break;
				case 135: seed = 138; break;
				case 136: seed = 19; break;
				case 137: seed = 44; break;
				case 138: seed = 254; break;
				case 139: seed = 43; break;
				case 140: seed = 0; break;
				case 141: seed = 198; break;
				case 142: seed = 179; break;
				case 143: seed = 215; break;
				case 144: seed = 142; break;
				case 145: seed = 143; break;
				case 146: seed = 162; break;
				case 147: seed = 191; break;
				case 148: seed = 185; break;
				case 149: seed = 174; break;
				case 150: seed = 57; break;
				case 151: seed = 236; break;
				case 152: seed = 20; break;
				case 153: seed = 176; break;
				case 154: seed = 4; break;
				case 155: seed = 247; break;
				case 156: seed = 47; break;
				case 157: seed = 5; break;
				case 158: seed = 42; break;
				case 159: seed = 241; break;
				case 160: seed = 54; break;
				case 161: seed = 15; break;
				case 162: seed = 161; break;
				case 163: seed = 244; break;
				case 164: seed = 93; break;
				case 165: seed = 193; break;
				case 166: seed = 104; break;
				case 167: seed = 51; break;
				case 168: seed = 77; break;
				case 169: seed = 11; break;
				case 170: seed = 184; break;
				case 171: seed = 58; break;
				case 172: seed = 127; break;
				case 173: seed = 245; break;
				case 174: seed = 225; break;
				case 175: seed = 105; break;
				case 176: seed = 114; break;
				case 177: seed = 2; break;
				case 178: seed = 167; break;
				case 179: seed = 24; break;
				case 180: seed = 136; break;
				case 181: seed = 188; break;
				case 182: seed = 228; break;
				case 183: seed = 147; break;
				case 184: seed = 232; break;
				case 185: seed = 164; break;
				case 186: seed = 95; break;
				case 187: seed = 156; break;
				case 188: seed = 25; break;
				case 189: seed = 34; break;
				case 190: seed = 63; break;
				case 191: seed = 28; break;
				case 192: seed = 154; break;
				case 193: seed = 107; break;
				case 194: seed = 90; break;
				case 195: seed = 246; break;
				case 196: seed = 46; break;
				case 197: seed = 97; break;
				case 198: seed = 238; break;
				case 199: seed = 38; break;
				case 200: seed = 252; break;
				case 201: seed = 65; break;
				case 202: seed = 126; break;
				case 203: seed = 71; break;
				case 204: seed = 83; break;
				case 205: seed = 120; break;
				case 206: seed = 84; break;
				case 207: seed = 16; break;
				case 208: seed = 30; break;
				case 209: seed = 214; break;
				case 210: seed = 6; break;
				case 211: seed = 250; break;
				case 212: seed = 130; break;
				case 213: seed = 79; break;
				case 214: seed = 148; break;
				case 215: seed = 129; break;
				case 216: seed = 169; break;
				case 217: seed = 229; break;
				case 218: seed = 22; break;
				case 219: seed = 101; break;
				case 220: seed = 170; break;
				case 221: seed = 89; break;
				case 222: seed = 8; break;
				case 223: seed = 59; break;
				case 224: seed = 146; break;
				case 225: seed = 75; break;
				case 226: seed = 56; break;
				case 227: seed = 152; break;
				case 228: seed = 231; break;
				case 229: seed = 255; break;
				case 230: seed = 102; break;
				case 231: seed = 73; break;
				case 232: seed = 196; break;
				case 233: seed = 242; break;
				case 234: seed = 113; break;
				case 235: seed = 74; break;
				case 236: seed = 112; break;
				case 237: seed = 171; break;
				case 238: seed = 100; break;
				case 239: seed = 226; break;
				case 240: seed = 106; break;
				case 241: seed = 98; break;
				case 242: seed = 224; break;
				case 243: seed = 36; break;
				case 244: seed = 218; break;
				case 245: seed = 134; break;
				case 246: seed = 145; break;
				case 247: seed = 205; break;
				case 248: seed = 237; break;
				case 249: seed = 118; break;
				case 250: seed = 249; break;
				case 251: seed = 133; break;
				case 252: seed = 203; break;
				case 253: seed = 96; break;
				case 254: seed = 251; break;
				default: seed = 80; break;
			}

			int mixed = mask ^ key;
			int key1 = (mixed & 0xff) - seed;
			if (key1 < 0) {
				key1 += 256;
			}
			int key2 = ((mixed & 0xffff) >>> 8) - seed;
			if (key2 < 0) {
				key2 += 256;
			}

			for (int i = 0; i < arr.length; i++) {
				if (i % 2 == 0) {
					arr[i] = (char) (arr[i] ^ key1);
					key1 = ((key1 >>> 3 | key1 << 5) ^ arr[i]) & 0xff;
				} else {
					arr[i] = (char) (arr[i] ^ key2);
					key2 = ((key2 >>> 3 | key2 << 5) ^ arr[i]) & 0xff;
				}
			}

			decodedStrings[idx] = new String(arr).intern();
		}

		return decodedStrings[idx];
	}

	// Rethrows checked exceptions from reflective calls without declaring them
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
