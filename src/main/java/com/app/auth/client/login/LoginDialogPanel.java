package com.app.auth.client.login;

import com.app.plugin.core.AccountService;
import com.I.H.H.notify.SocialLoginPanel;
import com.app.plugin.core.reflect.ReflectionLookup;
import com.I.H.H.I.Handler;
import com.I.H.H.I.LicenseTracker;
import com.I.H.H.I.LoginEventAction;
import com.intellij.icons.AllIcons;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.gdpr.Consent;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.JBColor;
import com.intellij.ui.SeparatorWithText;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBTextField;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.Alarm;
import com.intellij.util.SVGLoader;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.concurrency.EdtExecutorService;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.I.h.n;
import com.plugin.core.service.task.AuthSession;
import com.plugin.core.service.task.BaseTask;
import com.plugin.core.service.task.SourceTask;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoginDialogPanel extends JPanel implements Disposable {

    static final Logger LOG;
    final EventSink session;
    SourceTask loginManager;
    AuthSession auth;
    private final String userName;
    final Runnable callback;
    @Nullable
    private final ConsentChecker consent;
    private static final String[] encodedStrings;
    private static final String[] decodedCache;

    // Unpacks the encoded string table, chunk by chunk, each chunk prefixed by its length.
    static {
        String[] strings = new String[38];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\r';
        int pos = -1;

        outer:
        while (true) {
            int key = 58;
            ++pos;
            String chunk = data.substring(pos, pos + chunkLength);
            int stage = -1;

            while (true) {
                char[] chars = chunk.toCharArray();
                int length = chars.length;
                int index = 0;

                do {
                    int cycleChar;
                    switch (index % 7) {
                        case 0:
                            cycleChar = 109;
                            break;
                        case 1:
                            cycleChar = 117;
                            break;
                        case 2:
                            cycleChar = 90;
                            break;
                        case 3:
                            cycleChar = 14;
                            break;
                        case 4:
                            cycleChar = 101;
                            break;
                        case 5:
                            cycleChar = 71;
                            break;
                        default:
                            cycleChar = 40;
                    }

                    chars[index] = (char) (chars[index] ^ (key ^ cycleChar));
                    ++index;
                } while (index < length);

                String value = new String(chars).intern();
                strings[count++] = value;
                if (stage == 0) {
                    if ((pos += chunkLength) >= dataLength) {
                        encodedStrings = strings;
                        decodedCache = new String[38];
                        LOG = Logger.getInstance(LoginDialogPanel.class);
                        break outer;
                    }

                    chunkLength = data.charAt(pos);
                } else {
                    if ((pos += chunkLength) < dataLength) {
                        chunkLength = data.charAt(pos);
                        continue outer;
                    }

                    data = "";
                    dataLength = "".length();
                    chunkLength = '\u0006';
                    pos = -1;
                }

                key = 37;
                ++pos;
                chunk = data.substring(pos, pos + chunkLength);
                stage = 0;
            }
        }
    }

    public LoginDialogPanel(@NotNull EventSink s, @NotNull Runnable callback, final long challenge0, @NotNull @NlsSafe LoginContext t, @NotNull @NlsSafe String userName) {
        super();
        final long challenge = challenge0 ^ 0x4f2088147a87L;
        final long consentKey = challenge0 ^ 0x6a69cd8888a3L;
        final long challenge2 = challenge0 ^ 0x1c3d8e6ccc15L;
        final long listenerKey = challenge2 >>> 8;
        final int listenerTag = (int) (challenge2 << 56 >>> 56);
        final long challenge3 = challenge0 ^ 0x223b55a979a8L;
        SessionState.accountServices();
        this.userName = userName;
        this.session = s;
        this.callback = callback;
        Consent consent = t == LoginContext.SimpleLoginContext ? null : EapDialogs.findConsent(challenge);
        ConsentChecker checker;
        if (consent != null) {
            try {
                checker = new ConsentChecker(consent, consentKey);
            } catch (IllegalArgumentException e) {
                throw unwrapException(e);
            }
        } else {
            checker = null;
        }

        this.consent = checker;
        this.session.addListener(listenerKey, (byte) listenerTag, new LoginCallback(this));
        this.initLayout(t, challenge3);
        this.setBackground(JBColor.background());
        StateListener listener = new StateListener(this);

        try {
            s.addListener(listenerKey, (byte) listenerTag, listener);
            if (AccountService.current() != null) {
                SessionState.setAccountServices(new AccountService[2]);
            }

        } catch (IllegalArgumentException e) {
            throw unwrapException(e);
        }
    }

    public void dispose() {
        long base = 90897223654642L;
        long hash = base ^ 0x2238ce03b1e8L;
        long hash2 = base ^ 0x14fb64a5ecd2L;
        long cancelKey = base ^ 0x14fb64a5ecd2L;
        AccountService[] guard = SessionState.accountServices();

        boolean active;
        try {
            active = canLogin(this.auth, hash);
            if (guard != null) {
                if (active) {
                    this.auth.abort(hash2);
                }

                active = canLogin(this.loginManager, hash);
            }
        } catch (IllegalArgumentException e) {
            throw unwrapException(e);
        }

        if (!active) {
            return;
        }

        this.loginManager.cancel(cancelKey);
    }

    private void initLayout(LoginContext t, long seed) {
        long barSeed = seed ^ 0x72048221d982L;
        long barKey = barSeed >>> 8;
        int barTag = (int) (barSeed << 56 >>> 56);
        long titleSeed = seed ^ 0x4eab549a3724L;
        long titleKey = titleSeed >>> 8;
        int titleTag = (int) (titleSeed << 56 >>> 56);
        long stateSeed = seed ^ 0x19c220791267L;
        long stateKey = stateSeed >>> 8;
        int stateTag = (int) (stateSeed << 56 >>> 56);
        long footerSeed = seed ^ 0x6ab2698a2bdaL;
        long footerKey = footerSeed >>> 8;
        int footerTag = (int) (footerSeed << 56 >>> 56);
        long consentPanelKey = seed ^ 0x702812623654L;
        long manualPanelKey = seed ^ 0xba6f5d587a3L;
        long cardKey = seed ^ 0x52bbe801d3d7L;
        long listenerSeed = seed ^ 0x3e06dbc5b5bdL;
        long listenerKey = listenerSeed >>> 8;
        int listenerTag = (int) (listenerSeed << 56 >>> 56);
        this.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        AccountService[] guard = SessionState.accountServices();
        gbc.gridy = 0;
        gbc.fill = 0;
        gbc.anchor = 10;
        gbc.weightx = 1.0;
        gbc.insets = JBInsets.emptyInsets();
        gbc.fill = 2;
        this.add(this.createLoggedInBar(barKey, (byte) barTag), gbc);
        gbc.fill = 0;
        Icon icon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 48);
        Icon icon2 = AllIcons.General.SuccessLogin;
        JLabel iconLabel = new JLabel();

        if (guard != null) {
            try {
                if (icon != null) {
                    ++gbc.gridy;
                    gbc.insets = JBUI.insetsBottom(24);
                    iconLabel.setIcon(icon);
                    this.add(iconLabel, gbc);
                }
            } catch (IllegalArgumentException e) {
                throw unwrapException(e);
            }

            ++gbc.gridy;
            gbc.insets = JBInsets.emptyInsets();
        }

        String title = t.getTitle(userName, titleKey, (byte) titleTag);
        JLabel titleLabel = new JLabel(title);
        titleLabel.setFont(JBFont.h1());
        this.add(titleLabel, gbc);
        this.session.addStateListener(stateKey, (state) -> {
            long idx = 134109623558055L;
            Icon icon3;
            if (state == SessionState.LOGGED_IN) {
                icon3 = icon2;
            } else {
                icon3 = icon;
            }

            iconLabel.setIcon(icon3);
            String text = state == SessionState.LOGGED_IN ? IdeBundle.message(decryptString(-730190970 + -(char) -18737, -730190970 + -(char) -2750, (int) idx), userName) : title;
            titleLabel.setText(text);
        }, (byte) stateTag);
        JComponent footerPanel = this.createFooterPanel(footerKey, (byte) footerTag);
        JComponent consentPanel = this.createConsentPanel(consentPanelKey);
        JComponent manualPanel = this.createManualLoginPanel(manualPanelKey);
        CardLayout cardLayout = new CardLayout();
        JPanel cards = new JPanel(cardLayout);

        boolean manual;
        try {
            cards.setOpaque(false);
            cards.add(SessionState.LOGGED_OUT.name(), footerPanel);
            cards.add(SessionState.LOGGED_IN.name(), consentPanel);
            cards.add(decryptString(-1882558410 - -(char) -32024, 1882558410 - 31136, (int) seed), manualPanel);
            cardLayout.show(cards, t.getInitialCard(this.session, cardKey));
            manual = guard != null && t == LoginContext.ManualLoginContext;
        } catch (IllegalArgumentException e) {
            throw unwrapException(e);
        }

        if (manual) {
            this.session.addListener(listenerKey, (byte) listenerTag, new ManualLoginListener(this));
        } else {
            CardSwitcher switcher = new CardSwitcher(this, cardLayout, cards);
            this.session.addListener(listenerKey, (byte) listenerTag, switcher);
            this.session.addStateListener(stateKey, switcher, (byte) stateTag);
        }

        ++gbc.gridy;
        gbc.fill = 1;
        gbc.weighty = 1.0;
        this.add(cards, gbc);
    }

    private JComponent createLoggedInBar(long key, byte tag) {
        long seed = key << 8 | (long) tag << 56 >>> 56;
        long listenerSeed = seed ^ 0x4c0259e46c3fL;
        long listenerKey = listenerSeed >>> 8;
        int listenerTag = (int) (listenerSeed << 56 >>> 56);
        Box box = Box.createHorizontalBox();
        box.setMinimumSize(new Dimension(0, 75));
        box.setPreferredSize(new Dimension(0, 75));
        box.setOpaque(false);
        ActionLink actionLink = new ActionLink(IdeBundle.message(decryptString(233566740 - (char) -14473, -233566740 - -(char) -5593, (int) seed), new Object[0]), (ActionEvent e) -> {
            long base = 4493320070330L;
            long checkKey = base ^ 0x7485480689a0L;
            long cancelKey = base ^ 0x4246e2a0d49aL;
            AccountService[] guard = SessionState.accountServices();

            try {
                if (guard != null && !canLogin(this.loginManager, checkKey)) {
                    return;
                }
            } catch (IllegalArgumentException ex) {
                throw unwrapException(ex);
            }

            this.loginManager.cancel(cancelKey);
        });
        actionLink.setVisible(false);
        actionLink.setBorder(JBUI.Borders.empty(12));
        actionLink.setAlignmentX(0.0F);
        actionLink.setAlignmentY(0.0F);
        this.session.addListener(listenerKey, (byte) listenerTag, new LinkVisibilityListener(this, actionLink));
        box.add(actionLink);
        return box;
    }

    private JComponent createConsentPanel(long seed) {
        long buttonKey = seed ^ 0x3c39fe454c21L;
        long socialKey = seed ^ 0xd14df82a800L;
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setOpaque(false);
        AccountService[] guard = SessionState.accountServices();
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = 0;

        try {
            gbc.anchor = 10;
            gbc.weightx = 1.0;
            gbc.insets = JBUI.insetsTop(22);
            if (guard == null) {
                this.add(Box.createVerticalStrut(40), gbc);
            } else if (this.consent != null) {
                panel.add(this.consent, gbc);
            } else {
                panel.add(Box.createVerticalStrut(40), gbc);
            }
        } catch (IllegalArgumentException e) {
            throw unwrapException(e);
        }

        ++gbc.gridy;
        gbc.insets = JBUI.insetsTop(26);
        JButton loginButton = ButtonFactory.createButton(buttonKey, IdeBundle.message(decryptString(-1649909160 - -25328, 1649909160 - 19082, (int) seed), new Object[0]), (e) -> {
            this.completeLogin(0x2582ca18a70L ^ 0x3792280fcf4aL);
        });
        loginButton.setPreferredSize(new JBDimension(121, 38));
        loginButton.setMinimumSize(new JBDimension(121, 38));
        panel.add(loginButton, gbc);
        ++gbc.gridy;
        gbc.weighty = 1.0;
        gbc.insets = JBInsets.emptyInsets();
        panel.add(Box.createGlue(), gbc);
        ++gbc.gridy;
        gbc.weighty = 0.0;
        gbc.anchor = 17;
        gbc.insets = JBUI.insets(0, 20, 20, 0);
        SocialLoginPanel socialLoginPanel = new SocialLoginPanel(this.session, socialKey);
        socialLoginPanel.setOpaque(false);
        panel.add(socialLoginPanel, gbc);
        return panel;
    }

    void completeLogin(long seed) {
        long consentSeed = seed ^ 0x7de07807c06cL;
        long consentKey = consentSeed >>> 8;
        int consentTag = (int) (consentSeed << 56 >>> 56);
        AccountService[] guard = SessionState.accountServices();

        try {
            if (guard != null && this.consent != null) {
                this.consent.apply(consentKey, (byte) consentTag);
            }
        } catch (IllegalArgumentException e) {
            throw unwrapException(e);
        }

        this.callback.run();
    }

    private JComponent createManualLoginPanel(long seed) {
        long buttonKey = seed ^ 0x47b719f2fdd6L;
        long listenerSeed = seed ^ 0x35a02e10321eL;
        long listenerKey = listenerSeed >>> 8;
        int listenerTag = (int) (listenerSeed << 56 >>> 56);
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setOpaque(false);
        GridBag gridBag = (new GridBag()).setDefaultAnchor(10).setDefaultFill(1).setDefaultWeightX(1.0).setDefaultInsets(JBInsets.emptyInsets());
        JEditorPane hintPane = new JEditorPane();
        hintPane.setEditable(false);
        hintPane.setContentType(decryptString(2048886240 - 4386, 2048886240 - 27636, (int) seed));
        hintPane.setOpaque(false);
        hintPane.addHyperlinkListener(new HyperlinkHandler(this, hintPane));
        hintPane.setAlignmentX(0.5F);
        JBTextField tokenField = new JBTextField();
        TextFieldStyler.apply(tokenField);
        tokenField.setAlignmentX(0.5F);
        tokenField.getEmptyText().setText(IdeBundle.message(decryptString(2048886240 - 4391, 2048886240 - 18351, (int) seed), new Object[0]));
        tokenField.setOpaque(false);
        tokenField.addKeyListener(new FieldKeyListener(this, tokenField));
        tokenField.getDocument().addDocumentListener(new FieldDocumentListener(this, tokenField));
        JButton loginButton = ButtonFactory.createButton(buttonKey, IdeBundle.message(decryptString(2048886240 - 4392, -2048886240 - -4973, (int) seed), new Object[0]), (e) -> {
            this.submitLogin(tokenField, 0x66a5cb4e4383L ^ 0x3c9a439f5173L);
        });
        loginButton.setPreferredSize(new JBDimension(121, 38));
        loginButton.setMinimumSize(new JBDimension(121, 38));
        this.session.addListener(listenerKey, (byte) listenerTag, new LoginStateListener(this, hintPane, tokenField, loginButton));
        this.session.addListener(listenerKey, (byte) listenerTag, new FieldListener(this, tokenField));
        panel.add(hintPane, gridBag.nextLine().next().insets(20, 120, 0, 120));
        panel.add(tokenField, gridBag.nextLine().next().insets(22, 150, 0, 150));
        panel.add(loginButton, gridBag.nextLine().next().insetTop(25).fillCellNone().weightx(0.0));
        panel.add(Box.createVerticalGlue(), gridBag.nextLine().next().weighty(1.0));
        return panel;
    }

    private void submitLogin(JTextComponent field, long seed) {
        long hash = seed ^ 0x2aacee68bfeaL;
        long errorKey = seed ^ 0x6c2a92e4de25L;
        long startKey = seed ^ 0x3896f38f92fdL;
        AccountService[] guard = SessionState.accountServices();

        try {
            if (guard != null && !canLogin(this.loginManager, hash)) {
                setAccessibleText(field, IdeBundle.message(decryptString(-1999472850 + -(char) -720, 1999603920 - (char) -12050, (int) seed), new Object[0]), errorKey);
                return;
            }
        } catch (IllegalArgumentException e) {
            throw unwrapException(e);
        }

        this.loginManager.start(field.getText().trim(), startKey);
        LicenseTracker.getInstance().logManualLogin();
    }

    private static void setAccessibleText(JComponent component, @Nls @Nullable String text, long seed) {
        AccountService[] guard = SessionState.accountServices();
        String key = decryptString(439739850 - 15856, 439739850 + 2761, (int) seed);
        String value = text;
        if (guard != null) {
            value = text != null ? decryptString(439739850 - 15861, -439739850 - -9989, (int) seed) : null;
        }

        component.putClientProperty(key, value);
        component.putClientProperty(decryptString(439739850 - 15862, 439739850 - 10512, (int) seed), text);
    }

    private JComponent createFooterPanel(long key, byte tag) {
        long seed = key << 8 | (long) tag << 56 >>> 56;
        long providersSeed = seed ^ 0x849bed19f7fL;
        long providersKey = providersSeed >>> 8;
        int providersTag = (int) (providersSeed << 56 >>> 56);
        long listenerSeed = seed ^ 0x54b4b24f9e67L;
        long listenerKey = listenerSeed >>> 8;
        int listenerTag = (int) (listenerSeed << 56 >>> 56);
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setOpaque(false);
        GridBag gridBag = (new GridBag()).setDefaultAnchor(10).setDefaultFill(0).setDefaultWeightX(0, 1.0).setDefaultWeightX(1, 0.0).setDefaultWeightX(2, 1.0).setDefaultWeightY(0.0);
        JComponent providersList = this.createProviderList(providersKey, (byte) providersTag);
        JLabel hintLabel = new JLabel(IdeBundle.message(decryptString(-432006720 - -(char) -16626, 432006720 - 28180, (int) seed), new Object[0]));
        hintLabel.setForeground(ButtonFactory.HINT_COLOR);
        ActionLink browseLink = new ActionLink(IdeBundle.message(decryptString(-432006720 - -(char) -16625, 432006720 - (char) -28946, (int) seed), new Object[0]), (ActionEvent e) -> {
            try {
                long executeKey = 75927570167308L;
                ExecutorService executor = AppExecutorUtil.getAppExecutorService();
                Object[] args = ReflectionLookup.packArgs((Runnable) () -> {
                    try {
                        long base = 72442777945554L;
                        long locatorSeed = base ^ 0x69c65f91dd17L;
                        long locatorKey = locatorSeed >>> 8;
                        int locatorTag = (int) (locatorSeed << 56 >>> 56);

                        try {
                            Object[] locatorArgs = ReflectionLookup.packArgs(locatorKey, (byte) locatorTag);
                            Method locator = ReflectionLookup.resolveMethod(-4214145148491488404L, base);
                            String url;
                            try {
                                url = (String) locator.invoke(null, locatorArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            BrowserUtil.browse(url);
                        } catch (IOException ex) {
                            LOG.error(decryptString(-435414540 - 27431, -435414540 - 26707, (int) base), ex);
                        }
                    } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                    }
                });
                Method execute = ReflectionLookup.resolveMethod(3911239282071804253L, executeKey);

                try {
                    execute.invoke(executor, args);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        });
        ActionLink bottomLink = new ActionLink(IdeBundle.message(decryptString(-432006720 - -(char) -16632, -432006720 - -(char) -10577, (int) seed), new Object[0]), (e) -> {
            BrowserUtil.browse(decryptString(696637050 - (char) -15889, 696637050 - (char) -14742, (int) 115080050343829L));
        });
        JLabel progressLabel = new JLabel(IdeBundle.message(decryptString(-432006720 - -(char) -16631, -432006720 - -(char) -28416, (int) seed), new Object[0]), AnimatedIcon.Default.INSTANCE, 10);
        ActionLink cancelLink = new ActionLink(IdeBundle.message(decryptString(-432006720 - -(char) -16630, -432006720 - -27539, (int) seed), new Object[0]), (e) -> {
            long base = 83264088834208L;
            long checkKey = base ^ 0x3b2908c9adbaL;
            long abortKey = base ^ 0xdeaa26ff080L;
            long finishKey = base ^ 0x74e0b958abcbL;
            AccountService[] guard = SessionState.accountServices();

            if (guard != null) {
                try {
                    if (canLogin(this.auth, checkKey)) {
                        this.auth.abort(abortKey);
                    }
                } catch (IllegalArgumentException ex) {
                    throw unwrapException(ex);
                }

                LicenseTracker.getInstance().logCancel();
            }

            this.session.finish(true, null, finishKey);
        });
        Box progressPanel = Box.createHorizontalBox();
        progressPanel.add(progressLabel);
        progressPanel.add(Box.createHorizontalStrut(5));
        progressPanel.add(cancelLink);
        progressPanel.setVisible(false);
        this.session.addListener(listenerKey, (byte) listenerTag, new BoxListener(this, progressPanel));
        Box hintPanel = Box.createHorizontalBox();
        hintPanel.add(hintLabel);
        hintPanel.add(Box.createHorizontalStrut(5));
        hintPanel.add(browseLink);
        hintPanel.setBorder(JBUI.Borders.empty());
        panel.add(Box.createHorizontalGlue(), gridBag.nextLine().next());
        panel.add(providersList, gridBag.next().insets(JBUI.insetsTop(32)));
        panel.add(Box.createHorizontalGlue(), gridBag.next());
        panel.add(hintPanel, gridBag.nextLine().next().coverLine(3).insetTop(22));
        panel.add(progressPanel, gridBag.nextLine().next().coverLine(3).insetTop(25));
        panel.add(Box.createVerticalGlue(), gridBag.nextLine().next().coverLine(3).weighty(1.0));
        panel.add(bottomLink, gridBag.nextLine().next().coverLine(3).insetBottom(16));
        return panel;
    }

    private static boolean canLogin(BaseTask task, long key) {
        long doneSeed = key ^ 0x36b2b3d71249L;
        long doneKey = doneSeed >>> 8;
        int doneTag = (int) (doneSeed << 56 >>> 56);
        AccountService[] guard = SessionState.accountServices();

        try {
            if (guard != null && task == null) {
                return false;
            }

            boolean done = task.isDone(doneKey, (byte) doneTag);
            if (guard == null) {
                return done;
            }

            if (!done) {
                return true;
            }
        } catch (IllegalArgumentException e) {
            throw unwrapException(e);
        }

        return false;
    }

    @NotNull
    private JComponent createProviderList(long key, byte tag) {
        long seed = key << 8 | (long) tag << 56 >>> 56;
        long buttonKey = seed ^ 0x2eea3b7cced0L;
        long loadSeed = seed ^ 0x2a09c7838e25L;
        long loadKey = loadSeed >>> 8;
        int loadTag = (int) (loadSeed << 56 >>> 56);
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setOpaque(false);
        panel.setBorder(JBUI.Borders.empty());
        GridBag gridBag = (new GridBag()).setDefaultWeightX(1.0).setDefaultFill(2).setDefaultPaddingX(0).setDefaultInsets(JBUI.emptyInsets());
        JButton loginButton = ButtonFactory.createButton(buttonKey, IdeBundle.message(decryptString(1485940590 - 24506, 1485940590 - 30584, (int) seed), new Object[0]), (e) -> {
            long selectSeed = 0x617a892082c3L ^ 0x4d7418ddf7f7L;
            this.onProviderSelected(selectSeed >>> 8, (byte) (int) (selectSeed << 56 >>> 56), null, e);
        });
        loginButton.setPreferredSize(new JBDimension(230, 38));
        loginButton.setMinimumSize(new JBDimension(230, 38));
        panel.add(loginButton, gridBag.nextLine().next());
        this.loadProviders((Consumer<List>) (providers) -> {
            try {
                long base = 105420344676145L;
                long separatorKey = base ^ 0x340ab244eb42L;
                Object[] args = ReflectionLookup.emptyArgs();
                Method emptyCheck = ReflectionLookup.resolveMethod(5695831815788324668L, base);
                boolean empty;
                try {
                    empty = (Boolean) emptyCheck.invoke(providers, args);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }

                if (!empty) {
                    panel.add(createSeparator(separatorKey), gridBag.nextLine().next().insets(5, 0, 5, 0));
                    Box accountsPanel = Box.createHorizontalBox();
                    providers.forEach((Consumer<Pair>) (p) -> {
                        AccountService[] guard = SessionState.accountServices();

                        try {
                            if (guard == null) {
                                return;
                            }

                            if (accountsPanel.getComponentCount() > 0) {
                                accountsPanel.add(Box.createHorizontalGlue());
                            }
                        } catch (IllegalArgumentException ex) {
                            throw unwrapException(ex);
                        }

                        JComponent providerButton = this.createProviderButton((n) p.first, (Image) p.second);
                        accountsPanel.add(providerButton);
                    });
                    panel.add(accountsPanel, gridBag.nextLine().next());
                    this.revalidate();
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }, loadKey, (byte) loadTag);
        return panel;
    }

    private JComponent createProviderButton(n provider, Image icon) {
        JButton button = new JButton();
        Icon buttonIcon;
        if (icon != null) {
            buttonIcon = new ImageIcon(icon);
        } else {
            buttonIcon = AllIcons.General.NotificationWarning;
        }

        Icon icon2 = buttonIcon;
        button.setIcon(icon2);
        button.setOpaque(false);
        button.setCursor(Cursor.getPredefinedCursor(12));
        button.setContentAreaFilled(false);
        button.setBorderPainted(false);
        button.addActionListener((e) -> {
            long selectSeed = 0x54eedb117a71L ^ 0x78e04aec0f45L;
            this.onProviderSelected(selectSeed >>> 8, (byte) (int) (selectSeed << 56 >>> 56), provider, e);
        });
        Dimension size = button.getPreferredSize();
        size.width = 30;
        button.setPreferredSize(size);
        return button;
    }

    // Chains the provider future reflectively: timeout, fallback, icon loading, then hands the result to the consumer on the EDT.
    private void loadProviders(Consumer consumer, long key, byte tag) {
        try {
            long invoker = key << 8 | (long) tag << 56 >>> 56;
            CompletableFuture future = this.session.providersFuture();
            Object[] args = ReflectionLookup.packArgs(5000L, TimeUnit.MILLISECONDS);
            Method method = ReflectionLookup.resolveMethod(-6704179821391757215L, invoker);
            Object stage;

            try {
                stage = method.invoke(future, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            args = ReflectionLookup.packArgs((Function<Throwable, List>) (error) -> {
                try {
                    long fallbackKey = 19770351996641L;
                    Object[] fallbackArgs = ReflectionLookup.emptyArgs();
                    Method fallback = ReflectionLookup.resolveMethod(-3556632170286784986L, fallbackKey);
                    try {
                        return (List) fallback.invoke(null, fallbackArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            method = ReflectionLookup.resolveMethod(-6705286688925530818L, invoker);

            try {
                stage = method.invoke(stage, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            args = ReflectionLookup.packArgs((Function<List, List>) (list) -> ContainerUtil.map(list, (provider) -> {
                Image icon = loadIcon(0x195b90f69d7bL ^ 0x7972f8826c89L, (n) provider);
                return new Pair(provider, icon);
            }), AppExecutorUtil.getAppExecutorService());
            method = ReflectionLookup.resolveMethod(-6705189666104248887L, invoker);

            try {
                stage = method.invoke(stage, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            args = ReflectionLookup.packArgs(consumer, EdtExecutorService.getInstance());
            method = ReflectionLookup.resolveMethod(-6715206528956316670L, invoker);

            try {
                method.invoke(stage, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static Image loadIcon(long seed, n provider) {
        try {
            AccountService[] guard = SessionState.accountServices();
            boolean dark = UIUtil.isUnderDarcula();
            final String iconUrl;

            try {
                if (dark) {
                    Object[] args = ReflectionLookup.emptyArgs();
                    Method getter = ReflectionLookup.resolveMethod(-1038419219993715025L, seed);

                    try {
                        iconUrl = (String) getter.invoke(provider, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } else {
                    Object[] args = ReflectionLookup.emptyArgs();
                    Method getter = ReflectionLookup.resolveMethod(-1038473604405594817L, seed);

                    try {
                        iconUrl = (String) getter.invoke(provider, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IOException e) {
                throw unwrapException(e);
            }

            try {
                String svgText = iconUrl;
                if (guard != null) {
                    if (!svgText.equals(decryptString(1752536970 - (char) -864, -1752405900 + -(char) -2190, (int) seed))) {
                        URL iconURL = new URL(iconUrl);
                        Image image = SVGLoader.load(iconURL, 1.0F);
                        return image;
                    }

                    svgText = decryptString(1752536970 - (char) -865, 1752405900 + (char) -1204, (int) seed);
                }

                byte[] svg = svgText.getBytes(StandardCharsets.UTF_8);
                ByteArrayInputStream stream = new ByteArrayInputStream(svg);
                Image image = SVGLoader.load(stream, 1.0F);
                return image;
            } catch (IOException e) {
                LOG.warn(decryptString(1752536970 - (char) -862, -1752536970 - -(char) -12063, (int) seed) + iconUrl, e);
            } catch (Exception e) {
                LOG.error(decryptString(1752536970 - (char) -863, 1752405900 + (char) -5576, (int) seed), e);
            }

            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void onProviderSelected(long key, byte tag, n provider, ActionEvent event) {
        try {
            long seed = key << 8 | (long) tag << 56 >>> 56;
            long selectKey = seed ^ 0x292a4c2f8a5eL;
            long logKey = seed ^ 0x7f6cb8d0d097L;
            AccountService[] guard = SessionState.accountServices();
            this.session.selectProvider(selectKey, provider);
            String providerName;
            if (guard == null || provider != null) {
                Object[] args = ReflectionLookup.emptyArgs();
                Method nameGetter = ReflectionLookup.resolveMethod(8465504738237368445L, seed);

                try {
                    providerName = (String) nameGetter.invoke(provider, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } else {
                providerName = decryptString(-1845727740 - -(char) -20444, -1845727740 - -(char) -23361, (int) seed);
            }

            String name = providerName;
            LicenseTracker tracker = LicenseTracker.getInstance();
            tracker.logAction(Handler.LoginDialog, LoginEventAction.LoginDialog, name, FusInputEvent.from(event), logKey);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private static JComponent createSeparator(long seed) {
        SeparatorWithText separator = new SeparatorWithText();
        AccountService[] guard = SessionState.accountServices();
        separator.setCaption(IdeBundle.message(decryptString(-1535747190 - -29668, -1535747190 - -(char) -24306, (int) seed), new Object[0]));

        if (guard != null) {
            try {
                separator.setCaptionCentered(true);
                separator.setFont(JBFont.regular());
            } catch (IllegalArgumentException e) {
                throw unwrapException(e);
            }
        }

        return separator;
    }

    private void showPopup(@NotNull @Nls String text, @NotNull JComponent component) {
        JPanel content = new JPanel();
        JLabel label = new JLabel(text);
        content.add(label);
        content.setBackground(JBColor.background());
        content.setBorder(JBUI.Borders.customLine(JBColor.gray));
        Popup popup = createPopup(component, content);
        popup.show();
        (new Alarm(this)).addRequest(() -> {
            popup.hide();
        }, 3000);
    }

    // Places the popup centered above the component.
    private static Popup createPopup(JComponent component, JComponent content) {
        Dimension dim = content.getPreferredSize();
        int center = component.getSize().width / 2;
        int width = dim.width / 2;
        int x = center - width;
        int height = dim.height;
        int y = -height - 5;
        Point point = new Point(x, y);
        SwingUtilities.convertPointToScreen(point, component);
        PopupFactory factory = PopupFactory.getSharedInstance();
        Popup popup = factory.getPopup(component, content, point.x, point.y);
        return popup;
    }

    private static <T extends Throwable> T unwrapException(T e) {
        return e;
    }

    // Decodes an entry of the string table on first use and caches it.
    private static String decryptString(int first, int second, int third) {
        int index = (first ^ third ^ 0x6b08) & 0xffff;
        if (decodedCache[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int offset;
            switch (chars[0] & 255) {
                case 0:
                    offset = 24;
                    break;
                case 1:
                    offset = 2;
                    break;
                case 2:
                    offset = 227;
                    break;
                case 3:
                    offset = 208;
                    break;
                case 4:
                    offset = 185;
                    break;
                case 5:
                    offset = 152;
                    break;
                case 6:
                    offset = 93;
                    break;
                case 7:
                    offset = 132;
                    break;
                case 8:
                    offset = 195;
                    break;
                case 9:
                    offset = 16;
                    break;
                case 10:
                    offset = 210;
                    break;
                case 11:
                    offset = 123;
                    break;
                case 12:
                    offset = 202;
                    break;
                case 13:
                    offset = 173;
                    break;
                case 14:
                    offset = 21;
                    break;
                case 15:
                    offset = 237;
                    break;
                case 16:
                    offset = 116;
                    break;
                case 17:
                    offset = 73;
                    break;
                case 18:
                    offset = 128;
                    break;
                case 19:
                    offset = 107;
                    break;
                case 20:
                    offset = 147;
                    break;
                case 21:
                    offset = 183;
                    break;
                case 22:
                    offset = 242;
                    break;
                case 23:
                    offset = 162;
                    break;
                case 24:
                    offset = 118;
                    break;
                case 25:
                    offset = 94;
                    break;
                case 26:
                    offset = 188;
                    break;
                case 27:
                    offset = 41;
                    break;
                case 28:
                    offset = 89;
                    break;
                case 29:
                    offset = 244;
                    break;
                case 30:
                    offset = 8;
                    break;
                case 31:
                    offset = 153;
                    break;
                case 32:
                    offset = 80;
                    break;
                case 33:
                    offset = 28;
                    break;
                case 34:
                    offset = 212;
                    break;
                case 35:
                    offset = 125;
                    break;
                case 36:
                    offset = 124;
                    break;
                case 37:
                    offset = 218;
                    break;
                case 38:
                    offset = 209;
                    break;
                case 39:
                    offset = 65;
                    break;
                case 40:
                    offset = 48;
                    break;
                case 41:
                    offset = 166;
                    break;
                case 42:
                    offset = 54;
                    break;
                case 43:
                    offset = 9;
                    break;
                case 44:
                    offset = 88;
                    break;
                case 45:
                    offset = 106;
                    break;
                case 46:
                    offset = 174;
                    break;
                case 47:
                    offset = 114;
                    break;
                case 48:
                    offset = 95;
                    break;
                case 49:
                    offset = 193;
                    break;
                case 50:
                    offset = 223;
                    break;
                case 51:
                    offset = 157;
                    break;
                case 52:
                    offset = 4;
                    break;
                case 53:
                    offset = 186;
                    break;
                case 54:
                    offset = 253;
                    break;
                case 55:
                    offset = 231;
                    break;
                case 56:
                    offset = 167;
                    break;
                case 57:
                    offset = 52;
                    break;
                case 58:
                    offset = 31;
                    break;
                case 59:
                    offset = 160;
                    break;
                case 60:
                    offset = 98;
                    break;
                case 61:
                    offset = 0;
                    break;
                case 62:
                    offset = 79;
                    break;
                case 63:
                    offset = 142;
                    break;
                case 64:
                    offset = 219;
                    break;
                case 65:
                    offset = 120;
                    break;
                case 66:
                    offset = 23;
                    break;
                case 67:
                    offset = 11;
                    break;
                case 68:
                    offset = 83;
                    break;
                case 69:
                    offset = 102;
                    break;
                case 70:
                    offset = 187;
                    break;
                case 71:
                    offset = 109;
                    break;
                case 72:
                    offset = 246;
                    break;
                case 73:
                    offset = 46;
                    break;
                case 74:
                    offset = 13;
                    break;
                case 75:
                    offset = 192;
                    break;
                case 76:
                    offset = 213;
                    break;
                case 77:
                    offset = 96;
                    break;
                case 78:
                    offset = 122;
                    break;
                case 79:
                    offset = 70;
                    break;
                case 80:
                    offset = 155;
                    break;
                case 81:
                    offset = 178;
                    break;
                case 82:
                    offset = 85;
                    break;
                case 83:
                    offset = 172;
                    break;
                case 84:
                    offset = 19;
                    break;
                case 85:
                    offset = 64;
                    break;
                case 86:
                    offset = 14;
                    break;
                case 87:
                    offset = 184;
                    break;
                case 88:
                    offset = 232;
                    break;
                case 89:
                    offset = 182;
                    break;
                case 90:
                    offset = 51;
                    break;
                case 91:
                    offset = 134;
                    break;
                case 92:
                    offset = 67;
                    break;
                case 93:
                    offset = 127;
                    break;
                case 94:
                    offset = 249;
                    break;
                case 95:
                    offset = 230;
                    break;
                case 96:
                    offset = 66;
                    break;
                case 97:
                    offset = 7;
                    break;
                case 98:
                    offset = 251;
                    break;
                case 99:
                    offset = 226;
                    break;
                case 100:
                    offset = 43;
                    break;
                case 101:
                    offset = 200;
                    break;
                case 102:
                    offset = 241;
                    break;
                case 103:
                    offset = 149;
                    break;
                case 104:
                    offset = 36;
                    break;
                case 105:
                    offset = 179;
                    break;
                case 106:
                    offset = 229;
                    break;
                case 107:
                    offset = 18;
                    break;
                case 108:
                    offset = 252;
                    break;
                case 109:
                    offset = 225;
                    break;
                case 110:
                    offset = 161;
                    break;
                case 111:
                    offset = 245;
                    break;
                case 112:
                    offset = 170;
                    break;
                case 113:
                    offset = 117;
                    break;
                case 114:
                    offset = 15;
                    break;
                case 115:
                    offset = 137;
                    break;
                case 116:
                    offset = 101;
                    break;
                case 117:
                    offset = 150;
                    break;
                case 118:
                    offset = 159;
                    break;
                case 119:
                    offset = 1;
                    break;
                case 120:
                    offset = 139;
                    break;
                case 121:
                    offset = 58;
                    break;
                case 122:
                    offset = 97;
                    break;
                case 123:
                    offset = 194;
                    break;
                case 124:
                    offset = 228;
                    break;
                case 125:
                    offset = 32;
                    break;
                case 126:
                    offset = 38;
                    break;
                case 127:
                    offset = 234;
                    break;
                case 128:
                    offset = 131;
                    break;
                case 129:
                    offset = 81;
                    break;
                case 130:
                    offset = 248;
                    break;
                case 131:
                    offset = 104;
                    break;
                case 132:
                    offset = 214;
                    break;
                case 133:
                    offset = 130;
                    break;
                case 134:
                    offset = 190;
                    break;
                case 135:
                    offset = 47;
                    break;
                case 136:
                    offset = 17;
                    break;
                case 137:
                    offset = 56;
                    break;
                case 138:
                    offset = 207;
                    break;
                case 139:
                    offset = 140;
                    break;
                case 140:
                    offset = 238;
                    break;
                case 141:
                    offset = 50;
                    break;
                case 142:
                    offset = 63;
                    break;
                case 143:
                    offset = 168;
                    break;
                case 144:
                    offset = 136;
                    break;
                case 145:
                    offset = 92;
                    break;
                case 146:
                    offset = 222;
                    break;
                case 147:
                    offset = 90;
                    break;
                case 148:
                    offset = 235;
                    break;
                case 149:
                    offset = 110;
                    break;
                case 150:
                    offset = 205;
                    break;
                case 151:
                    offset = 3;
                    break;
                case 152:
                    offset = 71;
                    break;
                case 153:
                    offset = 133;
                    break;
                case 154:
                    offset = 199;
                    break;
                case 155:
                    offset = 211;
                    break;
                case 156:
                    offset = 33;
                    break;
                case 157:
                    offset = 129;
                    break;
                case 158:
                    offset = 40;
                    break;
                case 159:
                    offset = 221;
                    break;
                case 160:
                    offset = 29;
                    break;
                case 161:
                    offset = 115;
                    break;
                case 162:
                    offset = 30;
                    break;
                case 163:
                    offset = 138;
                    break;
                case 164:
                    offset = 27;
                    break;
                case 165:
                    offset = 10;
                    break;
                case 166:
                    offset = 82;
                    break;
                case 167:
                    offset = 239;
                    break;
                case 168:
                    offset = 87;
                    break;
                case 169:
                    offset = 44;
                    break;
                case 170:
                    offset = 154;
                    break;
                case 171:
                    offset = 84;
                    break;
                case 172:
                    offset = 204;
                    break;
                case 173:
                    offset = 175;
                    break;
                case 174:
                    offset = 197;
                    break;
                case 175:
                    offset = 224;
                    break;
                case 176:
                    offset = 145;
                    break;
                case 177:
                    offset = 60;
                    break;
                case 178:
                    offset = 201;
                    break;
                case 179:
                    offset = 217;
                    break;
                case 180:
                    offset = 198;
                    break;
                case 181:
                    offset = 119;
                    break;
                case 182:
                    offset = 99;
                    break;
                case 183:
                    offset = 49;
                    break;
                case 184:
                    offset = 62;
                    break;
                case 185:
                    offset = 105;
                    break;
                case 186:
                    offset = 12;
                    break;
                case 187:
                    offset = 191;
                    break;
                case 188:
                    offset = 103;
                    break;
                case 189:
                    offset = 77;
                    break;
                case 190:
                    offset = 45;
                    break;
                case 191:
                    offset = 34;
                    break;
                case 192:
                    offset = 75;
                    break;
                case 193:
                    offset = 26;
                    break;
                case 194:
                    offset = 243;
                    break;
                case 195:
                    offset = 240;
                    break;
                case 196:
                    offset = 68;
                    break;
                case 197:
                    offset = 156;
                    break;
                case 198:
                    offset = 37;
                    break;
                case 199:
                    offset = 163;
                    break;
                case 200:
                    offset = 72;
                    break;
                case 201:
                    offset = 196;
                    break;
                case 202:
                    offset = 22;
                    break;
                case 203:
                    offset = 100;
                    break;
                case 204:
                    offset = 39;
                    break;
                case 205:
                    offset = 76;
                    break;
                case 206:
                    offset = 151;
                    break;
                case 207:
                    offset = 59;
                    break;
                case 208:
                    offset = 189;
                    break;
                case 209:
                    offset = 169;
                    break;
                case 210:
                    offset = 158;
                    break;
                case 211:
                    offset = 61;
                    break;
                case 212:
                    offset = 164;
                    break;
                case 213:
                    offset = 53;
                    break;
                case 214:
                    offset = 233;
                    break;
                case 215:
                    offset = 111;
                    break;
                case 216:
                    offset = 215;
                    break;
                case 217:
                    offset = 255;
                    break;
                case 218:
                    offset = 171;
                    break;
                case 219:
                    offset = 42;
                    break;
                case 220:
                    offset = 206;
                    break;
                case 221:
                    offset = 144;
                    break;
                case 222:
                    offset = 165;
                    break;
                case 223:
                    offset = 148;
                    break;
                case 224:
                    offset = 57;
                    break;
                case 225:
                    offset = 112;
                    break;
                case 226:
                    offset = 20;
                    break;
                case 227:
                    offset = 216;
                    break;
                case 228:
                    offset = 236;
                    break;
                case 229:
                    offset = 35;
                    break;
                case 230:
                    offset = 143;
                    break;
                case 231:
                    offset = 135;
                    break;
                case 232:
                    offset = 6;
                    break;
                case 233:
                    offset = 247;
                    break;
                case 234:
                    offset = 113;
                    break;
                case 235:
                    offset = 176;
                    break;
                case 236:
                    offset = 181;
                    break;
                case 237:
                    offset = 177;
                    break;
                case 238:
                    offset = 220;
                    break;
                case 239:
                    offset = 203;
                    break;
                case 240:
                    offset = 74;
                    break;
                case 241:
                    offset = 254;
                    break;
                case 242:
                    offset = 69;
                    break;
                case 243:
                    offset = 91;
                    break;
                case 244:
                    offset = 108;
                    break;
                case 245:
                    offset = 146;
                    break;
                case 246:
                    offset = 86;
                    break;
                case 247:
                    offset = 25;
                    break;
                case 248:
                    offset = 250;
                    break;
                case 249:
                    offset = 5;
                    break;
                case 250:
                    offset = 121;
                    break;
                case 251:
                    offset = 141;
                    break;
                case 252:
                    offset = 180;
                    break;
                case 253:
                    offset = 126;
                    break;
                case 254:
                    offset = 78;
                    break;
                default:
                    offset = 55;
            }

            int base = offset;
            int mixed;
            offset = (mixed = second ^ third) & 255;
            offset -= base;
            if (offset < 0) {
                offset += 256;
            }

            int evenKey = offset;
            offset = (mixed & 0xffff) >>> 8;
            offset -= base;
            if (offset < 0) {
                offset += 256;
            }

            int oddKey = offset;

            for (int i = 0; i < chars.length; ++i) {
                switch (i % 2) {
                    case 0:
                        chars[i] = (char) (chars[i] ^ evenKey);
                        evenKey = evenKey >>> 3 | evenKey << 5;
                        evenKey = (evenKey ^ chars[i]) & 255;
                        break;
                    default:
                        chars[i] = (char) (chars[i] ^ oddKey);
                        oddKey = oddKey >>> 3 | oddKey << 5;
                        oddKey = (oddKey ^ chars[i]) & 255;
                }
            }

            decodedCache[index] = (new String(chars)).intern();
        }

        return decodedCache[index];
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
