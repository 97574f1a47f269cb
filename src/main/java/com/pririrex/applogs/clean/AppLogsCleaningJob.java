package com.pririrex.applogs.clean;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.pririrex.applogs.AppLogsManager;
import com.pririrex.applogs.utils.internallogger.Logger;

import app.function.OneArgFunction;

import xk.DefaultConstructorMarker;

import asset.stream.Loader;

/**
 * Android job used for cleaning of log records
 */
public final class AppLogsCleaningJob extends JobService {
    /**
     * Java code here never assigns this field.
     */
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
    private disposables.Subscription disposable;

    // Loads the native library that implements this class and initializes its statics
    static {
        // Load order matters: the library must be present before the native static initializer
        // below runs, or that call fails with UnsatisfiedLinkError.
        System.loadLibrary("wddoajjtaq");
        Loader.l(-1151808005);
        $wddoajjtaq$COI();
    }

    private static native void $wddoajjtaq$COI();

    // Native helpers of the job
    public static native void a(OneArgFunction function, Object value);

    public static native void b(AppLogsCleaningJob job, JobParameters params);

    public static native void c();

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

    /**
     * Native bodies; Java code here never sets LOGGER, appLogsManager or disposable.
     */
    @Override
    public native boolean onStartJob(JobParameters params);

    @Override
    public native boolean onStopJob(JobParameters params);
}
