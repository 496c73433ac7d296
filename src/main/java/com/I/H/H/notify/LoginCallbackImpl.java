package com.I.H.H.notify;

import com.app.plugin.core.AccountService;
import com.app.auth.client.login.EapDialogs;
import com.app.auth.client.login.LoginContext;
import com.I.H.H.resolve.PluginStartupLoader;
import com.app.ide.account.resolve.StartupContext;
import com.I.H.H.I.LicenseTracker;
import com.I.H.H.I.StatisticsLogger;
import com.intellij.openapi.application.Application;

import java.util.function.Consumer;

/**
 * Runs a login dialog and reports the resulting session to onSuccess, or runs onFailure. Either
 * callback may be null.
 */
class LoginCallbackImpl
implements Callback {
    final Consumer onSuccess;
    final Runnable onFailure;

    LoginCallbackImpl(Consumer consumer, Runnable runnable) {
        this.onSuccess = consumer;
        this.onFailure = runnable;
    }

    @Override
    public void login(Application application) {
        // the dialog call takes its key split into a high part and a low byte
        long seed = 133177459113865L;
        long key = seed ^ 0x151b5618eda1L;
        long keyHigh = key >>> 8;
        // Shifting left then unsigned right by 56 keeps only the low 8 bits, so keyLow is 0..255;
        // the byte cast at the call restores its sign.
        int keyLow = (int)(key << 56 >>> 56);
        int n = PluginItemPanel.readFlag();
        AccountService accountService = AccountService.current();
        int n2 = n;
        // Only a PluginStartupLoader exposes a context; any other service goes straight to
        // runFailure.
        if (accountService instanceof PluginStartupLoader) {
            StatisticsLogger statisticsLogger = LicenseTracker.getLogger();
            StartupContext startupContext = ((PluginStartupLoader)accountService).getContext();
            ApplicationRef session = startupContext.getState();
            ApplicationRef session2 = ApplicationRef.EMPTY;
            ApplicationRef session3;
            try {
                startupContext.logout();
                EapDialogs.showEapContextDialog(keyHigh, (byte)keyLow, startupContext, LoginContext.SimpleLoginContext);
                statisticsLogger.flushReporter();
                session3 = startupContext.getState();
                // With n2 zero the new state never reaches onSuccess and session2 stays EMPTY.
                if (n2 != 0) {
                    session2 = session3;
                    if (this.onSuccess != null) {
                        this.onSuccess.accept(session2);
                    }
                    session3 = session2;
                }
            }
            catch (Throwable throwable) {
                // put the previous state back depending on the tokens of the old and new state
                String header = session2.getToken();
                if (n2 == 0) {
                    if (header != null) {
                        startupContext.setState(session);
                    }
                } else if (header == null && session.getToken() != null) {
                    startupContext.setState(session);
                }
                // The old state is restored before rethrowing; session2 is still EMPTY if the
                // failure came before it was set.
                throw throwable;
            }
            // With n2 zero the old state is restored whenever the new one has a token; otherwise
            // only when the new one lacks a token and the old one had one.
            String header = session3.getToken();
            if (n2 == 0) {
                if (header != null) {
                    startupContext.setState(session);
                }
            } else if (header == null && session.getToken() != null) {
                startupContext.setState(session);
            }
            // Returns only when n2 is nonzero; every other path ends in runFailure.
            if (n2 != 0) return;
        }
        this.runFailure();
    }

    @Override
    public void onFailure() {
        this.runFailure();
    }

    private void runFailure() {
        int n = PluginItemPanel.checkFlag();
        if (n == 0) {
            if (this.onFailure == null) return;
        }
        this.onFailure.run();
    }
}
