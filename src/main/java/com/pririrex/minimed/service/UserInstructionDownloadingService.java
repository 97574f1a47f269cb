/*
 * A started service that refreshes the user instructions for a signed-in user and then stops
 * itself. onCreate creates disposables and injects authService and downloader. onStartCommand
 * subscribes the refresh on the io scheduler and stops the service on success or failure. With no
 * signed-in user it stops at once, and onDestroy disposes any refresh still running.
 */
package com.pririrex.minimed.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import app.component.ComponentProvider;
import app.instruction2.UserInstructionManager;

import auth.AuthService;

import asset.stream.Loader;

import io.reactivex.schedulers.Schedulers;

import org.slf4j.LoggerFactory;

public class UserInstructionDownloadingService extends Service {

    private static org.slf4j.Logger logger;

    /**
     * Injected in onCreate by injectUserInstructionService; it is null before that.
     */
    UserInstructionManager downloader;

    AuthService authService;

    private io.reactivex.disposables.CompositeDisposable disposables;

    static {
        // The library is loaded before the static fields are set.
        System.loadLibrary("wddoajjtaq");
        Loader.l(-2053794604);
        $wddoajjtaq$COI();
    }
    private static void $wddoajjtaq$COI() {
        logger = LoggerFactory.getLogger("UserInstructionDownloadingService");
    }

    public class LocalBinder extends Binder {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // disposables must exist before onStartCommand adds the refresh subscription to it.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        ComponentProvider.getComponent().injectUserInstructionService(this);
    }

    @Override
    public void onDestroy() {
        // Disposing cancels a refresh that is still in progress when the service stops.
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * Starts the download of the user instructions.
     */
    public static void startService(Context context) {
        context.startService(new Intent(context, UserInstructionDownloadingService.class));
    }

    /**
     * The instructions are downloaded for a signed-in user only; the service stops itself when the
     * download ends, whatever its result.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The check runs on every start command, so a later start after signing in does download.
        if (authService.isAuthenticated()) {
            // subscribeOn(Schedulers.io()) makes the refresh work run off the main thread.
            disposables.add(downloader.refreshInstructions()
                    .subscribeOn(Schedulers.io())
                    .subscribe(() -> {
                        logDownloaded();
                        stopSelf();
                    }, ex -> stopAfterDownloadFailure(this, ex)));
        } else {
            logger.debug("User is not signed in, instructions are not downloaded.");
            stopSelf();
        }
        // START_NOT_STICKY: a killed service is not restarted on its own.
        return START_NOT_STICKY;
    }

    public static void stopAfterDownloadFailure(UserInstructionDownloadingService service, Throwable ex) {
        // The failure is logged before stopSelf(), with its Throwable at warn level.
        logDownloadFailure(ex);
        service.stopSelf();
    }

    public static void logDownloadFailure(Throwable ex) {
        logger.warn("User instructions downloading failed.", ex);
    }

    public static void logDownloaded() {
        logger.debug("User instructions downloaded.");
    }
}
