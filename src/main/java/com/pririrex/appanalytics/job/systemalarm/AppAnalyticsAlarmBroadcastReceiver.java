package com.pririrex.appanalytics.job.systemalarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.DefaultConstructorMarker;

import asset.stream.Loader;

import org.slf4j.Logger;

/**
 * Receiver whose onReceive is native. Library loading and class setup in the static block finish
 * before any broadcast can be delivered.
 */
public final class AppAnalyticsAlarmBroadcastReceiver extends BroadcastReceiver {
    private static Logger scope;
    public static Token guard;

    private static native void $wddoajjtaq$COI();

    static {
        System.loadLibrary("wddoajjtaq");
        Loader.l(2040030007);
        // This must follow loadLibrary and Loader.l because it is itself a native method.
        $wddoajjtaq$COI();
    }

    public native void onReceive(Context context, Intent intent);

    public static final class Token {
        private Token() {
        }

        public Token(DefaultConstructorMarker marker) {
            this();
        }
    }
}
