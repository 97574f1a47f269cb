package com.pririrex.appanalytics.job.systemalarm;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import analytics3.AnalyticsAlarmRunnable;
import analytics3.AnalyticsAlarmTask;
import analytics3.ResultConsumer;
import analytics3.ResultHandler;
import analytics4.AnalyticsRecords;
import app.analytics4.AppAnalyticsHolder;
import app.analytics5.AppAnalyticsConfigurator;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import org.slf4j.LoggerFactory;

import asset.stream.Loader;

import org.slf4j.Logger;

/**
 * Service that runs the app analytics upload or clearing an alarm asks for, then stops itself.
 */
public final class AppAnalyticsAlarmService extends Service {

    private static Logger logger;
    public static Token guard;
    private CompositeDisposable disposables;
    private AppAnalyticsConfigurator configurator;
    private AnalyticsRecords records;

    static {
        System.loadLibrary("wddoajjtaq");
        Loader.l(612028924);
        // This must come after loadLibrary and Loader.l, since it is itself a native method.
        $wddoajjtaq$COI();
    }

    private static void $wddoajjtaq$COI() {
        logger = LoggerFactory.getLogger("AppAnalyticsAlarmService");
        guard = new Token(null);
    }

    private static Object[] $wddoajjtaq$B092d4fee() {
        return new Object[] {new CompositeDisposable()};
    }

    private static void $wddoajjtaq$E092d4fee(Object target, Object state) {
        ((AppAnalyticsAlarmService) target).disposables = (CompositeDisposable) ((Object[]) state)[0];
    }

    // The instance state is prepared and applied by the state pair below.
    public AppAnalyticsAlarmService() {
        // Builds the state before applying it to this instance. Reversing the two calls leaves
        // nothing to apply.
        Object[] state = $wddoajjtaq$B092d4fee();
        $wddoajjtaq$E092d4fee(this, state);
    }

    public void onCreate() {
        super.onCreate();
        configurator = AppAnalyticsHolder.configurator;
        records = AppAnalyticsHolder.analyticRecordRepository;
    }

    public final void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    public static void startUploading(AppAnalyticsAlarmService service) {
        logger.debug("App analytics uploading alarm fired.");
        service.disposables.add(AppAnalyticsHolder.INSTANCE.requireAppAnalytics().upload()
                .subscribeOn(Schedulers.io())
                .subscribe(new AnalyticsAlarmTask(service), new ResultHandler(new AlarmUploadingErrorHandler(service))));
    }

    public static void startClearing(AppAnalyticsAlarmService service) {
        logger.debug("App analytics clearing alarm fired.");
        service.disposables.add(Completable.fromAction(() -> service.records.purgeOlderThan(
                        service.records.getRetentionPeriod() - service.configurator.getRetentionInterval()))
                .subscribeOn(Schedulers.io())
                .subscribe(new AnalyticsAlarmRunnable(service), new ResultConsumer(new AlarmClearingErrorHandler(service))));
    }

    public static void invokeUploadingErrorHandler(Function1 handler, Object error) {
        handler.invoke(error);
    }

    public static void invokeClearingErrorHandler(Function1 handler, Object error) {
        handler.invoke(error);
    }

    public static final void finishTask(AppAnalyticsAlarmService service) {
        logger.debug("App analytics alarm task finished.");
        service.stopSelf();
    }

    public Binder onBind(Intent intent) {
        return null;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        String alarmId = intent != null ? intent.getStringExtra("ALARM_ID_EXTRA_KEY") : null;
        if ("PERIODIC_UPLOADING_ALARM_ID".equals(alarmId)) {
            startUploading(this);
        } else if ("PERIODIC_CLEARING_ALARM_ID".equals(alarmId)) {
            startClearing(this);
        } else {
            logger.warn("Unknown app analytics alarm: {}", alarmId);
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    public static final class Token {
        private Token() {
        }

        public Token(DefaultConstructorMarker marker) {
            this();
        }
    }
}
