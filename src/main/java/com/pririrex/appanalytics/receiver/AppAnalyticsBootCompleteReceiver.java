package com.pririrex.appanalytics.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.DefaultConstructorMarker;

import asset.stream.Loader;

import org.slf4j.Logger;

/**
 * Receiver whose onReceive is native. The static block must load the library and run native class
 * setup before any broadcast arrives.
 */
public final class AppAnalyticsBootCompleteReceiver extends BroadcastReceiver {
    private static Logger scope;
    public static Token guard;

    private static native void $wddoajjtaq$COI();

    static {
        System.loadLibrary("wddoajjtaq");
        Loader.l(-685819005);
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
