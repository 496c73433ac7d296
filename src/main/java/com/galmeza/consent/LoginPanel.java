/*
 * Builds the Swing panel for a login flow: a logout row, an application icon and title, and a
 * CardLayout that switches among a provider-options card, a consent card and a manual token-entry
 * card. The constructor derives per-call long keys by XORing its key argument with constants and
 * passes them to the controller's listener registrations and to the builder methods, which derive
 * further keys the same way. The controller drives the panel through the listeners registered on
 * it. The session and logout tasks held in fields are cancelled by the logout links and by
 * dispose, and the entered token is submitted to session. Provider buttons arrive asynchronously
 * through a reflective chain built on the future from fetchProviders, and are added through the
 * EDT executor. Display strings and URLs come from a string table that the static initializer
 * fills and decode expands lazily, one entry at a time.
 */
package com.galmeza.consent;

import com.app.plugin.core.AppContext;
import com.d.X.C.license.DependencyInfoPanel;
import com.app.plugin.core.reflect.ReflectionLookup;
import com.usage.events.EventContext;
import com.usage.events.EventData;
import com.usage.events.LicenseStatistics;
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
import com.app.auth.client.login.EapDialogs;
import com.jetbrains.I.h.n;

import java.awt.CardLayout;
import java.awt.Component;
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
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements Disposable so that dispose can cancel running tasks. The Alarm in showPopup takes
 * this panel as its parent, so it is disposed together with the panel.
 */
public final class LoginPanel extends JPanel implements Disposable {
  static final Logger LOG = Logger.getInstance(LoginPanel.class);

  /**
   * Every listener in this class is registered on this object. It is also asked to fetch
   * providers, to select one and to reset the login.
   */
  final Client controller;
  /**
   * Receives the token from submitLogin and is cancelled by the top logout link and by dispose. It
   * may be null; on the path where LoginState.flags() returns null, isReady treats null as not
   * running.
   */
  CancellableTask session;
  /**
   * Cancelled by the options-card logout link and by dispose, in each case only after isReady
   * reports it as running.
   */
  LogoutHandler logout;
  private final String userName;
  /**
   * Run by continueAfterConsent, only after any consent choice has been applied.
   */
  final Runnable onDone;
  /**
   * Null for SimpleLoginContext or when no feedback consent is found. In that case
   * createConsentPanel puts a 40 px strut where the checker would go.
   */
  @Nullable
  private final ConsentChecker consent;

  /**
   * Raw entries produced by decodeBlob. decode reads an entry here and writes its expanded text at
   * the same index of DECODED.
   */
  private static final String[] ENCODED;
  /**
   * Cache parallel to ENCODED. A null slot means that entry has not been expanded yet, so decode
   * does the work for each index at most once while the slot stays filled.
   */
  private static final String[] DECODED;

  static {
    // Both decodeBlob calls write into this one 38-slot array. The second call starts at the count
    // returned by the first, so the order of the two calls fixes the index each entry ends up at.
    String[] decoded = new String[38];
    int count = decodeBlob(decoded, 0, "", 13, 63);
    decodeBlob(decoded, count, "", 6, 26);
    ENCODED = decoded;
    DECODED = new String[38];
  }

  public LoginPanel(@NotNull Client controller,
                    long key,
                    @NotNull Runnable onDone,
                    @NotNull @NlsSafe ConsentContext context,
                    @NotNull @NlsSafe String userName) {
    // Each sub-key is the caller's key XORed with its own constant, so one argument yields
    // distinct keys for the consent lookup, the checker, the listeners and the UI build.
    long consentKey = key ^ 0x7b24bf577b76L;
    long checkerKey = key ^ 0x73bf7d5225edL;
    long listenerKey = key ^ 0x422c88c87797L;
    long uiKey = key ^ 0x577d18932d97L;
    LoginState.flags();

    this.userName = userName;
    this.controller = controller;
    this.onDone = onDone;
    // The consent lookup is skipped entirely for SimpleLoginContext, which leaves consent null and
    // removes the checker from the consent card.
    Consent feedbackConsent = context == ConsentContext.SimpleLoginContext
                              ? null
                              : EapDialogs.findConsent(consentKey);
    consent = feedbackConsent != null ? new ConsentChecker(feedbackConsent, checkerKey) : null;

    // Registered before buildUi, so this listener is attached ahead of every listener that buildUi
    // and its helpers add. StatusListener follows after the UI exists, using the same listener
    // key.
    this.controller.addListener(new LoginListener(this), listenerKey);
    buildUi(context, uiKey);
    setBackground(JBColor.background());

    controller.addListener(new StatusListener(this), listenerKey);
    // When an AppContext is current, a fresh four-element array is handed to LoginState.setFlags.
    // The flags() checks throughout this class choose their branch by comparing that result
    // against null.
    if (AppContext.current() != null) LoginState.setFlags(new int[4]);
  }

  /**
   * On the path where flags() is null, the logout task is cancelled first if it is still running,
   * and then the session if it is still running. isReady guards both calls, so null or finished
   * tasks are left untouched.
   */
  public void dispose() {
    // The key is fixed here because dispose is called through Disposable and receives no key
    // argument.
    long key = 66716830933915L;
    long readyKey = key ^ 0x39c02031d962L;
    long cancelKey = key ^ 0x173123767332L;
    int[] flags = LoginState.flags();
    boolean ready = isReady(logout, readyKey);
    if (flags == null) {
      if (ready)
        logout.cancel(cancelKey);
      ready = isReady(session, readyKey);
    }
    if (ready)
      session.cancel(cancelKey);
  }

  /**
   * Lays the panel out as a single GridBag column: the logout row at row 0, the optional icon row,
   * the title, and finally the card container, which takes all remaining height.
   */
  private void buildUi(final ConsentContext context, long key) {
    long logoutRowKey = key ^ 0x1ea2f297be77L;
    long titleKey = key ^ 0x6f469278e02aL;
    long stateKey = key ^ 0x6d55b7431a06L;
    long optionsKey = key ^ 0x41067f43eadcL;
    long consentKey = key ^ 0x43531efdf6dL;
    long manualKey = key ^ 0x17f5be6fa89fL;
    long cardKey = key ^ 0x7a15cfacd3b4L;
    long listenerKey = key ^ 0x1551905b5a00L;
    // A long key is split into the three parts the state-listener calls take. For example,
    // 0x123456789ABC gives high 0x1234, middle byte 0x56 (bits 24 to 31) and low 0x789ABC (the low
    // 24 bits).
    int stateHigh = (int) (stateKey >>> 32);
    byte stateMiddle = (byte) (stateKey << 32 >>> 56);
    int stateLow = (int) (stateKey << 40 >>> 40);

    setLayout(new GridBagLayout());
    final GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.fill = GridBagConstraints.NONE;
    int[] flags = LoginState.flags();
    constraints.anchor = GridBagConstraints.CENTER;
    constraints.weightx = 1.0;
    constraints.insets = JBInsets.emptyInsets();

    constraints.fill = GridBagConstraints.HORIZONTAL;
    add(createLogoutRow(logoutRowKey), constraints);

    constraints.fill = GridBagConstraints.NONE;

    // The application icon is loaded at 48 px for the current scale. It may be null, and in that
    // case no icon row is added.
    final Icon applicationIcon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 48);
    final Icon successLoginIcon = AllIcons.General.SuccessLogin;
    final JLabel title1 = new JLabel();
    // With an icon, the icon goes to row 1 with a 24 px bottom gap and the title goes to row 2.
    // Without one, the title goes to row 1. The insets are reset so the 24 px gap does not carry
    // over to the title.
    if (flags == null) {
      if (applicationIcon != null) {
        constraints.gridy++;
        constraints.insets = JBUI.insetsBottom(24);
        title1.setIcon(applicationIcon);
        add(title1, constraints);
      }
      constraints.gridy++;
      constraints.insets = JBInsets.emptyInsets();
    }

    // The title text depends on the context and the user name. The title key is split the same way
    // as stateKey before being passed.
    final String initialTitle = context.formatTitle(userName,
                                                    (int) (titleKey >>> 32),
                                                    (byte) (titleKey << 32 >>> 56),
                                                    (int) (titleKey << 40 >>> 40));
    JLabel title2 = new JLabel(initialTitle);
    title2.setFont(JBFont.h1());
    add(title2, constraints);

    // On LOGGED_IN the title shows the success icon and a bundle message that includes the user
    // name. Any other state restores the application icon and initialTitle, so leaving LOGGED_IN
    // undoes the change. title1 is updated even when it was never added to the panel.
    controller.addStateListener(stateHigh, stateMiddle, state -> {
      long messageKey = 989850911389L;
      Icon icon = state == LoginState.LOGGED_IN ? successLoginIcon : applicationIcon;
      title1.setIcon(icon);
      title2.setText(state == LoginState.LOGGED_IN
                     ? IdeBundle.message(decode(-2008385610 + -(char) -26086, -2008385610 + -(char) -26854,
                                                (int) messageKey), userName)
                     : initialTitle);
    }, stateLow);
    // All three cards are built before the CardLayout so that each one registers its own
    // controller listeners during construction.
    JComponent optionsPanel = createOptionsPanel(optionsKey);
    JComponent consentPanel = createConsentPanel(consentKey);
    JComponent manualPanel = createManualLoginPanel(manualKey);
    //merging them together with CardLayout
    CardLayout layout = new CardLayout();
    JPanel cards = new JPanel(layout);
    cards.setOpaque(false);
    // Card names map LOGGED_OUT to the options card and LOGGED_IN to the consent card; the manual
    // card's name comes from the string table. cardFor must return one of these three names,
    // because CardLayout.show ignores a name it does not know.
    cards.add(LoginState.LOGGED_OUT.name(), optionsPanel);
    cards.add(LoginState.LOGGED_IN.name(), consentPanel);
    cards.add(decode(380103000 - 29716, 380103000 - (char) -15610, (int) key), manualPanel);
    layout.show(cards, context.cardFor(cardKey, controller));
    // In ManualLoginContext only a VisibilityListener is attached. Every other context gets a
    // CardSwitcher that holds the layout and the cards, registered both as a controller listener
    // and as a state listener.
    if (flags == null && context == ConsentContext.ManualLoginContext) {
      controller.addListener(new VisibilityListener(this), listenerKey);
    }
    else {
      CardSwitcher listener = new CardSwitcher(this, layout, cards);
      controller.addListener(listener, listenerKey);
      controller.addStateListener(stateHigh, stateMiddle, listener, stateLow);
    }

    // This is the only row given weighty 1.0 and BOTH fill. The cards therefore absorb all extra
    // height while the rows above keep their preferred heights.
    constraints.gridy++;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.weighty = 1.0;
    add(cards, constraints);
  }

  /**
   * The box is fixed at 75 px high with a zero width, so its width comes from the HORIZONTAL fill
   * of the caller's grid cell.
   */
  private JComponent createLogoutRow(long key) {
    long listenerKey = key ^ 0xbf362cce477L;
    Box box = Box.createHorizontalBox();
    box.setMinimumSize(new Dimension(0, 75));
    box.setPreferredSize(new Dimension(0, 75));
    box.setOpaque(false);
    ActionLink logoutLink = new ActionLink(IdeBundle.message(decode(-466609200 - -(char) -20638,
                                                                    -466609200 - -(char) -9765, (int) key)), e -> {
      // Lambdas take no key parameter, so each action builds its keys from a fixed value.
      long actionKey = 123379315386736L;
      long readyKey = actionKey ^ 0x755be577d389L;
      long cancelKey = actionKey ^ 0x5baae63079d9L;
      int[] flags = LoginState.flags();
      if (flags == null && !isReady(session, readyKey))
        return;
      session.cancel(cancelKey);
    });
    // The link starts hidden. LogoutLinkUpdater is given the link when it is registered with the
    // controller below.
    logoutLink.setVisible(false);
    logoutLink.setBorder(JBUI.Borders.empty(12));
    logoutLink.setAlignmentX(Component.LEFT_ALIGNMENT);
    logoutLink.setAlignmentY(Component.TOP_ALIGNMENT);
    controller.addListener(new LogoutLinkUpdater(this, logoutLink), listenerKey);
    box.add(logoutLink);
    return box;
  }

  /**
   * The consent card has four rows: the consent checker (or a strut), the continue button, glue
   * with weighty 1, and the DependencyInfoPanel pinned bottom-left by the WEST anchor and its 20
   * px left and bottom insets.
   */
  private JComponent createConsentPanel(long key) {
    long buttonKey = key ^ 0x180e39ae5254L;
    long infoKey = key ^ 0x6c9c9741405dL;
    JPanel panel = new JPanel(new GridBagLayout());
    panel.setOpaque(false);
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 0;
    int[] flags = LoginState.flags();
    constraints.fill = GridBagConstraints.NONE;
    constraints.anchor = GridBagConstraints.CENTER;
    constraints.weightx = 1.0;
    constraints.insets = JBUI.insetsTop(22);
    // The strut holds vertical space where the checker would otherwise sit, so the continue button
    // does not jump up to the top of the card.
    if (flags != null) add(Box.createVerticalStrut(40), constraints);
    else if (consent != null) panel.add(consent, constraints);
    else panel.add(Box.createVerticalStrut(40), constraints);

    constraints.gridy++;
    constraints.insets = JBUI.insetsTop(26);
    JButton continueButton = ButtonFactory.create(IdeBundle.message(decode(659019960 + (char) -11917,
                                                                           659151030 - (char) -9565, (int) key)),
                                                  buttonKey,
                                                  e -> continueAfterConsent(0x96df506de3fL ^ 0x26837662cb7eL));
    // JBDimension scales 121x38 by the UI scale factor, so the button keeps its proportions on
    // HiDPI screens.
    continueButton.setPreferredSize(new JBDimension(121, 38));
    continueButton.setMinimumSize(new JBDimension(121, 38));
    panel.add(continueButton, constraints);

    constraints.gridy++;
    constraints.weighty = 1.0;
    constraints.insets = JBInsets.emptyInsets();
    panel.add(Box.createGlue(), constraints);

    constraints.gridy++;
    constraints.weighty = 0.0;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.insets = JBUI.insets(0, 20, 20, 0);

    DependencyInfoPanel infoPanel = new DependencyInfoPanel(controller, infoKey);
    infoPanel.setOpaque(false);
    panel.add(infoPanel, constraints);

    return panel;
  }

  /**
   * The consent choice is applied before onDone runs, so it is stored before the caller moves on.
   * With no checker, only onDone runs.
   */
  void continueAfterConsent(long key) {
    long applyKey = key ^ 0x6f6d2f33c0a5L;
    int[] flags = LoginState.flags();
    if (flags == null && consent != null) consent.apply(applyKey);

    onDone.run();
  }

  private JComponent createManualLoginPanel(long key) {
    long buttonKey = key ^ 0xbceb62e25a6L;
    long listenerKey = key ^ 0x2a42e34f29fL;
    JPanel panel = new JPanel(new GridBagLayout());
    panel.setOpaque(false);
    // A single BOTH-filled column. Each row below overrides only its insets or fill.
    final GridBag c = new GridBag()
      .setDefaultAnchor(GridBagConstraints.CENTER)
      .setDefaultFill(GridBagConstraints.BOTH)
      .setDefaultWeightX(1.0)
      .setDefaultInsets(JBInsets.emptyInsets());
    final JEditorPane manualPrompt = new JEditorPane();
    manualPrompt.setEditable(false);
    // The content type comes from the string table. The pane is read-only, and its links go to the
    // HyperlinkHandler registered next.
    manualPrompt.setContentType(decode(-1463265480 - -(char) -31072, -1463265480 - -(char) -23214, (int) key));
    manualPrompt.setOpaque(false);
    manualPrompt.addHyperlinkListener(new HyperlinkHandler(this, manualPrompt));
    manualPrompt.setAlignmentX(0.5f);
    final JBTextField tokenField = new JBTextField();
    FieldStyler.apply(tokenField);
    tokenField.setAlignmentX(0.5f);
    // The empty text is shown only while the field has no content.
    tokenField.getEmptyText()
      .setText(IdeBundle.message(decode(-1463265480 - -(char) -31065, -1463265480 - -29170, (int) key)));
    tokenField.setOpaque(false);
    // The key listener and the document listener both receive the field itself, so they can react
    // to typing as well as to any other change to the document.
    tokenField.addKeyListener(new KeyInputListener(this, tokenField));
    tokenField.getDocument().addDocumentListener(new DocumentChangeListener(this, tokenField));
    final JButton tokenButton = ButtonFactory.create(
      IdeBundle.message(decode(-1463265480 - -(char) -31066, -1463265480 - -26088, (int) key)),
      buttonKey,
      e -> submitLogin(tokenField, 0x286518308110L ^ 0x6c7338fdd86bL));
    tokenButton.setPreferredSize(new JBDimension(121, 38));
    tokenButton.setMinimumSize(new JBDimension(121, 38));

    // ManualLoginListener gets the prompt, the field and the button, so controller events can
    // update all three together.
    controller.addListener(new ManualLoginListener(this, manualPrompt, tokenField, tokenButton), listenerKey);
    controller.addListener(new FieldListener(this, tokenField), listenerKey);

    // The 120 px and 150 px side insets make the token field narrower than the prompt. The button
    // uses no fill and weightx 0, so it keeps its 121x38 size. The final glue row has weighty 1
    // and pushes the content to the top.
    panel.add(manualPrompt, c.nextLine().next()
      .insets(20, 120, 0, 120));
    panel.add(tokenField, c.nextLine().next()
      .insets(22, 150, 0, 150));
    panel.add(tokenButton, c.nextLine().next()
      .insetTop(25).fillCellNone()
      .weightx(0));
    panel.add(Box.createVerticalGlue(), c.nextLine().next().weighty(1));
    return panel;
  }

  /**
   * Either attaches a message to the field or submits the token; the two outcomes never both
   * happen.
   */
  private void submitLogin(JTextComponent tokenField, long key) {
    long readyKey = key ^ 0x417bb9fea382L;
    long warningKey = key ^ 0x60101467d0b6L;
    long submitKey = key ^ 0x3218cd28dc8cL;
    int[] flags = LoginState.flags();
    // With no running session, a message from the bundle is attached to the field through
    // putClientProperties, and the method returns without submitting anything or logging
    // statistics.
    if (flags == null && !isReady(session, readyKey)) {
      putClientProperties((int) (warningKey >>> 32),
                          (byte) (warningKey << 32 >>> 56),
                          tokenField,
                          (int) (warningKey << 40 >>> 40),
                          IdeBundle.message(decode(-550362930 - -(char) -23146, 550362930 - 24543, (int) key)));
      return;
    }
    // Surrounding whitespace is stripped before submitting, so "  abc \n" is sent as "abc".
    session.submit(tokenField.getText()
                     .trim(), submitKey);
    // The manual-login statistic is logged only after a submit has actually been issued.
    LicenseStatistics.getInstance()
      .logManualLogin();
  }

  /**
   * Rebuilds the long key from its three parts before looking up property names. For example, high
   * 0x1234, middle (byte)0x96 and low 0x789ABC give 0x1234_9678_9ABC.
   */
  static void putClientProperties(int keyHigh, byte keyMiddle, JComponent owner, int keyLow,
                                  @Nls @Nullable String message) {
    // The middle byte is sign-extended to a long. Shifting it left 56 keeps only its 8 bits, and
    // the unsigned shift right 32 moves them to bits 24 to 31, so a negative byte cannot smear
    // ones across the high bits.
    long key = (long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40;
    int[] flags = LoginState.flags();
    String propertyName = decode(-883673940 - -(char) -7641, -883673940 - -(char) -4566, (int) key);
    String propertyValue = message;
    // The first property gets a fixed table value whenever a message is present. A null message
    // gives it null, and Swing's putClientProperty removes a property whose value is null.
    if (flags == null) {
      propertyValue = propertyValue != null
                      ? decode(-883673940 - -(char) -7632, 883542870 + (char) -7248, (int) key)
                      : null;
    }
    owner.putClientProperty(propertyName, propertyValue);
    // The second property carries the message text itself, so a null message clears it as well.
    owner.putClientProperty(decode(-883673940 - -(char) -7631, 883542870 + (char) -1412, (int) key),
                            message);
  }

  private JComponent createOptionsPanel(long key) {
    long providerKey = key ^ 0x3e0b86cd6609L;
    long listenerKey = key ^ 0x5457ef18b0dcL;
    JPanel panel = new JPanel(new GridBagLayout());
    panel.setOpaque(false);
    // Three columns: two buffer columns of weight 1 around a content column of weight 0. This
    // keeps the content centred at its preferred width.
    GridBag c = new GridBag()
      .setDefaultAnchor(GridBagConstraints.CENTER)
      .setDefaultFill(GridBagConstraints.NONE)
      .setDefaultWeightX(0, 1.0) // buffer
      .setDefaultWeightX(1, 0.0) // content
      .setDefaultWeightX(2, 1.0) // buffer
      .setDefaultWeightY(0.0);

    JComponent providerPanel = createProviderPanel(providerKey);
    JLabel manualLabel = new JLabel(IdeBundle.message(decode(1776653850 - (char) -2424, 1776522780 + (char) -3229,
                                                             (int) key)));
    manualLabel.setForeground(ButtonFactory.HINT_COLOR);
    // The click hands a Runnable to the application executor through a reflectively looked-up
    // method. The Runnable then fetches a URL string reflectively and opens it with BrowserUtil,
    // off the EDT.
    ActionLink manualLink = new ActionLink(IdeBundle.message(decode(1776653850 - (char) -2425,
                                                                    1776653850 - (char) -2914, (int) key)), e -> {
      try {
        long lookupKey = 130525689924247L;
        ExecutorService executor = AppExecutorUtil.getAppExecutorService();
        Object[] submitArgs = ReflectionLookup.args((Runnable) () -> {
          try {
            long urlKey = 66669653900023L;
            long argumentKey = urlKey ^ 0x3b55ce87a0b1L;
            try {
              Object[] urlArgs = ReflectionLookup.args(argumentKey);
              Method urlMethod = ReflectionLookup.method(-4998943536030054401L, urlKey);
              String url = (String) invokeUnwrapped(urlMethod, null, urlArgs);
              BrowserUtil.browse(url);
            }
            catch (IOException ex) {
              LOG.error(decode(1123400970 + 26863, 1123400970 + 31321, (int) urlKey), ex);
            }
          }
          catch (Throwable t) {
            throw sneakyThrow(t);
          }
        });
        Method submitMethod = ReflectionLookup.method(-3828578318476647575L, lookupKey);
        invokeUnwrapped(submitMethod, executor, submitArgs);
      }
      catch (Throwable t) {
        throw sneakyThrow(t);
      }
    });

    // Opens a fixed URL taken from the string table.
    final ActionLink optConsent = new ActionLink(IdeBundle.message(decode(1776653850 - (char) -2426,
                                                                          -1776522780 + -(char) -2295, (int) key)),
                                                 e -> BrowserUtil.browse(
                                                   decode(-1942195260 - -(char) -30488, -1942195260 - -18468,
                                                          (int) 5280456991651L)));
    final JLabel thanks = new JLabel(IdeBundle.message(decode(1776653850 - (char) -2427,
                                                              -1776522780 + -(char) -5486, (int) key)),
                                     AnimatedIcon.Default.INSTANCE,
                                     SwingConstants.LEADING);
    // On the flags()-null path, a running logout task is cancelled and a logout statistic is
    // logged. resetLogin then runs in every case, with true and a null argument.
    ActionLink logoutLink = new ActionLink(IdeBundle.message(decode(1776653850 - (char) -2428,
                                                                    1776653850 - (char) -4239, (int) key)), e -> {
      long actionKey = 136658585754345L;
      long readyKey = actionKey ^ 0x7927d7466010L;
      long cancelKey = actionKey ^ 0x57d6d401ca40L;
      long resetKey = actionKey ^ 0x1076aaeba638L;
      int[] flags = LoginState.flags();
      if (flags == null) {
        if (isReady(logout, readyKey))
          logout.cancel(cancelKey);
        LicenseStatistics.getInstance().logLogout();
      }
      controller.resetLogin(resetKey, true, null);
    });
    // The thanks label with its animated icon and the logout link start hidden as one unit.
    // BoxUpdater is given the box.
    final Box logoutBox = Box.createHorizontalBox();
    logoutBox.add(thanks);
    logoutBox.add(Box.createHorizontalStrut(5));
    logoutBox.add(logoutLink);
    logoutBox.setVisible(false);
    controller.addListener(new BoxUpdater(this, logoutBox), listenerKey);

    Box manualBox = Box.createHorizontalBox();
    manualBox.add(manualLabel);
    manualBox.add(Box.createHorizontalStrut(5));
    manualBox.add(manualLink);
    manualBox.setBorder(JBUI.Borders.empty());
    // Row 1 is glue, then the provider panel with a 32 px top inset, then glue. The later rows use
    // coverLine(3) to span all three columns.
    panel.add(Box.createHorizontalGlue(), c.nextLine()
      .next());
    panel.add(providerPanel, c.next()
      .insets(JBUI.insetsTop(32)));
    panel.add(Box.createHorizontalGlue(), c.next());
    panel.add(manualBox, c.nextLine()
      .next()
      .coverLine(3)
      .insetTop(22));
    panel.add(logoutBox, c.nextLine()
      .next()
      .coverLine(3)
      .insetTop(25));
    // The glue row has weighty 1 and pushes the consent link to the bottom of the card, 16 px
    // above the edge.
    panel.add(Box.createVerticalGlue(),
              c.nextLine()
                .next()
                .coverLine(3)
                .weighty(1.0));
    panel.add(optConsent, c.nextLine()
      .next()
      .coverLine(3)
      .insetBottom(16));
    return panel;
  }

  /**
   * On the flags()-null path, returns false for a null task and otherwise the inverse of isDone. A
   * task still running (isDone false) yields true, which lets callers cancel it or submit to it.
   */
  private static boolean isReady(@Nullable BaseTask task, long key) {
    long finishedKey = key ^ 0x7fc3f5b4927fL;
    int[] flags = LoginState.flags();
    if (flags == null && task == null)
      return false;
    boolean finished = task.isDone(finishedKey);
    if (flags != null)
      return finished;
    return !finished;
  }

  /**
   * The placeholder button is present from the start and passes a null provider. The consumer
   * appends a separator and a row of provider buttons later, once loading finishes.
   */
  @NotNull
  private JComponent createProviderPanel(long key) {
    long buttonKey = key ^ 0x6336f1cf01ecL;
    long loadKey = key ^ 0x5cceb9221594L;
    JPanel panel = new JPanel(new GridBagLayout());
    panel.setOpaque(false);
    panel.setBorder(JBUI.Borders.empty());
    GridBag c = new GridBag()
      .setDefaultWeightX(1.0)
      .setDefaultFill(GridBagConstraints.HORIZONTAL)
      .setDefaultPaddingX(0)
      .setDefaultInsets(JBUI.emptyInsets());

    final JButton placeHolderProviderButton = ButtonFactory.create(
      IdeBundle.message(decode(-282455850 - 5944, -282455850 - 30214, (int) key)),
      buttonKey,
      e -> onProviderClicked(0x62449c21a589L ^ 0x791fb133d890L, null, e));
    placeHolderProviderButton.setPreferredSize(new JBDimension(230, 38));
    placeHolderProviderButton.setMinimumSize(new JBDimension(230, 38));
    panel.add(placeHolderProviderButton, c.nextLine().next());

    // A reflective no-arg call on the list decides emptiness. An empty result adds neither the
    // separator nor the button row.
    Consumer<List<Pair<n, Image>>> consumer = providers -> {
      try {
        long lookupKey = 129451759137457L;
        long separatorKey = lookupKey ^ 0x7d003a8d46d5L;
        Object[] args = ReflectionLookup.noArgs();
        Method emptyCheck = ReflectionLookup.method(8283023814002291476L, lookupKey);
        boolean isEmpty = (Boolean) invokeUnwrapped(emptyCheck, providers, args);
        if (isEmpty)
          return;
        panel.add(createSeparator(separatorKey),
                  c.nextLine()
                    .next()
                    .insets(5, 0, 5, 0));
        Box box = Box.createHorizontalBox();
        // Glue goes before every button except the first, so n buttons get n-1 glues and are
        // spread evenly across the row.
        providers.forEach(p -> {
          int[] flags = LoginState.flags();
          if (flags != null) return;
          if (box.getComponentCount() > 0)
            box.add(Box.createHorizontalGlue());

          box.add(createProviderButton(p.first, p.second));
        });
        panel.add(box, c.nextLine().next());
        // Components are added after the panel has already been laid out, so revalidate is needed
        // to make the new rows appear.
        revalidate();
      }
      catch (Throwable t) {
        throw sneakyThrow(t);
      }
    };

    loadProviders(consumer, loadKey);
    return panel;
  }

  /**
   * A null image falls back to the warning icon; this is the null that loadProviderIcon returns
   * after a load failure. The button is flat, shows a hand cursor and is 30 px wide while keeping
   * its preferred height.
   */
  private JComponent createProviderButton(n provider, Image icon) {
    final JButton button = new JButton();
    final Icon buttonValue;
    if (icon != null) {
      buttonValue = new ImageIcon(icon);
    }
    else {
      buttonValue = AllIcons.General.NotificationWarning;
    }
    button.setIcon(buttonValue);
    button.setOpaque(false);
    final Cursor hand = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
    button.setCursor(hand);
    button.setContentAreaFilled(false);
    button.setBorderPainted(false);
    button.addActionListener(e -> onProviderClicked(0x2b6885996d86L ^ 0x3033a88b109fL, provider, e));
    final Dimension size = button.getPreferredSize();
    size.width = 30;
    button.setPreferredSize(size);
    return button;
  }

  /**
   * Builds an asynchronous chain in which each reflective call targets the object returned by the
   * previous one, so the steps must run in this order.
   */
  private void loadProviders(Consumer consumer, long key) {
    try {
      CompletableFuture future = controller.fetchProviders();
      // The first step receives a 5000 ms duration.
      Object[] timeoutArgs = ReflectionLookup.args(5000L, TimeUnit.MILLISECONDS);
      Method timeoutMethod = ReflectionLookup.method(8321972498778751385L, key);
      Object withTimeout = invokeUnwrapped(timeoutMethod, future, timeoutArgs);

      // The next step receives a function from Throwable to a list. The function gets its list
      // from a reflective call with a null target, which works only for a static method.
      Object[] fallbackArgs = ReflectionLookup.args((Function<Throwable, List>) error -> {
        try {
          long fallbackKey = 58580842403708L;
          Object[] args = ReflectionLookup.noArgs();
          Method fallbackMethod = ReflectionLookup.method(6287366050184323026L, fallbackKey);
          return (List) invokeUnwrapped(fallbackMethod, null, args);
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      Method fallbackHandler = ReflectionLookup.method(8322162142747286835L, key);
      Object withFallback = invokeUnwrapped(fallbackHandler, withTimeout, fallbackArgs);

      // The mapping runs on the application executor. It pairs each provider with its icon, and
      // ContainerUtil.map keeps the provider order.
      Object[] mapArgs = ReflectionLookup.args(
        (Function<List<n>, List<Pair<n, Image>>>) providers -> ContainerUtil.map(providers, provider -> {
          Image icon = loadProviderIcon(provider, 0x55a4591d8f71L ^ 0x30782d9a6873L);
          return new Pair<n, Image>(provider, icon);
        }),
        AppExecutorUtil.getAppExecutorService());
      Method mapMethod = ReflectionLookup.method(8322127937300962753L, key);
      Object withIcons = invokeUnwrapped(mapMethod, withFallback, mapArgs);

      // The consumer is paired with the EDT executor, so the Swing changes in createProviderPanel
      // run on the event thread.
      Object[] consumerArgs = ReflectionLookup.args(consumer, EdtExecutorService.getInstance());
      Method acceptMethod = ReflectionLookup.method(8306111030721530679L, key);
      invokeUnwrapped(acceptMethod, withIcons, consumerArgs);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Under Darcula the provider's dark icon string is read, otherwise its light one, each through a
   * reflective no-arg call.
   */
  private static Image loadProviderIcon(n provider, long key) {
    try {
      int[] flags = LoginState.flags();
      boolean dark = UIUtil.isUnderDarcula();
      String iconName;
      if (dark) {
        Object[] args = ReflectionLookup.noArgs();
        Method darkIcon = ReflectionLookup.method(-1774192397625926051L, key);
        iconName = (String) invokeUnwrapped(darkIcon, provider, args);
      }
      else {
        Object[] args = ReflectionLookup.noArgs();
        Method lightIcon = ReflectionLookup.method(-1774249917801939499L, key);
        iconName = (String) invokeUnwrapped(lightIcon, provider, args);
      }
      try {
        String source = iconName;
        // A string that differs from a fixed table entry is treated as a URL. A match is replaced
        // by SVG text from the table, which is loaded from its UTF-8 bytes.
        if (flags == null) {
          if (!source.equals(decode(-1955040120 - -899, -1955040120 - 20322, (int) key)))
            return SVGLoader.load(new URL(iconName), 1.0f);
          source = decode(-1955040120 - -898, -1955040120 - 15044, (int) key);
        }
        // the icon is given as SVG text here, not as a location
        return SVGLoader.load(new ByteArrayInputStream(source.getBytes(StandardCharsets.UTF_8)), 1.0f);
      }
      catch (IOException e) {
        // I/O failures are logged as warnings and include the icon string; every other exception
        // is logged as an error. Both paths fall through to return null.
        LOG.warn(decode(-1955040120 - -897, -1955040120 - 21924, (int) key) + iconName, e);
      }
      catch (Exception e) {
        LOG.error(decode(-1955040120 - -896, -1955040120 - 15299, (int) key), e);
      }
      return null;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * The provider is selected on the controller before the statistic is logged, so a failure while
   * logging does not undo the selection.
   */
  private void onProviderClicked(long key, n provider, ActionEvent event) {
    try {
      long selectKey = key ^ 0x2dfa124c034fL;
      long statisticsKey = key ^ 0x3f6ef6cf91baL;
      int[] flags = LoginState.flags();
      controller.selectProvider(provider, selectKey);
      String providerName;
      // The placeholder button passes null, and gets a fixed name from the table instead of a
      // reflective name lookup.
      if (flags == null && provider == null) {
        providerName = decode(-756142830 - 19198, 756142830 + 16513, (int) key);
      }
      else {
        Object[] args = ReflectionLookup.noArgs();
        Method nameMethod = ReflectionLookup.method(9026830135431695442L, key);
        providerName = (String) invokeUnwrapped(nameMethod, provider, args);
      }

      LicenseStatistics.getInstance().logEvent(EventContext.LoginDialog,
                                               statisticsKey,
                                               EventData.LoginDialog,
                                               providerName,
                                               FusInputEvent.from(event));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private static JComponent createSeparator(long key) {
    // The caption comes from the bundle. Centring and the regular font are applied only on the
    // flags()-null path.
    final SeparatorWithText separator = new SeparatorWithText();
    int[] flags = LoginState.flags();
    separator.setCaption(IdeBundle.message(decode(-1821610860 - -16084, 1821610860 - 15001, (int) key)));
    if (flags == null) {
      separator.setCaptionCentered(true);
      separator.setFont(JBFont.regular());
    }
    return separator;
  }

  /**
   * The popup hides itself after 3000 ms. The Alarm is parented to this panel, so disposing the
   * panel also drops a pending hide request.
   */
  private void showPopup(@NotNull @Nls String text, @NotNull JComponent anchor) {
    final JPanel content = new JPanel();
    content.add(new JLabel(text));
    content.setBackground(JBColor.background());
    content.setBorder(JBUI.Borders.customLine(JBColor.gray));
    final Popup popup = createPopup(anchor, content);
    popup.show();
    final Alarm alarm = new Alarm(this);
    alarm.addRequest(()-> popup.hide(),
                     3_000);
  }

  /**
   * Centres the content horizontally over the anchor and places it 5 px above it. For an anchor
   * 200 px wide and content 80x30, the point is (60, -35) in anchor coordinates before conversion
   * to the screen.
   */
  private static Popup createPopup(JComponent anchor, JComponent content) {
    final Dimension contentSize = content.getPreferredSize();
    final int x = anchor.getSize().width / 2 - contentSize.width / 2;
    final int y = -contentSize.height - 5;
    final Point location = new Point(x, y);
    SwingUtilities.convertPointToScreen(location, anchor);
    return PopupFactory.getSharedInstance().getPopup(anchor, content, location.x, location.y);
  }

  // Invokes a looked-up method and rethrows what the invoked method threw.
  private static Object invokeUnwrapped(Method method, Object target, Object[] args) throws Throwable {
    try {
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      // Rethrowing the target exception lets catch blocks such as the IOException handler in the
      // manual-link action see what the invoked method threw, rather than an
      // InvocationTargetException.
      throw e.getTargetException();
    }
  }

  /**
   * The unchecked cast lets a checked throwable leave methods that do not declare it. Declaring a
   * RuntimeException return lets callers write throw sneakyThrow(t), so the compiler knows control
   * ends there.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  // Splits an encoded blob into length-prefixed chunks and decodes each one into the string table.
  private static int decodeBlob(String[] target, int count, String blob, int firstLength, int key) {
    // Each chunk's characters are XORed with key ^ blobMask(i % 7). The character right after a
    // chunk gives the next chunk's length, and the chunk starts one position after it. The
    // returned count tells a following call where to continue in target.
    int length = firstLength;
    int start = 0;
    while (true) {
      char[] chars = blob.substring(start, start + length).toCharArray();
      int i = 0;
      do {
        // i restarts at 0 for each chunk, so the seven-step mask cycle restarts at every chunk
        // boundary. For example, key 63 at position 0 gives 63 ^ 84 = 107.
        chars[i] = (char) (chars[i] ^ (key ^ blobMask(i % 7)));
        i++;
      }
      while (i < chars.length);
      target[count++] = new String(chars).intern();
      int next = start + length;
      // Stops as soon as a chunk ends at or past the end of the blob, so no length character is
      // read beyond the blob.
      if (next >= blob.length())
        return count;
      length = blob.charAt(next);
      start = next + 1;
    }
  }

  /**
   * Positions 0 to 5 have their own values; position 6, the only other value i % 7 can produce,
   * takes the default.
   */
  private static int blobMask(int position) {
    switch (position) {
      case 0: return 84;
      case 1: return 34;
      case 2: return 74;
      case 3: return 21;
      case 4: return 64;
      case 5: return 119;
      default: return 44;
    }
  }

  // Decodes an entry of the string table once and caches it.
  private static String decode(int first, int second, int key) {
    // Only the low 16 bits of first ^ key ^ the constant survive, and that value is the table
    // index. Callers must pass arguments that land in 0 to 37.
    int index = (first ^ key ^ 0xffff9f19) & 0xffff;
    if (DECODED[index] == null) {
      char[] chars = ENCODED[index].toCharArray();
      // The seed comes from the first character's low byte before the loop rewrites that
      // character. The two running keys are the low byte and the second byte of second ^ key, each
      // minus the seed and brought back into 0 to 255. For example, a byte of 10 with seed 20
      // gives -10 + 256 = 246.
      int seed = substitution(chars[0] & 0xff);
      int mixed = second ^ key;
      int evenKey = (mixed & 0xff) - seed;
      if (evenKey < 0)
        evenKey += 256;
      int oddKey = ((mixed & 0xffff) >>> 8) - seed;
      if (oddKey < 0)
        oddKey += 256;
      // Even and odd positions use separate running keys. After each character, its key is rotated
      // right by 3 within 8 bits and XORed with the character just produced, so key 0x01 rotates
      // to 0x20 before that XOR.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // The result is interned and cached, so later calls for the same index return the same
      // String instance.
      DECODED[index] = new String(chars).intern();
    }
    return DECODED[index];
  }

  /**
   * Maps each value 0 to 254 to its own byte. The argument is chars[0] & 0xff, so 255 is the only
   * value that reaches the default.
   */
  private static int substitution(int value) {
    switch (value) {
      case 0: return 238;
      case 1: return 194;
      case 2: return 94;
      case 3: return 101;
      case 4: return 206;
      case 5: return 254;
      case 6: return 1;
      case 7: return 149;
      case 8: return 216;
      case 9: return 74;
      case 10: return 12;
      case 11: return 97;
      case 12: return 235;
      case 13: return 13;
      case 14: return 100;
      case 15: return 79;
      case 16: return 202;
      case 17: return 220;
      case 18: return 86;
      case 19: return 68;
      case 20: return 150;
      case 21: return 231;
      case 22: return 50;
      case 23: return 96;
      case 24: return 36;
      case 25: return 21;
      case 26: return 162;
      case 27: return 152;
      case 28: return 154;
      case 29: return 126;
      case 30: return 237;
      case 31: return 196;
      case 32: return 59;
      case 33: return 47;
      case 34: return 10;
      case 35: return 71;
      case 36: return 186;
      case 37: return 52;
      case 38: return 102;
      case 39: return 222;
      case 40: return 111;
      case 41: return 226;
      case 42: return 107;
      case 43: return 77;
      case 44: return 201;
      case 45: return 120;
      case 46: return 89;
      case 47: return 9;
      case 48: return 215;
      case 49: return 121;
      case 50: return 221;
      case 51: return 58;
      case 52: return 138;
      case 53: return 76;
      case 54: return 182;
      case 55: return 6;
      case 56: return 191;
      case 57: return 54;
      case 58: return 28;
      case 59: return 214;
      case 60: return 212;
      case 61: return 247;
      case 62: return 103;
      case 63: return 51;
      case 64: return 127;
      case 65: return 160;
      case 66: return 153;
      case 67: return 5;
      case 68: return 85;
      case 69: return 53;
      case 70: return 32;
      case 71: return 166;
      case 72: return 211;
      case 73: return 64;
      case 74: return 98;
      case 75: return 198;
      case 76: return 135;
      case 77: return 207;
      case 78: return 81;
      case 79: return 156;
      case 80: return 157;
      case 81: return 25;
      case 82: return 49;
      case 83: return 20;
      case 84: return 44;
      case 85: return 117;
      case 86: return 242;
      case 87: return 210;
      case 88: return 250;
      case 89: return 217;
      case 90: return 70;
      case 91: return 243;
      case 92: return 134;
      case 93: return 224;
      case 94: return 195;
      case 95: return 131;
      case 96: return 171;
      case 97: return 241;
      case 98: return 60;
      case 99: return 84;
      case 100: return 129;
      case 101: return 48;
      case 102: return 42;
      case 103: return 236;
      case 104: return 172;
      case 105: return 249;
      case 106: return 122;
      case 107: return 175;
      case 108: return 43;
      case 109: return 56;
      case 110: return 176;
      case 111: return 40;
      case 112: return 208;
      case 113: return 11;
      case 114: return 62;
      case 115: return 137;
      case 116: return 244;
      case 117: return 92;
      case 118: return 69;
      case 119: return 251;
      case 120: return 187;
      case 121: return 209;
      case 122: return 173;
      case 123: return 178;
      case 124: return 8;
      case 125: return 125;
      case 126: return 183;
      case 127: return 145;
      case 128: return 163;
      case 129: return 33;
      case 130: return 177;
      case 131: return 7;
      case 132: return 83;
      case 133: return 115;
      case 134: return 105;
      case 135: return 225;
      case 136: return 46;
      case 137: return 90;
      case 138: return 239;
      case 139: return 15;
      case 140: return 34;
      case 141: return 180;
      case 142: return 31;
      case 143: return 67;
      case 144: return 174;
      case 145: return 99;
      case 146: return 151;
      case 147: return 219;
      case 148: return 24;
      case 149: return 245;
      case 150: return 123;
      case 151: return 108;
      case 152: return 30;
      case 153: return 140;
      case 154: return 232;
      case 155: return 130;
      case 156: return 19;
      case 157: return 155;
      case 158: return 228;
      case 159: return 161;
      case 160: return 91;
      case 161: return 139;
      case 162: return 190;
      case 163: return 185;
      case 164: return 192;
      case 165: return 116;
      case 166: return 75;
      case 167: return 29;
      case 168: return 147;
      case 169: return 158;
      case 170: return 223;
      case 171: return 61;
      case 172: return 63;
      case 173: return 0;
      case 174: return 45;
      case 175: return 16;
      case 176: return 168;
      case 177: return 95;
      case 178: return 255;
      case 179: return 218;
      case 180: return 38;
      case 181: return 106;
      case 182: return 41;
      case 183: return 188;
      case 184: return 136;
      case 185: return 78;
      case 186: return 169;
      case 187: return 110;
      case 188: return 3;
      case 189: return 4;
      case 190: return 65;
      case 191: return 72;
      case 192: return 114;
      case 193: return 248;
      case 194: return 73;
      case 195: return 132;
      case 196: return 93;
      case 197: return 119;
      case 198: return 240;
      case 199: return 27;
      case 200: return 82;
      case 201: return 143;
      case 202: return 2;
      case 203: return 26;
      case 204: return 144;
      case 205: return 128;
      case 206: return 14;
      case 207: return 213;
      case 208: return 66;
      case 209: return 87;
      case 210: return 22;
      case 211: return 165;
      case 212: return 148;
      case 213: return 203;
      case 214: return 88;
      case 215: return 39;
      case 216: return 124;
      case 217: return 189;
      case 218: return 142;
      case 219: return 167;
      case 220: return 18;
      case 221: return 164;
      case 222: return 200;
      case 223: return 17;
      case 224: return 35;
      case 225: return 141;
      case 226: return 112;
      case 227: return 199;
      case 228: return 229;
      case 229: return 197;
      case 230: return 146;
      case 231: return 181;
      case 232: return 80;
      case 233: return 179;
      case 234: return 234;
      case 235: return 133;
      case 236: return 230;
      case 237: return 227;
      case 238: return 57;
      case 239: return 113;
      case 240: return 193;
      case 241: return 204;
      case 242: return 170;
      case 243: return 253;
      case 244: return 205;
      case 245: return 118;
      case 246: return 23;
      case 247: return 109;
      case 248: return 55;
      case 249: return 104;
      case 250: return 252;
      case 251: return 184;
      case 252: return 233;
      case 253: return 37;
      case 254: return 159;
      default: return 246;
    }
  }
}
