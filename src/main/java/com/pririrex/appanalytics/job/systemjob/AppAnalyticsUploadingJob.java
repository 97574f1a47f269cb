package com.pririrex.appanalytics.job.systemjob;

import app.analytics5.AppAnalytics;

import android.app.job.JobParameters;
import android.app.job.JobService;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.analytics4.AppAnalyticsHolder;
import app.analytics5.AppAnalyticsConfigurator;
import app.analytics.jobs.UploadResultConsumer;
import app.analytics.jobs.UploadingJobRunner;
import io.reactivex.schedulers.Schedulers;
import org.slf4j.LoggerFactory;

import asset.stream.Loader;

import org.slf4j.Logger;

/**
 * Job service that uploads the recorded app analytics.
 */
public final class AppAnalyticsUploadingJob extends JobService {
    private static Logger logger;
    public static Token guard;
    private AppAnalyticsConfigurator configurator;
    private Disposable disposable;
    private AppAnalytics appAnalytics;

    static {
        System.loadLibrary("wddoajjtaq");
        Loader.l(-754748518);
        // This must run after loading, as it is itself a native method.
        $wddoajjtaq$COI();
    }

    private static void $wddoajjtaq$COI() {
        logger = LoggerFactory.getLogger("AppAnalyticsUploadingJob");
        guard = new Token(null);
    }

    private static Object[] $wddoajjtaq$B6125f9da() {
        // No state: the components are taken in onCreate.
        return new Object[0];
    }

    private static void $wddoajjtaq$E6125f9da(Object target, Object state) {
    }

    // The instance state is prepared and applied by the state pair below.
    public AppAnalyticsUploadingJob() {
        // The state must be built before it is applied to this instance.
        Object[] state = $wddoajjtaq$B6125f9da();
        $wddoajjtaq$E6125f9da(this, state);
    }

    public void onCreate() {
        super.onCreate();
        configurator = AppAnalyticsHolder.configurator;
        appAnalytics = AppAnalyticsHolder.INSTANCE.requireAppAnalytics();
    }

    public boolean onStartJob(JobParameters parameters) {
        logger.debug("App analytics uploading job started.");
        // The upload runs off the main thread; jobFinished is called when it ends either way.
        disposable = appAnalytics.upload()
                .subscribeOn(Schedulers.io())
                .subscribe(new UploadingJobRunner(this, parameters),
                        new UploadResultConsumer(new UploadingErrorHandler(this, parameters)));
        return true;
    }

    public boolean onStopJob(JobParameters parameters) {
        if (disposable != null) {
            disposable.dispose();
        }
        logger.debug("App analytics uploading job stopped.");
        return false;
    }

    public static void finishJob(AppAnalyticsUploadingJob job, JobParameters parameters) {
        logger.debug("App analytics uploading job finished.");
        job.jobFinished(parameters, false);
    }

    public static void invokeFunction(Function1 function, Object value) {
        function.invoke(value);
    }

    public static final class Token {
        private Token() {
        }

        public Token(DefaultConstructorMarker marker) {
            this();
        }
    }
}
