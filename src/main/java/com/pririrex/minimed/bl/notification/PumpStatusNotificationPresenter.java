/*
 * Keeps an ongoing status notification in step with pump data. Each data stream stores its newest
 * value in a field and pushes a token into resetSubject, which is sampled every 500 ms; each
 * sampled tick re-renders the cached values into notificationViews on the main thread. Every
 * RemoteViews emitted by notificationViews is posted through the registered notifier under id 7777
 * when the device is security compliant. initialize sets up the status, night-mode, view and
 * feature-flag subscriptions, start and stop manage the pump data streams, and close clears the
 * data, posts a final state and ends the initialize subscriptions. registerNotifier must come
 * before any views arrive.
 */
package com.pririrex.minimed.bl.notification;

import android.widget.RemoteViews;

import app.format.StatusDisplayPresenter;
import app.platform.Optional2;

import com.pririrex.minimed.bl.configmonitor.DeviceConfigurationMonitor;
import com.pririrex.minimed.bl.dataprovider.PumpDataSource;
import com.pririrex.minimed.bl.dataprovider.SystemStatusDataProvider;
import com.pririrex.minimed.bl.dataprovider.model.ActiveInsulin;
import com.pririrex.minimed.bl.dataprovider.model.CgmWarmUpTimeRemaining;
import com.pririrex.minimed.bl.dataprovider.model.DeliveryFeatures;
import com.pririrex.minimed.bl.dataprovider.model.DeliveryState;
import com.pririrex.minimed.bl.dataprovider.model.DisplayFormats;
import com.pririrex.minimed.bl.dataprovider.model.Glucose;
import com.pririrex.minimed.bl.dataprovider.model.SystemStatus;
import com.pririrex.minimed.bl.dataprovider.model.TherapyAlgorithmsState;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

/**
 * Shows the pump status as a custom status notification.
 *
 */
public class PumpStatusNotificationPresenter implements NotificationCoordinator {
    /**
     * Every update sends this same object; only the fact of an emission matters, because
     * onStatusTick ignores its argument.
     */
    private static final Object UPDATE_TOKEN = new Object();
    private final PumpDataSource pumpDataSource;
    private SystemStatus systemStatus;
    private DeliveryState deliveryState;
    private ActiveInsulin activeInsulin;
    private Glucose glucose;
    private DeliveryFeatures deliveryFeatures;
    private TherapyAlgorithmsState therapyAlgorithmsState;
    private CgmWarmUpTimeRemaining cgmWarmUpTimeRemaining;
    private final StatusDisplayPresenter statusDisplayPresenter;
    private final NotificationViews notificationViews;
    private final SystemStatusDataProvider systemStatusDataProvider;
    private Notifier notifier;
    /**
     * Holds the pump data subscriptions from start; it is replaced on each start and disposed by
     * stop.
     */
    private io.reactivex.disposables.CompositeDisposable startDisposables;
    /**
     * Holds the subscriptions from initialize; it is replaced on each initialize and disposed by
     * close.
     */
    private io.reactivex.disposables.CompositeDisposable initDisposables;
    /**
     * Last night-mode value, passed to refreshStatus as its night-mode argument on every push.
     */
    private boolean therapyEnabled;
    private NightModeProvider nightModeProvider;
    private DisplayFormats displayFormats = DisplayFormats.DEFAULT_WITH_THOUSANDS;
    private final DeviceConfigurationMonitor deviceConfigurationMonitor;
    private final io.reactivex.subjects.PublishSubject<Object> resetSubject;
    private final FeatureFlags featureFlags;

    PumpStatusNotificationPresenter(PumpDataSource dataSource,
                                    StatusDisplayPresenter statusDisplayPresenter,
                                    NotificationViews notificationViews,
                                    SystemStatusDataProvider systemStatusDataProvider,
                                    DeviceConfigurationMonitor deviceConfigurationMonitor,
                                    NightModeProvider nightModeProvider,
                                    FeatureFlags featureFlags) {
        this.pumpDataSource = dataSource;
        this.statusDisplayPresenter = statusDisplayPresenter;
        this.notificationViews = notificationViews;
        this.systemStatusDataProvider = systemStatusDataProvider;
        this.deviceConfigurationMonitor = deviceConfigurationMonitor;
        this.nightModeProvider = nightModeProvider;
        this.featureFlags = featureFlags;
        startDisposables = new io.reactivex.disposables.CompositeDisposable();
        initDisposables = new io.reactivex.disposables.CompositeDisposable();
        resetSubject = io.reactivex.subjects.PublishSubject.create();
    }

    /**
     * Clears only the status, delivery state, active insulin and glucose. Delivery features,
     * algorithm state, warm-up time, formats and night mode keep their last values.
     */
    private void reset() {
        systemStatus = SystemStatus.NO_SENSOR_MESSAGE;
        deliveryState = null;
        activeInsulin = null;
        glucose = null;
    }

    /**
     * As in the other data handlers, an empty Optional2 stores null and nothing is drawn here. The
     * change only queues a token, so several arrivals within one sampling window lead to a single
     * redraw.
     */
    private void onGlucose(Optional2<Glucose> glucose) {
        this.glucose = glucose.orElse(null);
        emitUpdate();
    }

    private void onDisplayFormats(Optional2<DisplayFormats> displayFormats) {
        this.displayFormats = displayFormats.orElse(DisplayFormats.DEFAULT_WITH_THOUSANDS);
        emitUpdate();
    }

    private void onActiveInsulin(Optional2<ActiveInsulin> activeInsulin) {
        this.activeInsulin = activeInsulin.orElse(null);
        emitUpdate();
    }

    private void onTherapyAlgorithmsState(Optional2<TherapyAlgorithmsState> therapyAlgorithmsState) {
        this.therapyAlgorithmsState = therapyAlgorithmsState.orElse(null);
        emitUpdate();
    }

    private void onDeliveryState(Optional2<DeliveryState> deliveryState) {
        this.deliveryState = deliveryState.orElse(null);
        emitUpdate();
    }

    private void onDeliveryFeatures(Optional2<DeliveryFeatures> deliveryFeatures) {
        this.deliveryFeatures = deliveryFeatures.orElse(null);
        emitUpdate();
    }

    private void onCgmWarmUpTimeRemaining(Optional2<CgmWarmUpTimeRemaining> cgmWarmUpTimeRemaining) {
        this.cgmWarmUpTimeRemaining = cgmWarmUpTimeRemaining.orElse(null);
        emitUpdate();
    }

    private void onSystemStatus(SystemStatus systemStatus) {
        this.systemStatus = systemStatus;
        emitUpdate();
    }

    /**
     * Unlike the data handlers, a night-mode change redraws at once instead of waiting for the
     * sampled tick.
     */
    private void setTherapyEnabled(boolean therapyEnabled) {
        this.therapyEnabled = therapyEnabled;
        pushState(therapyEnabled);
    }

    private static <T> FlowableTransformer<T, T> schedulersTransformer() {
        return upstream -> applySchedulers(upstream);
    }

    // Applies the subscribe and observe schedulers shared by all streams of this presenter
    private static <T> Publisher<T> applySchedulers(Flowable<T> upstream) {
        return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Redraws with the stored night-mode value, so data ticks never change it.
     */
    private void onStatusTick(Object tick) throws Exception {
        pushState(therapyEnabled);
    }

    /**
     * Keeps only true values, so turning the feature off triggers nothing.
     */
    private static boolean isTrue(Boolean flag) throws Exception {
        return flag;
    }

    private void onStatusChanged(Boolean changed) throws Exception {
        emitUpdate();
    }

    @Override
    public void registerNotifier(Notifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public void close() {
        // Resetting before the push makes the final rendering show the cleared status rather than
        // the last readings.
        reset();
        pushState(therapyEnabled);
        // blockingGet waits on the calling thread for the current views. The final state is posted
        // before the initialize subscriptions are disposed, because the remote-views subscription
        // ends with them.
        RemoteViews remoteViews = notificationViews.getRemoteViewsSingle().blockingGet();
        if (remoteViews != null) {
            updateRemoteViews(remoteViews);
        }
        initDisposables.dispose();
    }

    @Override
    public void initialize() {
        // Disposing the old composite first keeps a repeated initialize from doubling every
        // subscription. A new composite is needed because a disposed one immediately disposes
        // anything added to it.
        initDisposables.dispose();
        initDisposables = new io.reactivex.disposables.CompositeDisposable();
        // sample emits the latest token at the end of each 500 ms window and emits nothing for
        // windows without one. For example, glucose, insulin and delivery state arriving within
        // 100 ms produce a single pushState.
        initDisposables.add(resetSubject
                .sample(500L, TimeUnit.MILLISECONDS, io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onStatusTick, io.reactivex.plugins.RxJavaPlugins::onError));
        initDisposables.add(notificationViews.getRemoteViews()
                .compose(schedulersTransformer())
                .subscribe(this::updateRemoteViews, io.reactivex.plugins.RxJavaPlugins::onError));
        initDisposables.add(systemStatusDataProvider.getSystemStatusStream()
                .compose(schedulersTransformer())
                .subscribe(this::onSystemStatus, io.reactivex.plugins.RxJavaPlugins::onError));
        initDisposables.add(nightModeProvider.observeNightMode()
                .compose(schedulersTransformer())
                .subscribe(this::setTherapyEnabled, io.reactivex.plugins.RxJavaPlugins::onError));
        // Not moved onto the shared schedulers, so it runs on whatever thread the flag source
        // emits on. That is enough here, because onStatusChanged only feeds the subject, and the
        // sampled path switches to the main thread.
        initDisposables.add(featureFlags.observeFeature(NotificationChannelType.STATUS)
                .filter(PumpStatusNotificationPresenter::isTrue)
                .subscribe(this::onStatusChanged));
    }

    @Override
    public void start() {
        // A fresh composite each time, because stop disposes the previous one.
        startDisposables = new io.reactivex.disposables.CompositeDisposable();
        startDisposables.add(pumpDataSource.getGlucoseUpdates()
                .compose(schedulersTransformer())
                .subscribe(this::onGlucose, io.reactivex.plugins.RxJavaPlugins::onError));
        startDisposables.add(pumpDataSource.getDeliveryFeaturesUpdates()
                .compose(schedulersTransformer())
                .subscribe(this::onDeliveryFeatures, io.reactivex.plugins.RxJavaPlugins::onError));
        startDisposables.add(pumpDataSource.getDeliveryStates()
                .compose(schedulersTransformer())
                .subscribe(this::onDeliveryState, io.reactivex.plugins.RxJavaPlugins::onError));
        startDisposables.add(pumpDataSource.getActiveInsulinUpdates()
                .compose(schedulersTransformer())
                .subscribe(this::onActiveInsulin, io.reactivex.plugins.RxJavaPlugins::onError));
        startDisposables.add(pumpDataSource.getTherapyAlgorithmsStates()
                .compose(schedulersTransformer())
                .subscribe(this::onTherapyAlgorithmsState, io.reactivex.plugins.RxJavaPlugins::onError));
        startDisposables.add(pumpDataSource.getDisplayFormatUpdates()
                .compose(schedulersTransformer())
                .subscribe(this::onDisplayFormats, io.reactivex.plugins.RxJavaPlugins::onError));
        startDisposables.add(pumpDataSource.getCgmWarmUpTimeRemainingUpdates()
                .compose(schedulersTransformer())
                .subscribe(this::onCgmWarmUpTimeRemaining, io.reactivex.plugins.RxJavaPlugins::onError));
    }

    @Override
    public void stop() {
        // Only the pump data streams end here; the initialize subscriptions keep running until
        // close.
        startDisposables.dispose();
    }

    private void updateRemoteViews(RemoteViews remoteViews) {
        // When the device is not security compliant, the views are dropped and no notification is
        // shown.
        if (deviceConfigurationMonitor.isSecurityCompliant()) {
            showStatusNotification(remoteViews);
        }
    }

    private void emitUpdate() {
        resetSubject.onNext(UPDATE_TOKEN);
    }

    private void showStatusNotification(RemoteViews remoteViews) {
        NotificationSpec.LayoutType customType = NotificationSpec.LayoutType.CUSTOM;
        // The views are set on the CUSTOM layout constant itself before it goes into the spec.
        customType.setRemoteViews(remoteViews);
        // The same fixed id 7777 appears in the spec and as the notifier's second argument on
        // every post. Each post is stamped with the current time and uses
        // getTwentyFourHoursTimeFormat from the cached display formats.
        notifier.show(new NotificationSpec(7777,
                NotificationSpec.ContentType.SG_BG_VALUE,
                AnnunciationType.STATUS,
                "",
                "",
                System.currentTimeMillis(),
                displayFormats.getTwentyFourHoursTimeFormat(),
                customType), 7777);
    }

    private void pushState(boolean isNightModeEnabled) {
        // Views are updated before refreshStatus renders every cached field into them; the final
        // argument is always null.
        notificationViews.update();
        statusDisplayPresenter.refreshStatus(notificationViews, systemStatus, deliveryState, activeInsulin, displayFormats, deliveryFeatures,
                therapyAlgorithmsState, glucose, isNightModeEnabled, pumpDataSource.getSolvaVo(), cgmWarmUpTimeRemaining, null);
    }
}
