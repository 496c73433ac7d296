package com.I.H.H.o.I;

import com.I.H.H.resolve.EncodedLicense;
import com.app.ide.plugin.license.impl.CancelHandle;
import com.intellij.openapi.util.Pair;

import java.util.concurrent.CompletionStage;
import java.util.function.Consumer;

/**
 * The licence dialog's controller: the values its pages show and the operations they start.
 */
public interface Controller extends Listener {
   /** The licence-server URL, as a node. */
   SettingKind SERVER_URL = new SettingKind("serverUrl");
   SettingKind SERVER = SERVER_URL;
   /** The account's licences, as a node of a list. */
   SettingKind SUBSCRIPTIONS = new SettingKind("subscriptions");
   SettingKind AGREEMENTS = SUBSCRIPTIONS;
   SettingKind EAP_ENABLED = new SettingKind("eapEnabled");
   /** The kinds of licence the product may be given. */
   SettingKind AVAILABLE_KEYS = new SettingKind("availableKeys");
   SettingKind SELECTED_KEY = new SettingKind("selectedKey");
   /** The account session, as a node. */
   SettingKind ACCOUNT = new SettingKind("account");
   /** The sign-in state, as a node. */
   SettingKind SESSION_STATE = new SettingKind("sessionState");

   Object get(Event<?> key, long keyHigh, byte keyLow);

   void set(Event<?> key, Object value, long keyHigh, byte keyLow);

   void subscribe(Event<?> key, long seed, Consumer observer);

   /** Observes two values together: the observer is handed both as a pair whenever either changes. */
   void subscribe(Event<?> first, long seed, Event<?> second, Consumer<Pair> observer, byte keyLow);

   /** Clears the error shown. */
   void reset(long keyHigh, byte keyLow);

   void reloadSubscriptions(long key);

   /** Looks for the licence server; the handle stops the search. */
   CancelHandle requestActivation(long key);

   /** Connects to the licence server at the URL set. */
   CompletionStage submitActivationCode(long key);

   /** Applies the account licence chosen. */
   void sendRequest(EncodedLicense agreementInfo, long key);

   void activate(long key, String activationCode);

   /** Obtains a licence from the licence server at the URL set. */
   void refreshLicense();

   void openAccountPage(long key);

   void openProductPage(long key, byte b);
}
