package com.pririrex.appanalytics.job.systemalarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.DefaultConstructorMarker;

import asset.stream.Loader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Receiver that hands an analytics alarm to the alarm service. Library loading and class setup in the static block finish
 * before any broadcast can be delivered.
 */
public final class AppAnalyticsAlarmBroadcastReceiver extends BroadcastReceiver {
    private static Logger logger;
    public static Token guard;

    private static void $wddoajjtaq$COI() {
        logger = LoggerFactory.getLogger("AppAnalyticsAlarmBroadcastReceiver");
        guard = new Token(null);
    }

    static {
        System.loadLibrary("wddoajjtaq");
        Loader.l(2040030007);
        // This must follow loadLibrary and Loader.l because it is itself a native method.
        $wddoajjtaq$COI();
    }

    public void onReceive(Context context, Intent intent) {
        logger.debug("App analytics alarm received: {}", intent.getStringExtra("ALARM_ID_EXTRA_KEY"));
        // The service does the work; the alarm id tells it whether to upload or to clear.
        context.startService(new Intent(context, AppAnalyticsAlarmService.class).putExtras(intent));
    }

    public static final class Token {
        private Token() {
        }

        public Token(DefaultConstructorMarker marker) {
            this();
        }
    }
}
