package com.pririrex.minimed.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import app.instruction2.UserInstructionManager;

import auth.AuthService;

import asset.stream.Loader;

public class UserInstructionDownloadingService extends Service {

    private static org.slf4j.Logger logger;

    /**
     * The members injector assigns these fields directly, so they must stay visible within this
     * package.
     */
    UserInstructionManager downloader;

    AuthService preferences;

    private io.reactivex.disposables.CompositeDisposable disposables;

    static {
        // Load the native library before the native static initializer, because every lifecycle
        // method of this service is native.
        System.loadLibrary("wddoajjtaq");
        Loader.l(-2053794604);
        $wddoajjtaq$COI();
    }
    private static native void $wddoajjtaq$COI();

    public class LocalBinder extends Binder {
    }

    @Override
    public native IBinder onBind(Intent intent);

    @Override
    public native void onCreate();

    @Override
    public native void onDestroy();

    public static native void g(Context context);

    @Override
    public native int onStartCommand(Intent intent, int flags, int startId);

    public static native void a(UserInstructionDownloadingService service, Throwable ex);

    public static native void b(Throwable ex);

    public static native void c();
}
