/*
 * Runs the diagnostic logs job that a start intent names, then stops itself. onCreate injects the
 * DiagnosticLogsManager. onStartCommand subscribes to the manager's upload() or export()
 * Completable and keeps the subscription in disposables. Success goes to finishUpload or
 * finishExport, and an error goes to a fresh DiagnosticLogsUploadErrorHandler or
 * DiagnosticLogsExportErrorHandler that logs it. Every path ends in finishService, which calls
 * stopSelf(), and onDestroy then disposes whatever is still subscribed.
 */
package com.pririrex.minimed.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;

import app.diagnostics.DiagnosticLogsManager;

import asset.stream.Loader;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DiagnosticLogsService extends Service {

    public static Companion instance;

    private static org.slf4j.Logger logger;

    /**
     * Null until onCreate injects it; Android calls onCreate before onStartCommand, so the start
     * path can rely on it.
     */
    public DiagnosticLogsManager diagnosticLogsManager;

    public NotificationManager notificationManager;

    /**
     * Holds the upload and export subscriptions, so disposing it in onDestroy cancels a job that
     * is still running.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    static {
        // The native library is loaded before Loader.l runs and before any static field is set.
        System.loadLibrary("wddoajjtaq");
        Loader.l(-1785928034);
        // Sets logger, which the error handler classes reach through logger(), and instance.
        $wddoajjtaq$COI();
    }
    /**
     * Index 0 holds the new CompositeDisposable that $wddoajjtaq$Efe81ef47 reads back.
     */
    private static Object[] $wddoajjtaq$Bfe81ef47() {
        return new Object[]{new io.reactivex.disposables.CompositeDisposable()};
    }

    private static void $wddoajjtaq$COI() {
        logger = org.slf4j.LoggerFactory.getLogger("DiagnosticLogsService");
        instance = new Companion(null);
    }

    private static void $wddoajjtaq$Efe81ef47(Object target, Object state) {
        ((DiagnosticLogsService) target).disposables = (io.reactivex.disposables.CompositeDisposable) ((Object[]) state)[0];
    }

    public DiagnosticLogsService() {
        super();
        // Filling disposables here, rather than in onCreate, means it exists even before
        // injection.
        Object[] state = $wddoajjtaq$Bfe81ef47();
        $wddoajjtaq$Efe81ef47(this, state);
    }

    public final NotificationManager getNotificationManager() {
        return notificationManager;
    }

    public final DiagnosticLogsManager getDiagnosticLogsManager() {
        return diagnosticLogsManager;
    }

    @Override
    public Binder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app.component.ComponentProvider.getComponent().injectDiagnosticLogsService(this);
        logger.debug("onCreate()");
    }

    @Override
    public void onDestroy() {
        logger.debug("onDestroy()");
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * The upload finished: the service has nothing left to do.
     */
    public static void finishUpload(DiagnosticLogsService service) {
        logger.debug("Diagnostic logs uploaded.");
        finishService(service);
    }

    public static void invokeUploadErrorHandler(Function1 handler, Object error) {
        // The untyped invoke casts the error to Throwable before logging it and stopping the
        // service.
        handler.invoke(error);
    }

    /**
     * The export finished: the service has nothing left to do.
     */
    public static void finishExport(DiagnosticLogsService service) {
        logger.debug("Diagnostic logs exported.");
        finishService(service);
    }

    public static void invokeExportErrorHandler(Function1 handler, Object error) {
        handler.invoke(error);
    }

    /**
     * Runs the action the intent names, "upload" or "export" (DiagnosticLogsServiceController),
     * and stops the service when it ends, with or without an error.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent gives a null action, which falls to the last branch and stops the service
        // at once.
        String action = intent == null ? null : intent.getAction();
        logger.debug("onStartCommand(), action: {}", action);
        if ("upload".equals(action)) {
            // Each error builds its own handler bound to this service, and either outcome stops
            // the service.
            disposables.add(diagnosticLogsManager.upload().subscribe(() -> finishUpload(this), error -> invokeUploadErrorHandler(new DiagnosticLogsUploadErrorHandler(this), error)));
        } else if ("export".equals(action)) {
            disposables.add(diagnosticLogsManager.export().subscribe(() -> finishExport(this), error -> invokeExportErrorHandler(new DiagnosticLogsExportErrorHandler(this), error)));
        } else {
            finishService(this);
        }
        // START_NOT_STICKY: once killed, the service is not recreated until someone starts it
        // again.
        return START_NOT_STICKY;
    }

    public static final void finishService(DiagnosticLogsService service) {
        // stopSelf() with no start id stops the service even when other start commands are still
        // running their jobs; onDestroy then disposes them.
        service.stopSelf();
    }

    static org.slf4j.Logger logger() {
        return logger;
    }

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
