package com.pririrex.appanalytics.job.systemjob;

import app.analytics5.AppAnalyticsConfigurator;

import android.app.job.JobParameters;
import android.app.job.JobService;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.analytics4.AppAnalyticsHolder;
import app.analytics5.AppAnalytics;
import app.analytics.jobs.ClearingJobRunner;
import app.analytics.jobs.SyncResultConsumer;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import org.slf4j.LoggerFactory;

import analytics4.AnalyticsRecords;

import asset.stream.Loader;

import org.slf4j.Logger;

/**
 * Job service that removes app analytics records older than the retention interval.
 */
public final class AppAnalyticsClearingJob extends JobService {
    private static Logger logger;
    public static Token guard;
    private Disposable disposable;
    private AppAnalytics appAnalytics;
    private AppAnalyticsConfigurator configurator;
    private AnalyticsRecords records;

    static {
        System.loadLibrary("wddoajjtaq");
        Loader.l(-598357086);
        // This must follow library loading because it is itself a native method.
        $wddoajjtaq$COI();
    }

    private static void $wddoajjtaq$COI() {
        logger = LoggerFactory.getLogger("AppAnalyticsClearingJob");
        guard = new Token(null);
    }

    private static Object[] $wddoajjtaq$B301ccfee() {
        // No state: the components are taken in onCreate.
        return new Object[0];
    }

    private static void $wddoajjtaq$E301ccfee(Object target, Object state) {
    }

    // The instance state is prepared and applied by the state pair below.
    public AppAnalyticsClearingJob() {
        // The state is built first and then applied; reversing the two calls would apply nothing.
        Object[] state = $wddoajjtaq$B301ccfee();
        $wddoajjtaq$E301ccfee(this, state);
    }

    public void onCreate() {
        super.onCreate();
        appAnalytics = AppAnalyticsHolder.INSTANCE.requireAppAnalytics();
        configurator = AppAnalyticsHolder.configurator;
        records = AppAnalyticsHolder.analyticRecordRepository;
    }

    public boolean onStartJob(JobParameters parameters) {
        logger.debug("App analytics clearing job started.");
        // Records are stamped with the shifted elapsed realtime, so the limit is taken on the same
        // clock: now minus the retention interval.
        disposable = Completable.fromAction(
                        () -> records.purgeOlderThan(records.getRetentionPeriod() - configurator.getRetentionInterval()))
                .subscribeOn(Schedulers.io())
                .subscribe(new ClearingJobRunner(this, parameters),
                        new SyncResultConsumer(new ClearingErrorHandler(this, parameters)));
        return true;
    }

    public boolean onStopJob(JobParameters parameters) {
        if (disposable != null) {
            disposable.dispose();
        }
        logger.debug("App analytics clearing job stopped.");
        return false;
    }

    public static void finishJob(AppAnalyticsClearingJob job, JobParameters parameters) {
        logger.debug("App analytics clearing job finished.");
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
