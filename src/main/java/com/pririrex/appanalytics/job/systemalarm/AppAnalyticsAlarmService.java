package com.pririrex.appanalytics.job.systemalarm;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import notification.IconState;
import notification.NotificationTapAction;

import asset.stream.Loader;

import org.slf4j.Logger;

/**
 * Service whose lifecycle callbacks and static helpers are all native. No field is assigned in
 * Java; the constructor hands this instance to native code.
 */
public final class AppAnalyticsAlarmService extends Service {

    private static Logger scope;
    public static Token guard;
    private CompositeDisposable client;
    private IconState settings;
    private NotificationTapAction store;

    static {
        System.loadLibrary("wddoajjtaq");
        Loader.l(612028924);
        // This must come after loadLibrary and Loader.l, since it is itself a native method.
        $wddoajjtaq$COI();
    }

    private static native void $wddoajjtaq$COI();

    private static native Object[] $wddoajjtaq$B092d4fee();

    private static native void $wddoajjtaq$E092d4fee(Object target, Object state);

    // The instance state is prepared and applied by native code.
    public AppAnalyticsAlarmService() {
        // Builds the state before applying it to this instance. Reversing the two calls leaves
        // nothing to apply.
        Object[] state = $wddoajjtaq$B092d4fee();
        $wddoajjtaq$E092d4fee(this, state);
    }

    public native void onCreate();

    public final native void onDestroy();

    public static native void b(AppAnalyticsAlarmService service);

    public static native void c(AppAnalyticsAlarmService service);

    public static native void a(Function1 block, Object value);

    public static native void d(Function1 block, Object value);

    public static final native void e(AppAnalyticsAlarmService service);

    public native Binder onBind(Intent intent);

    public native int onStartCommand(Intent intent, int flags, int startId);

    public static final class Token {
        private Token() {
        }

        public Token(DefaultConstructorMarker marker) {
            this();
        }
    }
}
