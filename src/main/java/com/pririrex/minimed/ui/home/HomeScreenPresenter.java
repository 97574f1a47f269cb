/*
 * Drives the home screen, turning pump display formats, delivery features and time-in-range
 * statistics into view updates and showing annunciations pushed by a NotificationController.
 * bind() starts the statistics and display-format subscriptions, attaches the inner listener,
 * checks exact-alarm permission and emits true on the shared boolean subject. unbind() detaches
 * the listener and clears subscriptions so a later bind() can resubscribe, while destroy()
 * disposes them for good. An annunciation that arrives before both display formats and delivery
 * features are known is parked and shown as soon as the second of those values arrives. Statistics
 * are paired with the mmol/L flag and republished through a BehaviorSubject that
 * TimeInRangePresenter reads through its host view.
 */
package com.pririrex.minimed.ui.home;

import android.app.Service;
import android.content.Context;
import android.os.Bundle;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.bl.dataprovider.PumpDataSource;
import com.pririrex.minimed.bl.dataprovider.TimeInRangeDataProvider;
import com.pririrex.minimed.bl.dataprovider.model.DeliveryFeatures;
import com.pririrex.minimed.bl.dataprovider.model.DisplayFormats;
import com.pririrex.minimed.bl.dataprovider.model.TimeInRangeStatistics;
import com.pririrex.minimed.bl.notification.NotificationController;
import com.pririrex.minimed.bl.notification.NotificationSpec;
import com.pririrex.minimed.bl.notification.Notifier;
import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.ui.base.BasePresenter;
import com.pririrex.minimed.ui.base.BaseView;
import com.pririrex.minimed.ui.home.status.TimeInRangeData;
import com.pririrex.minimed.ui.util.TimeFormatter;

import app.fota.BooleanStateSubject;
import app.platform.Optional2;

import alarm.AlarmManagerProxy;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import rx.RxTransformers;

import org.reactivestreams.Subscription;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * {@link HomeScreenPresenter} manages state of Home screen.
 */
public class HomeScreenPresenter extends BasePresenter<HomeScreenPresenter.HomeScreenView> {

    /**
     * Slide direction between pages.
     */
    public enum SlideDirection {

        LEFT_TO_RIGHT,

        RIGHT_TO_LEFT;
    }

    private static final Logger logger = LoggerFactory.getLogger("HomeActivityPresenter");
    /**
     * Slide direction.
     */
    private final SlideDirection slideDirection;
    /**
     * Manages {@link NotificationSpec}s and pushes them to listeners.
     */
    private final NotificationController annunciationManager;
    /**
     * Provides time in range statistics.
     */
    private final TimeInRangeDataProvider statisticsProvider;
    /**
     * TIR data subject.
     */
    private final Subject<TimeInRangeData> tirSubject = BehaviorSubject.create();
    /**
     * Pump data source
     */
    private final PumpDataSource dataProvider;
    /**
     * Parameters for testing/debugging
     */
    private final ParametersForTesting parameters;
    /**
     * Formatter for time values
     */
    private final TimeFormatter timeFormatter;
    /**
     * Keeps AlarmManagerProxy instance
     */
    private final AlarmManagerProxy alarmManagerProxy;
    /**
     * Receives emitTrue() on every bind(); the presenter itself never reads it.
     */
    private final BooleanStateSubject booleanStateSubject;
    /**
     * Annunciation Listener
     */
    private AnnunciationListener annunciationListener;
    /**
     * Subscriptions.
     */
    private final CompositeDisposable disposables;
    /**
     * Display formats
     */
    private DisplayFormats displayFormats;
    /**
     * Delivery features
     */
    private DeliveryFeatures deliveryFeatures;
    /**
     * Pending annunciation.
     */
    private NotificationSpec pendingAnnunciation;
    /**
     * Blur state.
     */
    private boolean blurState;

    /**
     * Creates instance.
     *
     * @param context                    Current context.
     * @param dataProvider               Real-time data access provider.
     */
    HomeScreenPresenter(Context context, PumpDataSource dataProvider, SlideDirection slideDirection,
                        TimeFormatter timeFormatter, NotificationController annunciationManager,
                        TimeInRangeDataProvider statisticsProvider,
                        ParametersForTesting parameters,
                        AlarmManagerProxy alarmManagerProxy,
                        BooleanStateSubject booleanStateSubject) {
        super(context, false);

        this.dataProvider = dataProvider;
        this.slideDirection = slideDirection;
        this.timeFormatter = timeFormatter;
        this.annunciationManager = annunciationManager;
        this.statisticsProvider = statisticsProvider;
        this.parameters = parameters;
        this.alarmManagerProxy = alarmManagerProxy;
        this.booleanStateSubject = booleanStateSubject;

        // One listener serves the presenter's whole life; destroy() sets it to null, after which
        // onOngoingClosed() skips the flush.
        annunciationListener = new AnnunciationListener();
        disposables = new CompositeDisposable();
    }

    private static void makeAnnunciationVisible(HomeScreenView homePageView) {
        homePageView.setAnnunciationVisible(true);
    }

    /**
     * Lets the inner listener route a notification back through showAnnunciation, so the formats
     * check and pending handling apply to it.
     */
    private static void dispatchAnnunciation(HomeScreenPresenter presenter, NotificationSpec n) {
        presenter.showAnnunciation(n);
    }

    private static void showNotification(NotificationViewType viewType, NotificationAttributes attributes,
                                         HomeScreenView homePageView) {
        homePageView.showNotification(viewType, attributes);
    }

    @Override
    public void bind(HomeScreenView homePageView) {
        super.bind(homePageView);

        logger.debug("bind()");

        // Subscribes both data streams and attaches the annunciation listener; this runs before
        // the permission check and the emitTrue() call.
        subscribeDisplayFormats();

        alarmManagerProxy.ensureExactAlarmPermission();
        booleanStateSubject.emitTrue();
    }

    SlideDirection getSlideDirection() {
        return slideDirection;
    }

    void onMenuCalled() {
        logger.debug("onMenuCalled()");
        setBlur(true);
    }

    void onMenuClosed() {
        logger.debug("onMenuClosed()");
        setBlur(false);
    }

    /**
     * Re-emits the id of the last shown annunciation to listen() subscribers before making the
     * annunciation area visible again.
     */
    void onOngoingClosed() {
        if (annunciationListener != null) {
            annunciationListener.flush(annunciationListener);
        }

        postToView(HomeScreenPresenter::makeAnnunciationVisible);
    }

    void onOngoingPageTransition() {
        logger.debug("onOngoingPageTransition()");
        // Detaching is skipped while the view is missing or runs UI tests, so in those cases
        // annunciations keep arriving during page transitions.
        if ((getView() != null) && (!getView().isRunningInUiTests())) {
            annunciationManager.detach(annunciationListener);
        }
    }

    void onPageFullyShown() {
        logger.debug("onPageFullyShown()");
        // Reattaches under the same conditions that onOngoingPageTransition() used to detach.
        if ((getView() != null) && (!getView().isRunningInUiTests())) {
            annunciationManager.attach(annunciationListener, true);
        }
    }

    /**
     * Late subscribers get the latest TimeInRangeData at once, because the subject is a
     * BehaviorSubject.
     */
    Observable<TimeInRangeData> getTirSubject() {
        return tirSubject;
    }

    @Override
    public void destroy() {
        super.destroy();
        // dispose() rather than clear(), so this presenter cannot subscribe again after destroy().
        disposables.dispose();

        annunciationListener = null;
    }

    void restoreState(Bundle savedState) {
        // A missing key reads as false; the value is only stored here, and the view changes on the
        // next notifyBlurChanged().
        blurState = savedState.getBoolean("BLUR_STATE_KEY");
    }

    @Override
    public String getAssociatedScreenId() {
        return null;
    }

    void saveState(Bundle outState) {
        // Uses the same key that restoreState() reads.
        outState.putBoolean("BLUR_STATE_KEY", blurState);
    }

    void notifyBlurChanged() {
        postToView(this::applyBlurState);
    }

    @Override
    public void unbind() {
        super.unbind();

        logger.debug("unbind()");

        annunciationManager.detach(annunciationListener);

        // clear() keeps the composite usable, so the next bind() can add fresh subscriptions.
        disposables.clear();
    }

    private void applyBlurState(HomeScreenView view) {
        // Both flags must hold: with the menu open (blurState true) but the testing parameter
        // false, the view gets false.
        view.setTranslucentBackground(parameters.isUseTranslucentBackgroundWhereApplicable() && blurState);
    }

    private void setBlur(boolean state) {
        blurState = state;
        notifyBlurChanged();
    }

    /**
     * Statistics come first because that chain stores delivery features, which hasFormats() needs
     * alongside the display formats set below.
     */
    private void subscribeDisplayFormats() {
        logger.debug("Subscribing to receive glucose records");
        subscribeStatistics();

        logger.debug("Subscribing to delivery features");
        disposables.add(dataProvider.getDisplayFormatUpdates()
                .compose(RxTransformers.flowableTransformer())
                .subscribe(this::onDisplayFormats, HomeScreenPresenter::onDisplayFormatsError,
                        HomeScreenPresenter::logDisplayFormatsComplete));

        // The listener may call show() before either format value has arrived; showAnnunciation
        // then parks the notification instead of showing it.
        annunciationManager.attach(annunciationListener, true);
    }

    /**
     * An empty Optional clears the stored formats, so annunciations that follow are parked until a
     * non-empty value arrives.
     */
    private void onDisplayFormats(Optional2<DisplayFormats> displayFormats) {
        this.displayFormats = displayFormats.orElse(null);
        showPendingAnnunciation();
    }

    /**
     * An error only gets logged; the display-format subscription ends and is not restarted until
     * the next bind().
     */
    private static void onDisplayFormatsError(Throwable e) throws Exception {
        logger.error("An error occurred on the displayFormats flowable");
    }

    private static void logDisplayFormatsComplete() throws Exception {
        logger.error("onComplete on the displayFormats stream");
    }

    /**
     * Without formats the notification becomes pending. Otherwise priority maps to annunciation
     * type, with MESSAGE and INFO both becoming INFO, and content type maps to MESSAGE to
     * TEXT_MESSAGE or SG_BG_VALUE to SG_VALUE. Any other value throws IllegalArgumentException.
     */
    private void showAnnunciation(NotificationSpec n) {
        if (hasFormats()) {
            AnnunciationType annunciationType;

            switch (n.priority) {
                case ALARM:
                    annunciationType = AnnunciationType.ALARM;
                    break;
                case ALERT:
                    annunciationType = AnnunciationType.ALERT;
                    break;
                case REMINDER:
                    annunciationType = AnnunciationType.REMINDER;
                    break;
                case MESSAGE:
                case INFO:
                    annunciationType = AnnunciationType.INFO;
                    break;
                default:
                    throw new IllegalArgumentException("Not supported annunciation type: " + n.priority);
            }

            NotificationViewType viewType;
            switch (n.contentType) {
                case MESSAGE:
                    viewType = NotificationViewType.TEXT_MESSAGE;
                    break;
                case SG_BG_VALUE:
                    viewType = NotificationViewType.SG_VALUE;
                    break;
                default:
                    throw new IllegalArgumentException("Not supported annunciation type: " + n.priority);
            }

            // The notification timestamp is formatted in 12- or 24-hour style, following
            // displayFormats, and placed into the localized date prefix string.
            String timeString = String.format(getString(R.string.BC_PREFIXED_DATE_AT),
                    timeFormatter.formatTime(n.timestamp, displayFormats.getTwentyFourHoursTimeFormat()));

            NotificationAttributes attributes = new NotificationAttributes(annunciationType, n.title, timeString);
            attributes.setDescriptionText(n.message);

            String sgValue = n.contentType.getFormattedSgValue();

            // SG value, units and out-of-range flag are set only when the content type supplies a
            // formatted SG value.
            if (sgValue != null) {
                attributes.setSgFormattedValue(sgValue);

                // Units are mmol/L only when delivery features report it; otherwise they are
                // mg/dL.
                attributes.setGlucoseUnits(getString(
                        deliveryFeatures != null && deliveryFeatures.isShowingGlucoseInMmolPerLiter()
                                ? R.string.BC_UNITS_MMOL_PER_L : R.string.BC_UNITS_MG_PER_DL));

                attributes.setSgValueIsOor(n.contentType.isNotificationSgOor());
            }

            postToView(view -> showNotification(viewType, attributes, view));

            // Clearing after posting stops showPendingAnnunciation() from showing the same
            // notification twice.
            pendingAnnunciation = null;
        } else {
            // Only one notification is held, so a newer one replaces an older one that is still
            // pending.
            pendingAnnunciation = n;
        }
    }

    /**
     * Called from both the display-format and the delivery-feature callbacks, so whichever value
     * arrives second releases the pending notification.
     */
    private void showPendingAnnunciation() {
        if ((this.pendingAnnunciation != null) && (hasFormats())) {
            showAnnunciation(this.pendingAnnunciation);
        }
    }

    private boolean hasFormats() {
        return (displayFormats != null) && (deliveryFeatures != null);
    }

    /**
     * combineLatest waits for both sources, so startWith gives each a first value (EMPTY
     * statistics and the default mmol/L flag) and the view gets a snapshot at once.
     * storeDeliveryFeatures runs before the filter, so an empty Optional clears the stored
     * features, yet the unit flag keeps its last value.
     */
    private void subscribeStatistics() {
        disposables.add(Flowable.combineLatest(
                statisticsProvider.getTimeInRangeStream().startWith(TimeInRangeStatistics.EMPTY),
                dataProvider.getDeliveryFeaturesUpdates()
                        .compose(RxTransformers.flowableTransformer())
                        .map(this::storeDeliveryFeatures)
                        .filter(Optional2::isPresent)
                        .map(HomeScreenPresenter::readMmolPerLiter)
                        .startWith(DeliveryFeatures.DEFAULT.isShowingGlucoseInMmolPerLiter()),
                StatisticsSnapshot::new)
                .doOnSubscribe(HomeScreenPresenter::logTirSubscribed)
                .subscribe(this::onStatistics, this::onStatisticsError)
        );
    }

    private static void logTirSubscribed(Subscription subscription) throws Exception {
        logger.debug("Subscribed to time in range statistics");
    }

    /**
     * Reached only after the isPresent filter, so get() always finds a value here.
     */
    private static Boolean readMmolPerLiter(Optional2<DeliveryFeatures> deliveryFeatures) throws Exception {
        return deliveryFeatures.get()
                .isShowingGlucoseInMmolPerLiter();
    }

    private void onStatistics(StatisticsSnapshot statisticsSnapshot) {
        // The default is a "no data" message that still carries the unit flag; it is replaced only
        // when statistics are not empty.
        TimeInRangeData tirData = TimeInRangeData.ofDetailMessage(getString(R.string.BC_LABEL_NO_ENDATA));

        tirData.setShowingGlucoseInMmolPerLiter(statisticsSnapshot.showingGlucoseInMmolPerLiter);

        TimeInRangeStatistics tirStatistics = statisticsSnapshot.statistics;

        if (!tirStatistics.isEmpty()) {
            // The headline is the in-range percentage formatted through the int_value resource,
            // for example 72 for 72 percent.
            tirData = TimeInRangeData.of(
                    getString(R.string.BC_LABEL_TIME_IN_RANGE_LAST_24_HOURS),
                    getString(R.string.int_value, tirStatistics.getSgInRangePercent()),
                    tirStatistics,
                    statisticsSnapshot.showingGlucoseInMmolPerLiter);
        }

        tirSubject.onNext(tirData);
    }

    private void onStatisticsError(Throwable error) {
        logger.warn("Time in Range statistics observable stopped due to an error", error);
        // onError ends the subject for good, so later statistics never reach subscribers,
        // including TimeInRangePresenter.
        tirSubject.onError(error);
    }

    /**
     * Passes the value through unchanged after storing it, which lets the side effect sit inside
     * the map chain.
     */
    private Optional2<DeliveryFeatures> storeDeliveryFeatures(Optional2<DeliveryFeatures> deliveryFeatures)
            throws Exception {
        onDeliveryFeatures(deliveryFeatures);
        return deliveryFeatures;
    }

    private void onDeliveryFeatures(Optional2<DeliveryFeatures> deliveryFeatures) {
        // Storing may complete hasFormats(), so the pending annunciation is retried right after.
        this.deliveryFeatures = deliveryFeatures.orElse(null);
        showPendingAnnunciation();
    }

    /**
     * The interface required for View
     */
    interface HomeScreenView extends BaseView {
        /**
         * Sets annunciation visibility.
         *
         * @param visible true if annunciation is visible.
         */
        void setAnnunciationVisible(boolean visible);

        /**
         * Provides the stream of time in range data.
         *
         * @return a stream of {@code TimeInRangeData}
         */
        Observable<TimeInRangeData> getTirStatisticsStream();

        /**
         * Shows/Hide the blur on background views.
         *
         * @param translucentBackground is blur enabled.
         */
        void setTranslucentBackground(boolean translucentBackground);

        /**
         * Hides current annunciation.
         */
        void hideAnnunciation();

        /**
         * Shows a notification view for provided attributes.
         *
         * @param notificationViewType Type of view to be shown.
         * @param attributes           Attributes to be used by the view.
         */
        void showNotification(NotificationViewType notificationViewType, NotificationAttributes attributes);
    }

    /**
     * Annunciation Listener implementation
     */
    class AnnunciationListener implements Notifier {
        /**
         * Emits the id of the pending annunciation.
         */
        private final Subject<Integer> resetSubject = PublishSubject.create();
        /**
         * Pending annunciation.
         */
        private NotificationSpec pending;

        /**
         * Takes the listener as an argument, so the presenter calls it through its own field.
         */
        static void flush(AnnunciationListener annunciationListener) {
            annunciationListener.emitPending();
        }

        private static void makeAnnunciationVisible(HomeScreenView homePageView) {
            homePageView.setAnnunciationVisible(true);
        }

        private void emitPending() {
            if (pending != null) {
                // resetSubject is a PublishSubject, so only current listen() subscribers receive
                // this id.
                resetSubject.onNext(pending.id);
            }
        }

        @Override
        public void show(NotificationSpec notification, int timePart) {
            // A notification equal to the one last shown is dropped, so repeated deliveries of it
            // do not post again.
            if (!notification.equals(pending)) {
                dispatchAnnunciation(HomeScreenPresenter.this, notification);
                pending = notification;
            }
        }

        @Override
        public void cancel(int id) {
            // Hides the annunciation, then restores visibility, and clears pending so that the
            // same notification can be dispatched again later.
            postToView(HomeScreenView::hideAnnunciation);
            postToView(HomeScreenPresenter.AnnunciationListener::makeAnnunciationVisible);
            pending = null;
        }

        @Override
        public void attachToService(Service service, String notificationChannel) {

        }

        @Override
        public Flowable<Integer> listen() {
            // With LATEST, a slow subscriber receives only the newest reset id.
            return resetSubject.toFlowable(BackpressureStrategy.LATEST);
        }
    }

    /**
     * Pairs one statistics value with the mmol/L flag as produced by combineLatest in
     * subscribeStatistics().
     */
    private static class StatisticsSnapshot {
        public final TimeInRangeStatistics statistics;
        public final boolean showingGlucoseInMmolPerLiter;

        public StatisticsSnapshot(TimeInRangeStatistics statistics, boolean showingGlucoseInMmolPerLiter) {
            this.statistics = statistics;
            this.showingGlucoseInMmolPerLiter = showingGlucoseInMmolPerLiter;
        }
    }
}
