package com.pririrex.appanalytics.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.DefaultConstructorMarker;

import asset.stream.Loader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.analytics5.AppAnalytics;

/**
 * Receiver that reschedules app analytics after boot. The static block must load the library and run class
 * setup before any broadcast arrives.
 */
public final class AppAnalyticsBootCompleteReceiver extends BroadcastReceiver {
    private static Logger scope;
    public static Token guard;

    private static void $wddoajjtaq$COI() {
        scope = LoggerFactory.getLogger("AppAnalyticsBootCompleteReceiver");
        guard = new Token(null);
    }

    static {
        System.loadLibrary("wddoajjtaq");
        Loader.l(-685819005);
        $wddoajjtaq$COI();
    }

    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            // Alarms do not survive a reboot: initializing schedules them again from the stored
            // configuration.
            scope.debug("Boot completed, scheduling app analytics.");
            AppAnalytics.initialize(context);
        }
    }

    public static final class Token {
        private Token() {
        }

        public Token(DefaultConstructorMarker marker) {
            this();
        }
    }
}
