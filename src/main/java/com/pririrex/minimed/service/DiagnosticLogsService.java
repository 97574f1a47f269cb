package com.pririrex.minimed.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;

import app.diagnostics.DiagnosticLogsManager;

import asset.stream.Loader;

import app.function.l_2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DiagnosticLogsService extends Service {

    public static Companion instance;

    private static org.slf4j.Logger logger;

    public DiagnosticLogsManager logExporter;

    public NotificationManager notificationManager;

    private io.reactivex.disposables.CompositeDisposable disposables;

    static {
        // The native library must load before the native static initializer below and before any
        // instance is built, since every lifecycle method here is native.
        System.loadLibrary("wddoajjtaq");
        Loader.l(-1785928034);
        $wddoajjtaq$COI();
    }
    private static native Object[] $wddoajjtaq$Bfe81ef47();
    private static native void $wddoajjtaq$COI();
    private static native void $wddoajjtaq$Efe81ef47(Object $this, Object $shadow$data);

    /**
     * Construction is split around super(): state is prepared natively before the superclass
     * constructor runs, then applied to this instance afterwards.
     */
    public DiagnosticLogsService() {
        Object[] $shadow$data = $wddoajjtaq$Bfe81ef47();
        super();
        $wddoajjtaq$Efe81ef47(this, $shadow$data);
    }

    public final native NotificationManager k();

    public final native DiagnosticLogsManager j();

    @Override
    public native Binder onBind(Intent intent);

    @Override
    public native void onCreate();

    @Override
    public native void onDestroy();

    public static native void a(DiagnosticLogsService service);

    public static native void b(l_2 function, Object argument);

    public static native void c(DiagnosticLogsService service);

    public static native void d(l_2 function, Object argument);

    @Override
    public native int onStartCommand(Intent intent, int flags, int startId);

    public static final native void e(DiagnosticLogsService service);

    /**
     * Declares no members of its own.
     */
    public final class LocalBinder extends Binder {
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
