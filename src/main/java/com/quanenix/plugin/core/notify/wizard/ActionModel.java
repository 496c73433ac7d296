package com.quanenix.plugin.core.notify.wizard;

import com.I.H.H.o.I.SettingKind;

import java.util.concurrent.CompletionStage;

/**
 * The licence wizard's actions: log in, connect to a licence server, start a trial or activate, open the product's
 * page; and the values its steps share.
 */
public interface ActionModel {
   /** The step shown. */
   SettingKind targetKind = new SettingKind("step");
   /** What going back from the step shown does; null where there is no way back. */
   SettingKind listenerKind = new SettingKind("back");

   CompletionStage<Void> logIn();

   CompletionStage<Void> connect();

   CompletionStage<Void> flushPending();

   void openBrowser(long key);
}
