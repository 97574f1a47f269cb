/*
 * Clears old app log records as a scheduled Android job. onCreate fetches the shared
 * AppLogsManager, and onStartJob subscribes to its clearing work on the io scheduler. On
 * completion the removal is logged and CleaningJobTask finishes the job; an error goes through
 * CleaningCallback to CleaningStartErrorHandler, which logs it and also finishes the job. The
 * static helpers are the entry points those helper classes call back into, and they share the
 * class's static logger.
 */
package com.pririrex.applogs.clean;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.pririrex.applogs.AppLogsManager;
import com.pririrex.applogs.utils.internallogger.Logger;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;

import asset.stream.Loader;
import com.pririrex.applogs.AppLogsComponentsHolder;
import io.reactivex.schedulers.Schedulers;

/**
 * Android job used for cleaning of log records
 */
public final class AppLogsCleaningJob extends JobService {
    public static Companion Companion;

    /**
     * Logger
     */
    private static Logger LOGGER;

    /**
     * AppLogs manager - helps to interact with AppLogs
     */
    private AppLogsManager appLogsManager;

    /**
     * Disposable of the running work
     */
    private io.reactivex.disposables.Disposable disposable;

    // Loads the native library that implements this class and initializes its statics
    static {
        System.loadLibrary("wddoajjtaq");
        Loader.l(-1151808005);
        $wddoajjtaq$COI();
    }

    private static void $wddoajjtaq$COI() {
        LOGGER = Logger.Companion.get("AppLogsCleaningJob");
        Companion = new Companion(null);
    }

    // Native helpers of the job
    public static void invokeFunction(Function1 function, Object value) {
        function.invoke(value);
    }

    public static void finishJob(AppLogsCleaningJob job, JobParameters params) {
        LOGGER.debug("App logs cleaning job finished.");
        // Passing false tells the scheduler not to reschedule, so a failed clearing run is not
        // retried through this call.
        job.jobFinished(params, false);
    }

    public static void logOldRecordsRemoved() {
        LOGGER.debug("Old app log records removed.");
    }

    /**
     * Inner technical companion
     */
    public static final class Companion {
        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appLogsManager = AppLogsComponentsHolder.INSTANCE.getAppLogsManager();
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        LOGGER.debug("App logs cleaning job started.");
        // doOnComplete sits before subscribe, so the removal message is logged before
        // CleaningJobTask logs the finish.
        disposable = appLogsManager.startClearing()
                .doOnComplete(new CleaningCompletionTask())
                .subscribeOn(Schedulers.io())
                .subscribe(new CleaningJobTask(this, params),
                        new CleaningCallback(new CleaningStartErrorHandler(this, params)));
        // True means the work goes on in the background, and the job stays running until finishJob
        // calls jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        if (disposable != null) {
            disposable.dispose();
        }
        return false;
    }
}
