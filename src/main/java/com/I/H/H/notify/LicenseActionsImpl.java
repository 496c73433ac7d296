/*
 * Adapts an EventSink to the EventChannel interface. The subscribe methods register LoginListener
 * lambdas on the sink and return Subscription handles that remove that same listener. getListeners
 * builds arguments and invokes a method found through ReflectionLookup. The two action handlers
 * either refresh the sink and log a usage event, or end the logging session and open a manual
 * login dialog. Each key passed to the sink or helpers is derived from the caller's key by XOR
 * with a constant.
 */
package com.I.H.H.notify;

import com.app.auth.client.login.EapDialogs;
import com.app.auth.client.login.EventSink;
import com.plugin.licensing.core.login.LoginListener;
import com.app.auth.client.login.SessionState;
import com.app.plugin.core.reflect.ReflectionLookup;
import com.I.H.H.I.Handler;
import com.I.H.H.I.LicenseTracker;
import com.I.H.H.I.LoginEventAction;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;

import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Consumer;

class LicenseActionsImpl
implements EventChannel {
    final EventSink loginManager;

    LicenseActionsImpl(EventSink eventSink) {
        this.loginManager = eventSink;
    }

    @Override
    public EventTypes.Subscription subscribe(long namespaceKey, byte slot, Consumer callback) {
        // Puts namespaceKey above the low 8 bits and the slot's unsigned low byte in them; `<< 56
        // >>> 56` stops a negative slot, e.g. (byte)-1 becoming 0xFF rather than all ones, from
        // overwriting the high part.
        long eventKey = (namespaceKey << 8 | (long)slot << 56 >>> 56) ^ 0x4ae7f3dba8eaL;
        LoginListener handler = loggedInCtx -> LicenseActionsImpl.forwardState(callback, loggedInCtx);
        this.loginManager.addListener(handler, eventKey);
        // Removal works only because the handle keeps the very handler instance that was added.
        return () -> LicenseActionsImpl.detach(this.loginManager, handler);
    }

    @Override
    public EventTypes.Subscription subscribeOnce(long key, Consumer consumer) {
        long listenerKey = key ^ 0x675251d28671L;
        // The session state is ignored; the consumer receives the sink's plugin list on each
        // event.
        LoginListener loginListener = loggedIn -> LicenseActionsImpl.forwardPlugins(consumer, this.loginManager, loggedIn);
        this.loginManager.addListener(loginListener, listenerKey);
        return () -> LicenseActionsImpl.detachOnce(this.loginManager, loginListener);
    }

    @Override
    public List getListeners(long keyHigh, byte keyLow) {
        try {
            // Same packing as in subscribe. The raw key picks the method, while the XORed key is
            // split back into high part and low byte for LoginBridge.
            long key = keyHigh << 8 | (long)keyLow << 56 >>> 56;
            long bridgeKey = key ^ 0x4d16de8e2f27L;
            Object[] args = ReflectionLookup.toArguments(new LoginBridge(bridgeKey >>> 8, (byte)(int)(bridgeKey << 56 >>> 56), this.loginManager), new AuthProvider());
            Method method = ReflectionLookup.findMethod(7942150061439319902L, key);
            try {
                return (List)method.invoke(null, args);
            } catch (InvocationTargetException e) {
                // Unwrapping means callers see the invoked method's own exception, not the
                // reflection wrapper.
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this return never completes and checked exceptions
            // escape undeclared.
            throw LicenseActionsImpl.sneakyThrow(thrown);
        }
    }

    @Override
    public void onActionEvent(ActionEvent event, long key) {
        long refreshKey = key ^ 0x14c2103d7ee0L;
        long logKey = key ^ 0x4284e4c22429L;
        this.loginManager.refresh(refreshKey, null);
        LicenseTracker.getLogger().logEvent(Handler.LicenseDialog, LoginEventAction.LicensesUserInfo, null, FusInputEvent.from(event), logKey);
    }

    @Override
    public void onAction(ActionEvent event, long key) {
        long dialogKey = key ^ 0x71503da64782L;
        // The logging session is finished before the dialog is shown.
        LicenseTracker.getLogger().finishSession();
        EapDialogs.showManualLoginDialog(this.loginManager, dialogKey, true, null);
    }

    private static void detachOnce(EventSink eventSink, LoginListener loginListener) {
        // The removal key is fixed, independent of the key used when the listener was added.
        eventSink.removeListener(0x5FE10870D76AL ^ 0x3F74AE79E697L, loginListener);
    }

    private static void forwardPlugins(Consumer consumer, EventSink eventSink, SessionState sessionState) {
        consumer.accept(eventSink.getPlugins());
    }

    private static void detach(EventSink eventSink, LoginListener loginListener) {
        eventSink.removeListener(0x5BF740292406L ^ 0x3B62E62015FBL, loginListener);
    }

    private static void forwardState(Consumer consumer, SessionState sessionState) {
        consumer.accept(sessionState);
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
