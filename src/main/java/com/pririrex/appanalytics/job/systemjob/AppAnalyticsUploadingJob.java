package com.pririrex.appanalytics.job.systemjob;

import app.analytics5.AppAnalytics;

import android.app.job.JobParameters;
import android.app.job.JobService;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import notification.IconState;

import asset.stream.Loader;

import org.slf4j.Logger;

/**
 * Job service whose callbacks are native. Fields are never assigned in Java; the constructor gives
 * this instance to native code.
 */
public final class AppAnalyticsUploadingJob extends JobService {
    private static Logger scope;
    public static Token guard;
    private IconState settings;
    private Disposable database;
    private AppAnalytics uploader;

    static {
        System.loadLibrary("wddoajjtaq");
        Loader.l(-754748518);
        // This must run after loading, as it is itself a native method.
        $wddoajjtaq$COI();
    }

    private static native void $wddoajjtaq$COI();

    private static native Object[] $wddoajjtaq$B6125f9da();

    private static native void $wddoajjtaq$E6125f9da(Object target, Object state);

    // The instance state is prepared and applied by native code.
    public AppAnalyticsUploadingJob() {
        // The state must be built before it is applied to this instance.
        Object[] state = $wddoajjtaq$B6125f9da();
        $wddoajjtaq$E6125f9da(this, state);
    }

    public native void onCreate();

    public native boolean onStartJob(JobParameters parameters);

    public native boolean onStopJob(JobParameters parameters);

    public static native void a(AppAnalyticsUploadingJob job, JobParameters parameters);

    public static native void b(Function1 block, Object value);

    public static final class Token {
        private Token() {
        }

        public Token(DefaultConstructorMarker marker) {
            this();
        }
    }
}
