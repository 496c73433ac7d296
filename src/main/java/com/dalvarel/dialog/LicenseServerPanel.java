/*
 * Shows a license-server form: a URL field, two rows of buttons and a separator, all inside a
 * LoadingDecorator whose overlay and button states follow the license state this panel observes.
 * The constructor builds the layout, then registers two observers on LicenseState. The SERVER
 * observer validates and displays the stored URL. The paired STATUS/SERVER observer and
 * requestAuthorization feed three flags, which updateLoadingState folds into loadingShown, and
 * updateButtons reads that value. checkServer and setUrlText hold the checking and updatingUrl
 * flags while they run, so pushing a URL to the service and writing one into the field do not
 * re-enter each other. Message keys come from a 16-slot encoded table built by the static
 * initializer and decoded on demand by decodeString. Most long keys passed onward are the
 * constructor's n XORed with a fixed constant.
 */
package com.dalvarel.dialog;

import com.app.plugin.core.AppContext;
import com.app.plugin.core.Messages2;
import com.app.plugin.core.reflect.ReflectionLookup;
import com.d.X.C.license.ProjectIdentity;
import com.d.X.C.license.UrlValidator;
import com.d.X.C.C.activation.LicenseEvent;
import com.d.X.C.C.activation.LicenseInfo;
import com.d.X.C.C.activation.LicenseState;
import com.d.X.C.C.activation.ServerUrls;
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
 * A panel for editing a license server URL, built on AbstractLicensePanel with LicenseState as its
 * state type; collaborators and keys arrive through the constructor, and the panel's own mutable
 * state is the group of boolean flags below.
 */
class LicenseServerPanel extends AbstractLicensePanel<LicenseState> {

    /**
     * Checks every URL the SERVER observer receives; its answer is kept in urlValid, which gates
     * the connect and apply buttons.
     */
    @NotNull
    private final UrlValidator validator = new UrlValidator();
    @NotNull
    private final JButton connectButton;
    /**
     * May hold null, since createSecondaryButton's result is stored without a check; updateButtons
     * tests for null before using it, and any new use must do the same.
     */
    @Nullable
    private final JButton secondaryButton;
    @NotNull
    private final JButton cancelButton;
    @NotNull
    private final JButton applyButton;
    /**
     * Package-visible, unlike the other controls; it carries the UrlDocumentListener added in the
     * constructor, and within this class its text is written only through setUrlText.
     */
    @NotNull
    final JBTextField urlField;
    @NotNull
    private final JButton helpButton;
    /**
     * Wraps the whole form; startLoading and stopLoading are called on it only from
     * updateLoadingState.
     */
    @NotNull
    private final LoadingDecorator loadingDecorator;
    /**
     * Set for the duration of checkServer's update call; it blocks a nested checkServer, and in
     * primary mode it also makes setUrlText skip its write.
     */
    private boolean checking;
    /**
     * Set only while setUrlText writes into the field; outside fallback mode, checkServer returns
     * early while it is set.
     */
    private boolean updatingUrl;
    /**
     * isActive of the first LicenseInfo from the paired observer; together with secondReady and
     * requestPending it is one of the three inputs that updateLoadingState ORs in primary mode.
     */
    private boolean firstReady;
    private boolean secondReady;
    /**
     * True from the start of requestAuthorization until its completion callback runs; the callback
     * clears it for both a normal and an exceptional completion.
     */
    private boolean requestPending;
    /**
     * Last loading state applied to the buttons and decorator; updateLoadingState compares the
     * newly computed state with it so that it acts only on a change.
     */
    private boolean loadingShown;
    /**
     * Starts false, so connect and apply stay disabled until the validator accepts an observed
     * URL.
     */
    private boolean urlValid;
    /**
     * Encoded entries, filled once by the static initializer in the order their parts appear in
     * the packed data.
     */
    private static final String[] encodedStrings;
    /**
     * Decode cache with the same 16 slots as encodedStrings; a slot that is no longer null is
     * returned as is, without decoding again.
     */
    private static final String[] decodedStrings;

    /**
     * Builds the form, then wires its listeners and observers. Each key below is n XORed with its
     * own constant, and (int) n is the seed for every decodeString call, so both the message texts
     * and the keys handed onward depend on the n passed here.
     */
    LicenseServerPanel(
        @NotNull final ProjectIdentity identity, @NotNull final LicenseState state,
        @NotNull final Disposable disposable, final long n) {
        super(state);

        // Keys meant for methods that take (int, byte, int) are split into three parts: the top 32
        // bits, bits 24 to 31, and the low 24 bits. For example, 0x123456789ABC splits into a high
        // part of 0x1234, a middle part of 0x56 and a low part of 0x789ABC.
        final long connectKey = n ^ 0x67037E9A7CDL;
        final long secondaryKey = n ^ 0x2A4E616BE2D2L;
        final int secondaryHigh = (int) (secondaryKey >>> 32);
        // Shifting left by 32 drops the top half, and the unsigned shift right by 56 then drops
        // everything below bit 24; the eight bits 24 to 31 end up in the low byte, and the later
        // (byte) cast keeps exactly those eight.
        final int secondaryMiddle = (int) (secondaryKey << 32 >>> 56);
        // Shifting left by 40 and unsigned right by 40 clears everything above bit 23, so the
        // result is the low 24 bits as a non-negative int.
        final int secondaryLow = (int) (secondaryKey << 40 >>> 40);
        final long helpKey = n ^ 0x65A0ED48469CL;
        final long layoutKey = n ^ 0x5A30453CAA71L;
        final long observeKey = n ^ 0x38BC741144E8L;
        final int observeHigh = (int) (observeKey >>> 32);
        final int observeMiddle = (int) (observeKey << 32 >>> 56);
        final int observeLow = (int) (observeKey << 40 >>> 40);
        final long pairKey = n ^ 0x71FB49CE57BBL;
        // Read once here; it decides whether the AppContext call at the end of the constructor
        // runs.
        final boolean primary = AbstractLicensePanel.isPrimaryMode();
        // The form itself; the GroupLayout assigned further down replaces the GridBagLayout it is
        // created with.
        final JBPanel panel = ComponentFactory.createPanel(new GridBagLayout());
        // A one-by-one grid makes the decorator's component fill this whole panel.
        this.setLayout(new GridLayout(1, 1));
        // The decorator wraps the form and is tied to the given disposable; 300 is the delay in
        // milliseconds before the loading overlay appears once startLoading is called.
        this.loadingDecorator = new LoadingDecorator(panel, disposable, 300);
        // Each Messages2.message call in this constructor resolves a key that decodeString
        // recovers from the string table, with (int) n as the seed.
        this.loadingDecorator.setLoadingText(Messages2.message(decodeString(132118560 - (char) -30865, -132118560 - -(char) -22239, (int) n)));
        this.add(this.loadingDecorator.getComponent());
        final GroupLayout groupLayout = new GroupLayout(panel);
        panel.setLayout(groupLayout);
        // One sequential group for each axis; GroupLayout needs both groups, and each component
        // added to one axis must also be added to the other.
        final GroupLayout.SequentialGroup horizontalGroup = groupLayout.createSequentialGroup();
        final GroupLayout.SequentialGroup verticalGroup = groupLayout.createSequentialGroup();
        groupLayout.setHorizontalGroup(horizontalGroup);
        groupLayout.setVerticalGroup(verticalGroup);
        final JLabel label = new JLabel(Messages2.message(decodeString(132118560 - (char) -30864, 132118560 - (char) -24156, (int) n)));
        this.urlField = new JBTextField(30);
        ComponentFactory.applyTransparency(this.urlField);
        this.urlField.getEmptyText().setText(Messages2.message(decodeString(132118560 - (char) -30867, -132118560 - -(char) -30178, (int) n)));
        label.setLabelFor(this.urlField);
        // Text for the connect button; it is resolved here because createActionButton needs it
        // when the button is built.
        final String s = Messages2.message(decodeString(132118560 - (char) -30866, -132118560 - -(char) -20177, (int) n));
        // Calls a method looked up by reflection from an id and n, passing the state as its
        // argument; the null target means the method is static. An InvocationTargetException is
        // unwrapped so the callee's own exception reaches the caller, and an
        // IllegalAccessException is rethrown as it is.
        final Object[] arguments = ReflectionLookup.packArguments(state);
        final Method method = ReflectionLookup.findMethod(122603623905327868L, n);
        try {
            method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
            throw rethrow(e.getTargetException());
        } catch (IllegalAccessException e) {
            throw rethrow(e);
        }
        // Connect runs state.connect() and starts disabled; updateButtons enables it once an
        // observed URL passes the validator and, in primary mode, nothing is loading.
        this.connectButton = this.createActionButton(s, () -> state.connect(), connectKey);
        this.connectButton.setEnabled(false);
        // The secondary button receives its key in the three-part form: high 32 bits, bits 24 to
        // 31 as a byte, and the low 24 bits.
        this.secondaryButton = this.createSecondaryButton(secondaryHigh, (byte) secondaryMiddle, secondaryLow);
        this.cancelButton = ComponentFactory.createButton(Messages2.message(decodeString(132118560 - (char) -30869, -132118560 - -(char) -10067, (int) n)));
        // Apply starts disabled for the same reason as connect; updateButtons applies the same
        // enable rule to both.
        this.applyButton = ComponentFactory.createButton(Messages2.message(decodeString(132118560 - (char) -30868, -132118560 - -(char) -5033, (int) n)));
        this.applyButton.setEnabled(false);
        this.helpButton = ComponentFactory.createLinkButton(helpKey);
        // First button row, holding connect and the nullable secondary button; both rows are built
        // with the same layoutKey.
        final JComponent layoutComponents = ComponentFactory.layoutComponents(layoutKey, this.connectButton, this.secondaryButton);
        // Orientation 0 is SwingConstants.HORIZONTAL, so the separator is a horizontal rule
        // between the two button rows, colored from the current theme.
        final JSeparator separator = new JSeparator(0);
        separator.setForeground(JBUI.CurrentTheme.LicenseDialog.LicenseServer.getSeparatorColor());
        final JComponent layoutComponents2 = ComponentFactory.layoutComponents(layoutKey, new JComponent[] { this.applyButton, this.cancelButton, this.helpButton });
        // Horizontally: the label, a scaled 4-pixel gap, then one leading-aligned column holding
        // the field, the first row, the separator and the second row, so every control after the
        // label starts at the same x position.
        horizontalGroup.addComponent(label).addGap(JBUI.scale(4)).addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.urlField).addComponent(layoutComponents).addComponent(separator).addComponent(layoutComponents2));
        // Vertically, the label and the field share a baseline, and the other three rows follow
        // with scaled 8-pixel gaps. In each addComponent(c, -1, -1, -2), -1 is
        // GroupLayout.DEFAULT_SIZE for the minimum and preferred sizes and -2 is PREFERRED_SIZE
        // for the maximum, so no row grows taller than its preferred height.
        verticalGroup.addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(label, -1, -1, -2).addComponent(this.urlField, -1, -1, -2)).addGap(JBUI.scale(8)).addComponent(layoutComponents, -1, -1, -2).addGap(JBUI.scale(8)).addComponent(separator, -1, -1, -2).addGap(JBUI.scale(8)).addComponent(layoutComponents2, -1, -1, -2);
        // linkSize with axis 0, SwingConstants.HORIZONTAL, gives the two rows and the separator
        // one common width, the largest of their preferred widths.
        groupLayout.linkSize(0, new Component[] { layoutComponents, separator, layoutComponents2 });
        // The field is handed to registerField before its document listener is attached.
        this.registerField(this.urlField);
        // The listener receives this panel.
        this.urlField.getDocument().addDocumentListener(new UrlDocumentListener(this));
        // Cancel passes state.cancel a fixed key made by XORing two constants.
        this.cancelButton.addActionListener(event -> state.cancel(0x1639A1F35918L ^ 0x666D9318ED15L));
        // Apply splits a fixed key into its high 32 bits, bits 24 to 31 and low 24 bits;
        // requestAuthorization reassembles those three parts into the same 64-bit value.
        this.applyButton.addActionListener(event -> {
            final long requestKey = 0x72B1A4734531L ^ 0x5C3F00CA7DCFL;
            this.requestAuthorization((int) (requestKey >>> 32), (byte) (int) (requestKey << 32 >>> 56), (int) (requestKey << 40 >>> 40));
        });
        // SERVER observer, registered with its key in three parts. In fallback mode it returns
        // without touching the panel.
        state.observe(LicenseState.SERVER, observeHigh, (byte) observeMiddle, observeLow, (Consumer<LicenseInfo>) info -> {
            final boolean fallback = AbstractLicensePanel.isFallbackMode();
            String url = "";
            if (fallback) {
                return;
            }
            // A null info or a null value leaves url as the empty string, and the validator then
            // judges that empty string.
            if (info != null) {
                final String value = (String) info.getValue();
                if (value != null) {
                    url = value;
                }
            }
            // urlValid is updated and the buttons are refreshed before the text is written, so the
            // buttons already match the URL that the field is about to show.
            this.urlValid = this.validator.isValid(url);
            this.updateButtons();
            // Goes through setUrlText, so the write is skipped if another write is in progress or,
            // in primary mode, while checkServer is running.
            this.setUrlText(url);
        });
        // Paired observer for STATUS and SERVER: the isActive result of each side of the pair
        // becomes one ready flag, and updateLoadingState then folds both into the loading state.
        state.observePair(pairKey, LicenseEvent.STATUS, LicenseState.SERVER, (Consumer<Pair>) pair -> {
            final LicenseInfo first = (LicenseInfo) pair.first;
            final boolean fallback = AbstractLicensePanel.isFallbackMode();
            final LicenseInfo second = (LicenseInfo) pair.second;
            this.firstReady = (fallback || first != null) && first.isActive();
            this.secondReady = (fallback || second != null) && second.isActive();
            this.updateLoadingState();
        });
        // Uses the primary flag read at the start of the constructor; the AppContext call runs
        // only outside primary mode.
        if (!primary) {
            AppContext.report(new int[5]);
        }
    }

    /**
     * Marks a request as pending, calls the server service's authorize with a key derived from the
     * reassembled one, and arranges for the pending flag to be cleared when the returned stage
     * completes. requestPending is set and updateLoadingState runs before authorize, so the
     * loading state is already on even if the stage completes at once.
     */
    private void requestAuthorization(final int high, final byte middle, final int low) {
        // Reassemble the 64-bit key from its three parts
        final long key = (long) high << 32 | (long) middle << 56 >>> 32 | (long) low << 40 >>> 40;
        final long serviceKey = key ^ 0x6353E5904457L;
        this.requestPending = true;
        this.updateLoadingState();
        // serverService comes from the superclass; its stage is kept raw and is used only as the
        // target of the reflective call below.
        final CompletionStage stage = this.serverService.authorize(serviceKey);
        // The callback ignores both its result and its error, so success and failure alike clear
        // requestPending and recompute the loading state.
        final Object[] arguments = ReflectionLookup.packArguments((BiConsumer<Void, Throwable>) (result, error) -> {
            this.requestPending = false;
            this.updateLoadingState();
        });
        // The method is looked up by an id and the reassembled key, then invoked on the stage with
        // the callback as its argument; exceptions are unwrapped as in the constructor.
        final Method method = ReflectionLookup.findMethod(4075718516172054852L, key);
        try {
            method.invoke(stage, arguments);
        } catch (InvocationTargetException e) {
            throw rethrow(e.getTargetException());
        } catch (IllegalAccessException e) {
            throw rethrow(e);
        }
    }

    /**
     * In primary mode, loading is on when any of the three flags is set. Trace: firstReady and
     * secondReady false, requestPending true gives loading true. That differs from the stored
     * false, so the value is stored, the buttons are disabled and the overlay starts. When the
     * callback clears requestPending, loading turns false and the overlay stops.
     */
    private void updateLoadingState() {
        final boolean primary = AbstractLicensePanel.isPrimaryMode();
        if (primary) {
            final boolean loading = this.firstReady || this.secondReady || this.requestPending;
            // Returns when nothing changed, so repeated events with the same outcome leave the
            // buttons and the decorator untouched.
            if (this.loadingShown == loading) {
                return;
            }
            this.loadingShown = loading;
            this.updateButtons();
        }
        // startLoading(false) starts the overlay without taking a snapshot of the form. In primary
        // mode the method returns right after; outside primary mode loadingShown is only read
        // here, and the method always ends with stopLoading, whether or not startLoading ran.
        if (this.loadingShown) {
            this.loadingDecorator.startLoading(false);
            if (primary) {
                return;
            }
        }
        this.loadingDecorator.stopLoading();
    }

    /**
     * In primary mode, connect and apply need a valid URL and no loading, while cancel, the
     * secondary button, the field and help need only no loading. Example: urlValid true and
     * loadingShown false enables all six; loadingShown true disables every one. Outside primary
     * mode, connect and apply follow urlValid alone, and cancel, the field and help follow
     * loadingShown.
     */
    private void updateButtons() {
        final boolean primary = AbstractLicensePanel.isPrimaryMode();
        this.connectButton.setEnabled(primary ? this.urlValid && !this.loadingShown : this.urlValid);
        this.cancelButton.setEnabled(primary ? !this.loadingShown : this.loadingShown);
        if (primary && this.secondaryButton != null) {
            this.secondaryButton.setEnabled(!this.loadingShown);
        }
        this.urlField.setEnabled(primary ? !this.loadingShown : this.loadingShown);
        this.applyButton.setEnabled(primary ? this.urlValid && !this.loadingShown : this.urlValid);
        this.helpButton.setEnabled(primary ? !this.loadingShown : this.loadingShown);
        // Help is made visible on every refresh, whatever its enabled state.
        this.helpButton.setVisible(true);
    }

    /**
     * Does nothing here; this panel reacts to state through the observers registered in the
     * constructor.
     */
    @Override
    void onStateChanged(final long n) {
    }

    /**
     * Parses s with ServerUrls.parse and sends the result to the server service's update for
     * SERVER, with n XORed with a constant as the key.
     */
    final void checkServer(final long n, @NotNull final String s) {
        final long serviceKey = n ^ 0x5CF357023931L;
        final boolean fallback = AbstractLicensePanel.isFallbackMode();
        // Returns without sending while another checkServer is running or, outside fallback mode,
        // while setUrlText is writing the field, so text the panel writes itself is not pushed
        // back through update.
        if (this.checking || (!fallback && this.updatingUrl)) {
            return;
        }
        this.checking = true;
        // The finally block clears checking even when parsing or update throws, so a failed check
        // does not block later ones.
        try {
            this.serverService.update(LicenseState.SERVER, ServerUrls.parse(s), serviceKey);
        }
        finally {
            this.checking = false;
        }
    }

    /**
     * Writes s into the field while updatingUrl is set, so any checkServer call made during the
     * write returns early.
     */
    private void setUrlText(@NotNull final String s) {
        final boolean primary = AbstractLicensePanel.isPrimaryMode();
        // Skips a nested write and, in primary mode, any write while checkServer is running, so a
        // SERVER value observed during that update does not replace the field text at that moment.
        if (this.updatingUrl || (primary && this.checking)) {
            return;
        }
        this.updatingUrl = true;
        try {
            this.urlField.setText(s);
        }
        finally {
            this.updatingUrl = false;
        }
    }

    /**
     * Forwards to the server service's cancel with n XORed with a constant; no local flag or
     * control changes here.
     */
    void cancelServerCheck(final long n) {
        this.serverService.cancel(n ^ 0x259FBE785A98L);
    }

    // Decodes the string table entry selected by the keys and caches the result
    private static String decodeString(final int index, final int key, final int seed) {
        // The slot is the low 16 bits of index, seed and a constant XORed together; callers must
        // pass an index and a seed that give a slot below 16, the size of both tables.
        final int n2 = (index ^ seed ^ 0x7159) & 0xFFFF;
        // Decodes only on the first request for a slot; later calls return the cached string from
        // the plain static array.
        if (LicenseServerPanel.decodedStrings[n2] == null) {
            final char[] charArray = LicenseServerPanel.encodedStrings[n2].toCharArray();
            int step;
            // The low byte of the first encoded char picks a step from a 256-way table; cases 0 to
            // 254 are listed and the default covers 255, the only remaining value after masking
            // with 0xFF.
            switch (charArray[0] & 0xFF) {
                case 0: {
                    step = 21;
                    break;
                }
                case 1: {
                    step = 231;
                    break;
                }
                case 2: {
                    step = 43;
                    break;
                }
                case 3: {
                    step = 115;
                    break;
                }
                case 4: {
                    step = 36;
                    break;
                }
                case 5: {
                    step = 22;
                    break;
                }
                case 6: {
                    step = 28;
                    break;
                }
                case 7: {
                    step = 140;
                    break;
                }
                case 8: {
                    step = 137;
                    break;
                }
                case 9: {
                    step = 96;
                    break;
                }
                case 10: {
                    step = 83;
                    break;
                }
                case 11: {
                    step = 169;
                    break;
                }
                case 12: {
                    step = 15;
                    break;
                }
                case 13: {
                    step = 30;
                    break;
                }
                case 14: {
                    step = 126;
                    break;
                }
                case 15: {
                    step = 227;
                    break;
                }
                case 16: {
                    step = 7;
                    break;
                }
                case 17: {
                    step = 254;
                    break;
                }
                case 18: {
                    step = 252;
                    break;
                }
                case 19: {
                    step = 11;
                    break;
                }
                case 20: {
                    step = 220;
                    break;
                }
                case 21: {
                    step = 216;
                    break;
                }
                case 22: {
                    step = 237;
                    break;
                }
                case 23: {
                    step = 239;
                    break;
                }
                case 24: {
                    step = 29;
                    break;
                }
                case 25: {
                    step = 196;
                    break;
                }
                case 26: {
                    step = 148;
                    break;
                }
                case 27: {
                    step = 195;
                    break;
                }
                case 28: {
                    step = 84;
                    break;
                }
                case 29: {
                    step = 177;
                    break;
                }
                case 30: {
                    step = 61;
                    break;
                }
                case 31: {
                    step = 113;
                    break;
                }
                case 32: {
                    step = 249;
                    break;
                }
                case 33: {
                    step = 118;
                    break;
                }
                case 34: {
                    step = 242;
                    break;
                }
                case 35: {
                    step = 52;
                    break;
                }
                case 36: {
                    step = 163;
                    break;
                }
                case 37: {
                    step = 222;
                    break;
                }
                case 38: {
                    step = 125;
                    break;
                }
                case 39: {
                    step = 90;
                    break;
                }
                case 40: {
                    step = 101;
                    break;
                }
                case 41: {
                    step = 2;
                    break;
                }
                case 42: {
                    step = 9;
                    break;
                }
                case 43: {
                    step = 207;
                    break;
                }
                case 44: {
                    step = 123;
                    break;
                }
                case 45: {
                    step = 24;
                    break;
                }
                case 46: {
                    step = 87;
                    break;
                }
                case 47: {
                    step = 203;
                    break;
                }
                case 48: {
                    step = 150;
                    break;
                }
                case 49: {
                    step = 233;
                    break;
                }
                case 50: {
                    step = 128;
                    break;
                }
                case 51: {
                    step = 172;
                    break;
                }
                case 52: {
                    step = 45;
                    break;
                }
                case 53: {
                    step = 255;
                    break;
                }
                case 54: {
                    step = 212;
                    break;
                }
                case 55: {
                    step = 112;
                    break;
                }
                case 56: {
                    step = 86;
                    break;
                }
                case 57: {
                    step = 226;
                    break;
                }
                case 58: {
                    step = 206;
                    break;
                }
                case 59: {
                    step = 69;
                    break;
                }
                case 60: {
                    step = 215;
                    break;
                }
                case 61: {
                    step = 130;
                    break;
                }
                case 62: {
                    step = 33;
                    break;
                }
                case 63: {
                    step = 3;
                    break;
                }
                case 64: {
                    step = 218;
                    break;
                }
                case 65: {
                    step = 149;
                    break;
                }
                case 66: {
                    step = 109;
                    break;
                }
                case 67: {
                    step = 95;
                    break;
                }
                case 68: {
                    step = 194;
                    break;
                }
                case 69: {
                    step = 143;
                    break;
                }
                case 70: {
                    step = 234;
                    break;
                }
                case 71: {
                    step = 55;
                    break;
                }
                case 72: {
                    step = 205;
                    break;
                }
                case 73: {
                    step = 167;
                    break;
                }
                case 74: {
                    step = 34;
                    break;
                }
                case 75: {
                    step = 217;
                    break;
                }
                case 76: {
                    step = 189;
                    break;
                }
                case 77: {
                    step = 146;
                    break;
                }
                case 78: {
                    step = 209;
                    break;
                }
                case 79: {
                    step = 142;
                    break;
                }
                case 80: {
                    step = 155;
                    break;
                }
                case 81: {
                    step = 94;
                    break;
                }
                case 82: {
                    step = 108;
                    break;
                }
                case 83: {
                    step = 158;
                    break;
                }
                case 84: {
                    step = 0;
                    break;
                }
                case 85: {
                    step = 62;
                    break;
                }
                case 86: {
                    step = 156;
                    break;
                }
                case 87: {
                    step = 147;
                    break;
                }
                case 88: {
                    step = 20;
                    break;
                }
                case 89: {
                    step = 93;
                    break;
                }
                case 90: {
                    step = 210;
                    break;
                }
                case 91: {
                    step = 166;
                    break;
                }
                case 92: {
                    step = 124;
                    break;
                }
                case 93: {
                    step = 132;
                    break;
                }
                case 94: {
                    step = 12;
                    break;
                }
                case 95: {
                    step = 153;
                    break;
                }
                case 96: {
                    step = 110;
                    break;
                }
                case 97: {
                    step = 26;
                    break;
                }
                case 98: {
                    step = 133;
                    break;
                }
                case 99: {
                    step = 51;
                    break;
                }
                case 100: {
                    step = 219;
                    break;
                }
                case 101: {
                    step = 14;
                    break;
                }
                case 102: {
                    step = 232;
                    break;
                }
                case 103: {
                    step = 228;
                    break;
                }
                case 104: {
                    step = 188;
                    break;
                }
                case 105: {
                    step = 244;
                    break;
                }
                case 106: {
                    step = 185;
                    break;
                }
                case 107: {
                    step = 144;
                    break;
                }
                case 108: {
                    step = 100;
                    break;
                }
                case 109: {
                    step = 103;
                    break;
                }
                case 110: {
                    step = 82;
                    break;
                }
                case 111: {
                    step = 162;
                    break;
                }
                case 112: {
                    step = 235;
                    break;
                }
                case 113: {
                    step = 245;
                    break;
                }
                case 114: {
                    step = 179;
                    break;
                }
                case 115: {
                    step = 44;
                    break;
                }
                case 116: {
                    step = 68;
                    break;
                }
                case 117: {
                    step = 64;
                    break;
                }
                case 118: {
                    step = 243;
                    break;
                }
                case 119: {
                    step = 78;
                    break;
                }
                case 120: {
                    step = 70;
                    break;
                }
                case 121: {
                    step = 5;
                    break;
                }
                case 122: {
                    step = 10;
                    break;
                }
                case 123: {
                    step = 119;
                    break;
                }
                case 124: {
                    step = 251;
                    break;
                }
                case 125: {
                    step = 183;
                    break;
                }
                case 126: {
                    step = 229;
                    break;
                }
                case 127: {
                    step = 37;
                    break;
                }
                case 128: {
                    step = 157;
                    break;
                }
                case 129: {
                    step = 31;
                    break;
                }
                case 130: {
                    step = 39;
                    break;
                }
                case 131: {
                    step = 48;
                    break;
                }
                case 132: {
                    step = 159;
                    break;
                }
                case 133: {
                    step = 98;
                    break;
                }
                case 134: {
                    step = 127;
                    break;
                }
                case 135: {
                    step = 66;
                    break;
                }
                case 136: {
                    step = 47;
                    break;
                }
                case 137: {
                    step = 204;
                    break;
                }
                case 138: {
                    step = 202;
                    break;
                }
                case 139: {
                    step = 221;
                    break;
                }
                case 140: {
                    step = 59;
                    break;
                }
                case 141: {
                    step = 199;
                    break;
                }
                case 142: {
                    step = 8;
                    break;
                }
                case 143: {
                    step = 54;
                    break;
                }
                case 144: {
                    step = 41;
                    break;
                }
                case 145: {
                    step = 121;
                    break;
                }
                case 146: {
                    step = 117;
                    break;
                }
                case 147: {
                    step = 246;
                    break;
                }
                case 148: {
                    step = 211;
                    break;
                }
                case 149: {
                    step = 72;
                    break;
                }
                case 150: {
                    step = 65;
                    break;
                }
                case 151: {
                    step = 80;
                    break;
                }
                case 152: {
                    step = 60;
                    break;
                }
                case 153: {
                    step = 186;
                    break;
                }
                case 154: {
                    step = 136;
                    break;
                }
                case 155: {
                    step = 230;
                    break;
                }
                case 156: {
                    step = 168;
                    break;
                }
                case 157: {
                    step = 173;
                    break;
                }
                case 158: {
                    step = 182;
                    break;
                }
                case 159: {
                    step = 152;
                    break;
                }
                case 160: {
                    step = 238;
                    break;
                }
                case 161: {
                    step = 107;
                    break;
                }
                case 162: {
                    step = 131;
                    break;
                }
                case 163: {
                    step = 197;
                    break;
                }
                case 164: {
                    step = 122;
                    break;
                }
                case 165: {
                    step = 154;
                    break;
                }
                case 166: {
                    step = 25;
                    break;
                }
                case 167: {
                    step = 89;
                    break;
                }
                case 168: {
                    step = 224;
                    break;
                }
                case 169: {
                    step = 75;
                    break;
                }
                case 170: {
                    step = 191;
                    break;
                }
                case 171: {
                    step = 53;
                    break;
                }
                case 172: {
                    step = 79;
                    break;
                }
                case 173: {
                    step = 201;
                    break;
                }
                case 174: {
                    step = 170;
                    break;
                }
                case 175: {
                    step = 38;
                    break;
                }
                case 176: {
                    step = 253;
                    break;
                }
                case 177: {
                    step = 187;
                    break;
                }
                case 178: {
                    step = 135;
                    break;
                }
                case 179: {
                    step = 223;
                    break;
                }
                case 180: {
                    step = 35;
                    break;
                }
                case 181: {
                    step = 77;
                    break;
                }
                case 182: {
                    step = 4;
                    break;
                }
                case 183: {
                    step = 46;
                    break;
                }
                case 184: {
                    step = 6;
                    break;
                }
                case 185: {
                    step = 181;
                    break;
                }
                case 186: {
                    step = 138;
                    break;
                }
                case 187: {
                    step = 67;
                    break;
                }
                case 188: {
                    step = 180;
                    break;
                }
                case 189: {
                    step = 164;
                    break;
                }
                case 190: {
                    step = 18;
                    break;
                }
                case 191: {
                    step = 42;
                    break;
                }
                case 192: {
                    step = 56;
                    break;
                }
                case 193: {
                    step = 139;
                    break;
                }
                case 194: {
                    step = 16;
                    break;
                }
                case 195: {
                    step = 49;
                    break;
                }
                case 196: {
                    step = 134;
                    break;
                }
                case 197: {
                    step = 184;
                    break;
                }
                case 198: {
                    step = 174;
                    break;
                }
                case 199: {
                    step = 240;
                    break;
                }
                case 200: {
                    step = 106;
                    break;
                }
                case 201: {
                    step = 250;
                    break;
                }
                case 202: {
                    step = 57;
                    break;
                }
                case 203: {
                    step = 190;
                    break;
                }
                case 204: {
                    step = 13;
                    break;
                }
                case 205: {
                    step = 40;
                    break;
                }
                case 206: {
                    step = 23;
                    break;
                }
                case 207: {
                    step = 92;
                    break;
                }
                case 208: {
                    step = 88;
                    break;
                }
                case 209: {
                    step = 178;
                    break;
                }
                case 210: {
                    step = 165;
                    break;
                }
                case 211: {
                    step = 58;
                    break;
                }
                case 212: {
                    step = 193;
                    break;
                }
                case 213: {
                    step = 241;
                    break;
                }
                case 214: {
                    step = 50;
                    break;
                }
                case 215: {
                    step = 198;
                    break;
                }
                case 216: {
                    step = 85;
                    break;
                }
                case 217: {
                    step = 248;
                    break;
                }
                case 218: {
                    step = 111;
                    break;
                }
                case 219: {
                    step = 200;
                    break;
                }
                case 220: {
                    step = 105;
                    break;
                }
                case 221: {
                    step = 145;
                    break;
                }
                case 222: {
                    step = 63;
                    break;
                }
                case 223: {
                    step = 151;
                    break;
                }
                case 224: {
                    step = 74;
                    break;
                }
                case 225: {
                    step = 129;
                    break;
                }
                case 226: {
                    step = 225;
                    break;
                }
                case 227: {
                    step = 214;
                    break;
                }
                case 228: {
                    step = 236;
                    break;
                }
                case 229: {
                    step = 160;
                    break;
                }
                case 230: {
                    step = 104;
                    break;
                }
                case 231: {
                    step = 91;
                    break;
                }
                case 232: {
                    step = 171;
                    break;
                }
                case 233: {
                    step = 97;
                    break;
                }
                case 234: {
                    step = 71;
                    break;
                }
                case 235: {
                    step = 99;
                    break;
                }
                case 236: {
                    step = 27;
                    break;
                }
                case 237: {
                    step = 17;
                    break;
                }
                case 238: {
                    step = 32;
                    break;
                }
                case 239: {
                    step = 213;
                    break;
                }
                case 240: {
                    step = 114;
                    break;
                }
                case 241: {
                    step = 176;
                    break;
                }
                case 242: {
                    step = 102;
                    break;
                }
                case 243: {
                    step = 208;
                    break;
                }
                case 244: {
                    step = 1;
                    break;
                }
                case 245: {
                    step = 141;
                    break;
                }
                case 246: {
                    step = 120;
                    break;
                }
                case 247: {
                    step = 19;
                    break;
                }
                case 248: {
                    step = 76;
                    break;
                }
                case 249: {
                    step = 247;
                    break;
                }
                case 250: {
                    step = 192;
                    break;
                }
                case 251: {
                    step = 81;
                    break;
                }
                case 252: {
                    step = 116;
                    break;
                }
                case 253: {
                    step = 73;
                    break;
                }
                case 254: {
                    step = 161;
                    break;
                }
                default: {
                    step = 175;
                    break;
                }
            }
            // The even-position starting value is the low byte of key XOR seed minus step, wrapped
            // into 0 to 255. Example: a low byte of 10 and a step of 21 give -11, which becomes
            // 245.
            int n3 = ((key ^ seed) & 0xFF) - step;
            if (n3 < 0) {
                n3 += 256;
            }
            // The odd-position starting value comes the same way from bits 8 to 15 of key XOR
            // seed, with the same step and the same wrap.
            int n4 = (((key ^ seed) & 0xFFFF) >>> 8) - step;
            if (n4 < 0) {
                n4 += 256;
            }
            // Even positions are XORed with n3 and odd positions with n4. After each char, its
            // running value is rotated right by three bits within a byte and XORed with the char
            // just produced, so each output depends on every earlier char of the same parity.
            // Example: for n3 = 1, 1 >>> 3 is 0 and 1 << 5 is 32, so the rotated value is 32
            // before the XOR.
            for (int i = 0; i < charArray.length; ++i) {
                final int n5 = i % 2;
                final int n6 = i;
                final char c = charArray[n6];
                if (n5 == 0) {
                    charArray[n6] = (char)(c ^ n3);
                    // This reads charArray[i] after the assignment above, so the chain uses the
                    // decoded char; reading it first would chain on the encoded char and change
                    // every later output.
                    n3 = (((n3 >>> 3 | n3 << 5) ^ charArray[i]) & 0xFF);
                }
                else {
                    charArray[n6] = (char)(c ^ n4);
                    n4 = (((n4 >>> 3 | n4 << 5) ^ charArray[i]) & 0xFF);
                }
            }
            // The decoded string is interned and cached, so every later call for this slot returns
            // the same instance.
            LicenseServerPanel.decodedStrings[n2] = new String(charArray).intern();
        }
        return LicenseServerPanel.decodedStrings[n2];
    }

    /**
     * Throws any Throwable, including a checked one, without wrapping it. The cast to T is erased
     * at runtime and T is inferred as an unchecked type at the call site, so no throws clause is
     * needed. It never returns; the RuntimeException return type lets callers write throw
     * rethrow(e), so the compiler sees that path end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Builds the encoded string table from two packed blocks
    static {
        // Splits data into parts and decodes each into the next slot, in two passes: the first
        // with key 18, the second with a fresh block and key 73. The first part of each block is
        // 24 chars long, and after each part the char at the current position gives the next
        // part's length.
        final String[] strings = new String[16];
        int count = 0;
        String data = "";
        int length = "".length();
        char partLength = '\u0018';
        // Starting at -1 makes the pre-increment below put the first part at offset 0.
        int position = -1;
        int key = 18;
        boolean secondBlock = false;
        while (true) {
            // ++position is evaluated before position + partLength, so the part spans from the
            // incremented position for partLength chars. Example: position -1 and length 24 give
            // substring(0, 24); position then becomes 24, the char at 24 gives the next length,
            // and the next part starts at 25.
            final String part = data.substring(++position, position + partLength);
            final char[] charArray = part.toCharArray();
            int index = 0;
            do {
                final int mask;
                // The mask repeats every seven chars, and each char is XORed with key ^ mask.
                // Example: index 8 uses 8 % 7 = 1, which selects mask 59, so that char is XORed
                // with key ^ 59.
                switch (index % 7) {
                    case 0: {
                        mask = 51;
                        break;
                    }
                    case 1: {
                        mask = 59;
                        break;
                    }
                    case 2: {
                        mask = 44;
                        break;
                    }
                    case 3: {
                        mask = 32;
                        break;
                    }
                    case 4: {
                        mask = 75;
                        break;
                    }
                    case 5: {
                        mask = 111;
                        break;
                    }
                    default: {
                        mask = 124;
                        break;
                    }
                }
                charArray[index] = (char) (charArray[index] ^ (key ^ mask));
            } while (++index < charArray.length);
            // Each part fills the next slot in order, and count carries over into the second
            // block, so the second block's parts continue after the first block's.
            strings[count++] = new String(charArray).intern();
            // If the part ended before the block's end, the char at that position is the next
            // part's length, and the pre-increment skips it on the next pass.
            if ((position += partLength) < length) {
                partLength = data.charAt(position);
                continue;
            }
            // Both blocks are done, so the loop ends.
            if (secondBlock) {
                break;
            }
            // Switches to the second block, with the position, the first part length and the key
            // reset for it.
            secondBlock = true;
            data = "";
            length = "".length();
            partLength = '\u0018';
            position = -1;
            key = 73;
        }
        // decodedStrings starts with every slot null, so each entry is decoded by decodeString on
        // first use.
        encodedStrings = strings;
        decodedStrings = new String[16];
    }
}
