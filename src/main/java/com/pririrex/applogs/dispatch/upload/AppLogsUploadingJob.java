package com.pririrex.applogs.dispatch.upload;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.pririrex.applogs.api.AppLogs;
import com.pririrex.applogs.utils.internallogger.Logger;

import app.function.OneArgFunction;

import xk.DefaultConstructorMarker;

import asset.stream.Loader;

/**
 * Android job used for uploading of collected logs
 */
public final class AppLogsUploadingJob extends JobService {
    /**
     * Java code here never assigns this field.
     */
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
    private disposables.Subscription disposable;

    // Loads the native library that implements this class and initializes its statics
    static {
        // Load order matters: the library must be present before the native static initializer
        // below runs, or that call fails with UnsatisfiedLinkError.
        System.loadLibrary("wddoajjtaq");
        Loader.l(-665373730);
        $wddoajjtaq$COI();
    }

    private static native void $wddoajjtaq$COI();

    // Native helpers of the job
    public static native void a(OneArgFunction function, Object value);

    public static native void b(AppLogsUploadingJob job, JobParameters params);

    /**
     * Inner technical companion
     */
    public static final class Companion {
        private Companion() {

        }

        /**
         * The only public way to build a Companion; the marker argument is ignored and only
         * selects this constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public native void onCreate();

    @Override
    public native boolean onStartJob(JobParameters params);

    @Override
    public native boolean onStopJob(JobParameters params);

    /**
     * Native like the other callbacks; unlike the cleaning job, this job also overrides onDestroy.
     */
    @Override
    public native void onDestroy();
}
