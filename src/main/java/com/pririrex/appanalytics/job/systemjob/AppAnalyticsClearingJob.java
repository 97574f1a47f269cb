package com.pririrex.appanalytics.job.systemjob;

import app.analytics5.AppAnalyticsConfigurator;

import android.app.job.JobParameters;
import android.app.job.JobService;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import notification.NotificationTapAction;

import analytics4.AnalyticsRecords;

import asset.stream.Loader;

import org.slf4j.Logger;

/**
 * Job service whose job callbacks are native. Its fields have no Java assignments; the constructor
 * passes this instance to native code with natively built state.
 */
public final class AppAnalyticsClearingJob extends JobService {
    private static Logger scope;
    public static Token guard;
    private Disposable database;
    private NotificationTapAction store;
    private AppAnalyticsConfigurator cleaner;
    private AnalyticsRecords uploader;

    static {
        System.loadLibrary("wddoajjtaq");
        Loader.l(-598357086);
        // This must follow library loading because it is itself a native method.
        $wddoajjtaq$COI();
    }

    private static native void $wddoajjtaq$COI();

    private static native Object[] $wddoajjtaq$B301ccfee();

    private static native void $wddoajjtaq$E301ccfee(Object target, Object state);

    // The instance state is prepared and applied by native code.
    public AppAnalyticsClearingJob() {
        // The state is built first and then applied; reversing the two calls would apply nothing.
        Object[] state = $wddoajjtaq$B301ccfee();
        $wddoajjtaq$E301ccfee(this, state);
    }

    public native void onCreate();

    public native boolean onStartJob(JobParameters parameters);

    public native boolean onStopJob(JobParameters parameters);

    public static native void a(AppAnalyticsClearingJob job, JobParameters parameters);

    public static native void b(Function1 block, Object value);

    public static final class Token {
        private Token() {
        }

        public Token(DefaultConstructorMarker marker) {
            this();
        }
    }
}
