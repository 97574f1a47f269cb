/*
 * Uploads collected logs as a scheduled Android job. onCreate takes the AppLogs instance, and
 * onStartJob subscribes to its upload on the io scheduler. UploadingJobTask finishes the job when
 * the upload completes, and an error reaches UploadingStartErrorHandler through UploadingCallback,
 * which logs it and finishes the job. The running subscription is disposed when the system stops
 * the job or destroys the service.
 */
package com.pririrex.applogs.dispatch.upload;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.pririrex.applogs.api.AppLogs;
import com.pririrex.applogs.utils.internallogger.Logger;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;

import asset.stream.Loader;
import io.reactivex.schedulers.Schedulers;

/**
 * Android job used for uploading of collected logs
 */
public final class AppLogsUploadingJob extends JobService {
    public static Companion Companion;

    /**
     * Logger
     */
    private static Logger LOGGER;

    /**
     * AppLogs instance
     */
    private AppLogs appLogs;

    /**
     * Disposable of the running work
     */
    private io.reactivex.disposables.Disposable disposable;

    // Loads the native library that implements this class and initializes its statics
    static {
        System.loadLibrary("wddoajjtaq");
        Loader.l(-665373730);
        $wddoajjtaq$COI();
    }

    private static void $wddoajjtaq$COI() {
        LOGGER = Logger.Companion.get("AppLogsUploadingJob");
        Companion = new Companion(null);
    }

    // Native helpers of the job
    public static void invokeFunction(Function1 function, Object value) {
        function.invoke(value);
    }

    public static void finishJob(AppLogsUploadingJob job, JobParameters params) {
        LOGGER.debug("App logs uploading job finished.");
        // False asks the scheduler not to reschedule, so a failed upload is not retried through
        // this call.
        job.jobFinished(params, false);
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
        appLogs = AppLogs.getInstance();
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        LOGGER.debug("App logs uploading job started.");
        disposable = appLogs.upload()
                .subscribeOn(Schedulers.io())
                .subscribe(new UploadingJobTask(this, params),
                        new UploadingCallback(new UploadingStartErrorHandler(this, params)));
        // True keeps the job alive after this method returns, until finishJob reports it done.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        if (disposable != null) {
            disposable.dispose();
        }
        // False means a stopped upload is not rescheduled; the disposal above cancels the running
        // work.
        return false;
    }

    @Override
    public void onDestroy() {
        // Disposes again on destruction so the upload does not outlive the service; the null check
        // covers a service destroyed before any job started.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
