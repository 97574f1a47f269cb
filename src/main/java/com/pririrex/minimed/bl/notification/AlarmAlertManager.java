/*
 * Turns pump annunciations into notifications shown on every attached Notifier. start() combines
 * seven streams (annunciation events, pump data and connection state, the two notification
 * options, the user preference and the feature flag) into AlarmSnapshot values. It filters them
 * through three comparers and hands them to presentAnnunciation on the main thread, which either
 * posts a NotificationSpec and arms a 60-second repeat timer, or cancels instance 11 and stops the
 * timer. Delivery state, delivery features and display formats come from their own streams and are
 * cached in fields that spec building reads. A user action on any notifier acknowledges and
 * silences the current annunciation.
 */
package com.pririrex.minimed.bl.notification;

import app.fota.BooleanStateSubject;
import app.platform.LocalizedStrings;
import app.platform.Optional2;

import com.pririrex.minimed.bl.appsetup.PumpNotificationOptions;
import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.appstatus.PumpDataState;
import com.pririrex.minimed.bl.dataprovider.PumpDataSource;
import com.pririrex.minimed.bl.dataprovider.model.DeliveryFeatures;
import com.pririrex.minimed.bl.dataprovider.model.DeliveryState;
import com.pririrex.minimed.bl.dataprovider.model.DisplayFormats;
import com.pririrex.minimed.bl.dataprovider.model.PumpConnectionState;
import com.pririrex.minimed.bl.dataprovider.model.event.Annunciation;
import com.pririrex.minimed.data.repository.RepositoryEvent;

import app.resources2.StringResources;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AlarmAlertManager implements NotificationController {

    private static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger("AlarmAlertManager");
    private final NotificationTextBuilder notificationFactory;
    private final LansaLiaManager notificationOptions;
    private final FeatureFlags featureFlags;
    private final PumpDataSource dataProvider;
    private final LocalizedStrings stringResources;
    private final AnnunciationMetadataProvider annunciationMetadataProvider;
    private final BooleanStateSubject userPreferences;
    /**
     * Attached notifiers, each paired with its listen() subscription. Posting, clearing and
     * close() iterate the list inside synchronized (notifiers), which a synchronized list needs
     * for iteration; add and remove take the same lock.
     */
    private final List<NotifierSubscription> notifiers;
    /**
     * Not final because initialize() swaps in a fresh container: a disposed CompositeDisposable
     * disposes anything later added to it.
     */
    private io.reactivex.disposables.CompositeDisposable subscriptions;
    /**
     * These three fields hold the latest values from the delivery streams subscribed in start().
     * deliveryState and deliveryFeatures are null until their first update or after an empty one.
     * All three are read when metadata is looked up and specs are built.
     */
    private DeliveryState deliveryState;
    private DeliveryFeatures deliveryFeatures;
    private DisplayFormats displayFormats;
    /**
     * Set together in presentAnnunciation and nulled together when nothing should show. Repeat
     * ticks and newly attached notifiers rebuild their spec from this pair.
     */
    private Annunciation currentAnnunciation;
    private AnnunciationMetadata currentAlarmModel;
    /**
     * Starts as an empty disposable, so stopRepeat() can be called before any timer has been
     * started.
     */
    private io.reactivex.disposables.Disposable repeatSubscription;

    AlarmAlertManager(LansaLiaManager notificationOptions, FeatureFlags featureFlags, PumpDataSource dataProvider, NotificationTextBuilder notificationFactory, LocalizedStrings stringResources, AnnunciationMetadataProvider annunciationMetadataProvider, BooleanStateSubject userPreferences) {
        this.notifiers = Collections.synchronizedList(new ArrayList<>());
        this.subscriptions = new io.reactivex.disposables.CompositeDisposable();
        // Used for the 24-hour flag until getDisplayFormatUpdates() first emits.
        this.displayFormats = DisplayFormats.DEFAULT_WITH_THOUSANDS;
        this.repeatSubscription = io.reactivex.disposables.Disposables.empty();
        this.notificationFactory = notificationFactory;
        this.notificationOptions = notificationOptions;
        this.featureFlags = featureFlags;
        this.dataProvider = dataProvider;
        this.stringResources = stringResources;
        this.annunciationMetadataProvider = annunciationMetadataProvider;
        this.userPreferences = userPreferences;
    }

    /**
     * Used as a distinctUntilChanged comparer in start(). True when featureEnabled goes from true
     * to false between consecutive snapshots.
     */
    private static boolean isNewlyRaised(AlarmSnapshot previous, AlarmSnapshot current) throws Exception {
        return previous.featureEnabled && !current.featureEnabled;
    }

    /**
     * state.annunciation.value is the Annunciation carried by the repository event. The other
     * snapshot fields are passed through unchanged.
     */
    private void presentSnapshot(AlarmSnapshot state) throws Exception {
        presentAnnunciation(state.annunciation.value, state.pumpDataState, state.pumpConnectionState, state.notificationEnabled, state.repeatEnabled, state.preferenceEnabled);
    }

    /**
     * Filter predicate in start(). It lets only false values through, so only switching repeat off
     * reaches onRepeatDisabled.
     */
    private static boolean isDisabled(Boolean enabled) throws Exception {
        return !enabled;
    }

    /**
     * The argument is always false here because of the isDisabled filter.
     */
    private void onRepeatDisabled(Boolean enabled) throws Exception {
        stopRepeat();
    }

    /**
     * Runs on the main thread for each timer tick. It reposts a spec rebuilt from the cached
     * annunciation and metadata, so every tick shows the same content.
     */
    private void onRepeatTick(Long tick) throws Exception {
        postNotification(buildSpec(currentAnnunciation, currentAlarmModel));
    }

    /**
     * Holding the list lock means an attach or detach on another thread waits until every notifier
     * has been shown the spec.
     */
    private void postNotification(NotificationSpec spec) {
        synchronized (notifiers) {
            for (NotifierSubscription notifierSubscription : notifiers) {
                AlarmAlertManager.postTo(notifierSubscription.notifier, spec);
            }
        }
    }

    private static void postTo(Notifier notifier, NotificationSpec spec) {
        log.debug("Posting notification, notifier={}, spec={}.", notifier, spec);
        // 11 is the same instance id that clearNotifications, stop() and attach() cancel, so show
        // and cancel address the same id.
        notifier.show(spec, 11);
    }

    private void presentAnnunciation(Annunciation annunciation, PumpDataState dataState, PumpConnectionState connectionState, boolean notificationEnabled, boolean repeatEnabled, boolean preferenceEnabled) {
        log.debug("Presenting the annunciation: {}", annunciation);
        // All six conditions must hold. Example: a non-silent annunciation with data AVAILABLE and
        // connection CONNECTED, but preferenceEnabled false, takes the else branch, which cancels
        // id 11 and stops repeating.
        final boolean needNotification = notificationEnabled &&
                !annunciation.equals(Annunciation.EMPTY) &&
                !annunciation.silent &&
                dataState == PumpDataState.AVAILABLE &&
                connectionState == PumpConnectionState.CONNECTED &&
                preferenceEnabled;

        if (needNotification) {
            currentAnnunciation = annunciation;
            // The lookup uses the cached delivery state and features, which are null before their
            // streams emit. A null result later yields the unknown-notification spec.
            currentAlarmModel = annunciationMetadataProvider.findMetadata(currentAnnunciation, deliveryState, deliveryFeatures, dataProvider.getSolvaVo());
            postNotification(buildSpec(currentAnnunciation, currentAlarmModel));
            // Repeat is armed only after the first post. startRepeat cancels any running timer, so
            // each presented annunciation restarts the 60-second count.
            if (repeatEnabled) {
                startRepeat();
            }
        } else {
            // Clearing the cache makes a later attach(notifier, true) cancel id 11 rather than
            // repost an old annunciation.
            currentAnnunciation = null;
            currentAlarmModel = null;
            clearNotifications(11);
            stopRepeat();
        }
    }

    /**
     * Chooses among three builders: the unknown spec when there is no metadata, the out-of-range
     * spec when the metadata reports valid, and the detailed spec otherwise.
     */
    private NotificationSpec buildSpec(Annunciation annunciation, AnnunciationMetadata annunciationModel) {
        if (annunciationModel == null) {
            return buildUnknownSpec(annunciation);
        }
        // Only the faultId fallback's copy() is flagged valid; an exact match read from the faults
        // resource is not, and gets the detailed content.
        if (annunciationModel.isValid()) {
            return buildOutOfRangeSpec(annunciation, annunciationModel);
        }
        return buildDetailedSpec(annunciation, annunciationModel);
    }

    /**
     * Callers all pass 11, the id used by postTo.
     */
    private void clearNotifications(int alarmterminationactivity) {
        synchronized (notifiers) {
            for (NotifierSubscription notifierSubscription : notifiers) {
                AlarmAlertManager.clearOn(notifierSubscription.notifier, alarmterminationactivity);
            }
        }
    }

    private static void clearOn(Notifier notifier, int instanceId) {
        log.debug("Clearing notification, notifier={}, instanceId={}.", notifier, instanceId);
        notifier.cancel(instanceId);
    }

    private NotificationSpec buildDetailedSpec(Annunciation annunciation, AnnunciationMetadata annunciationModel) {
        NotificationSpec spec;
        // The text builder may return null; in that case the generic unknown spec is used instead.
        NotificationTextBuilder.NotificationContent content = notificationFactory.createContent(annunciation, annunciationModel);
        if (content != null) {
            String title = content.title;
            String message = content.message;
            AnnunciationType type = annunciationModel.getType();
            final NotificationSpec.ContentType contentType;
            // A glucose value on the annunciation selects SG_BG_VALUE and fills it from
            // content.detail. It is marked out of range when isStatusText accepts the detail. The
            // mmol flag stays false while no delivery features have arrived.
            if (annunciation.getSgValue() != null) {
                contentType = NotificationSpec.ContentType.SG_BG_VALUE;
                contentType.setFormattedSgValue(content.detail);
                contentType.setIsNotificationSgOor(notificationFactory.isStatusText(content.detail));
                contentType.setIsNotificationSgInMmolPerLiter(deliveryFeatures != null && deliveryFeatures.isShowingGlucoseInMmolPerLiter());
            } else {
                contentType = NotificationSpec.ContentType.MESSAGE;
            }
            // The 24-hour flag comes from the latest display formats, which are
            // DEFAULT_WITH_THOUSANDS until an update arrives.
            spec = new NotificationSpec(annunciation.annunciationId, contentType, type, title, message, annunciation.timestamp, displayFormats.getTwentyFourHoursTimeFormat(), NotificationSpec.LayoutType.DEFAULT);
        } else {
            spec = buildUnknownSpec(annunciation);
        }
        return spec;
    }

    /**
     * Fallback spec with the fixed unknown-notification strings and INFO type. It keeps the
     * annunciation's id and timestamp.
     */
    private NotificationSpec buildUnknownSpec(Annunciation annunciation) {
        String title = stringResources.getFormattedById(StringResources.BC_TITLE_NEW_UNKNOWN_NOTIFICATION);
        String message = stringResources.getFormattedById(StringResources.BC_MESSAGE_NEW_UNKNOWN_NOTIFICATION);
        return new NotificationSpec(annunciation.annunciationId, NotificationSpec.ContentType.MESSAGE, AnnunciationType.INFO, title, message, annunciation.timestamp, displayFormats.getTwentyFourHoursTimeFormat(), NotificationSpec.LayoutType.DEFAULT);
    }

    /**
     * Uses the metadata's title and a fixed out-of-range label as the message. Null strings are
     * replaced by empty ones, so this spec never carries null text.
     */
    private NotificationSpec buildOutOfRangeSpec(Annunciation annunciation, AnnunciationMetadata annunciationModel) {
        String text = stringResources.getFormattedById(StringResources.label_value_out_of_range_indication);
        AnnunciationType type = annunciationModel.getType();
        String title = stringResources.format(annunciationModel.getTitleId());
        NotificationSpec.ContentType contentType = annunciation.getSgValue() != null ? NotificationSpec.ContentType.SG_BG_VALUE: NotificationSpec.ContentType.MESSAGE;
        if (title == null) {
            title = "";
        }
        if (text == null) {
            text = "";
        }
        return new NotificationSpec(annunciation.annunciationId, contentType, type, title, text, annunciation.timestamp, displayFormats.getTwentyFourHoursTimeFormat(), NotificationSpec.LayoutType.DEFAULT);
    }

    /**
     * An empty update resets the features to null, which buildDetailedSpec treats as not showing
     * mmol/L.
     */
    private void onDeliveryFeatures(Optional2<DeliveryFeatures> features) {
        deliveryFeatures = features.orElse(null);
    }

    private void onDeliveryState(Optional2<DeliveryState> state) {
        deliveryState = state.orElse(null);
    }

    /**
     * An empty update falls back to the default rather than null, so displayFormats is never set
     * to null here.
     */
    private void onDisplayFormats(Optional2<DisplayFormats> formats) {
        displayFormats = formats.orElse(DisplayFormats.DEFAULT_WITH_THOUSANDS);
    }

    /**
     * Cancels and stops repeating before acknowledging. With no current annunciation, only the
     * cancel and stop happen. The stored annunciation is then replaced by new
     * Annunciation(currentAnnunciation, true), and attach() checks its silent flag before
     * reposting.
     */
    private void silenceAnnunciation() {
        clearNotifications(11);
        stopRepeat();
        if (currentAnnunciation != null) {
            dataProvider.acknowledgeAnnunciation(currentAnnunciation);
            currentAnnunciation = new Annunciation(currentAnnunciation, true);
        }
    }

    /**
     * Any action value from a notifier's listen() stream silences the current annunciation.
     */
    private void onNotificationAction(Integer action) throws Exception {
        silenceAnnunciation();
    }

    /**
     * True only for a DISCONNECTED to CONNECTED transition between consecutive snapshots.
     */
    private static boolean isReconnected(AlarmSnapshot previous, AlarmSnapshot current) throws Exception {
        return previous.pumpConnectionState == PumpConnectionState.DISCONNECTED && current.pumpConnectionState == PumpConnectionState.CONNECTED;
    }

    /**
     * True when repeat goes from enabled to disabled. The snapshot this drops would not stop the
     * timer anyway; the separate repeatEnabled subscription in start() does that.
     */
    private static boolean isNewlyMuted(AlarmSnapshot previous, AlarmSnapshot current) throws Exception {
        return previous.repeatEnabled && !current.repeatEnabled;
    }

    void startRepeat() {
        // Disposing first keeps at most one timer alive.
        stopRepeat();
        // The first tick comes after 60 seconds, then one every 60. Ticks are counted on the
        // computation scheduler and handled on the Android main thread, where presentAnnunciation
        // also runs.
        repeatSubscription = Flowable.interval(60L, 60L, TimeUnit.SECONDS, io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(tick -> AlarmAlertManager.this.onRepeatTick(tick));
    }

    void stopRepeat() {
        repeatSubscription.dispose();
    }

    @Override
    public void attach(Notifier notifier, boolean current) {
        // Attaching the same notifier instance twice, compared by identity, does nothing.
        for (NotifierSubscription notifierSubscription : notifiers) {
            if (notifierSubscription.notifier == notifier) {
                return;
            }
        }
        log.debug("Registering notifier: {}, notifyCurrent={}.", notifier, current);
        // Any action from this notifier silences the alarm. The disposable is kept so detach and
        // close can end it.
        io.reactivex.disposables.Disposable subscription = notifier.listen().subscribe(integer -> AlarmAlertManager.this.onNotificationAction(integer));
        notifiers.add(new NotifierSubscription(notifier, subscription));
        // With current true, the new notifier is brought up to date at once: it shows the active
        // non-silent annunciation, or otherwise has id 11 cancelled.
        if (current) {
            if (currentAnnunciation != null && !currentAnnunciation.silent) {
                postTo(notifier, buildSpec(currentAnnunciation, currentAlarmModel));
            } else {
                clearOn(notifier, 11);
            }
        }
    }

    @Override
    public void detach(Notifier notifier) {
        log.debug("Unregistering notifier: {}.", notifier);
        // Disposes and removes only the entry holding the same instance, then returns. An unknown
        // notifier is ignored.
        for (NotifierSubscription found : notifiers) {
            if (found.notifier == notifier) {
                found.subscription.dispose();
                notifiers.remove(found);
                return;
            }
        }
    }

    @Override
    public void close() {
        // Ends the stream subscriptions, the repeat timer, the text builder's subscriptions from
        // initialize() and every notifier's action subscription. Notifications already shown are
        // not cancelled here, unlike in stop().
        subscriptions.dispose();
        stopRepeat();
        notificationFactory.clearSubscriptions();
        synchronized (notifiers) {
            for (NotifierSubscription notifierSubscription : notifiers) {
                notifierSubscription.subscription.dispose();
            }
            notifiers.clear();
        }
    }

    @Override
    public void initialize() {
        // Replacing the disposed container lets start() after close() register live subscriptions.
        // The text builder's subscribe() pairs with clearSubscriptions() in close().
        subscriptions.dispose();
        subscriptions = new io.reactivex.disposables.CompositeDisposable();
        notificationFactory.subscribe();
    }

    @Override
    public void start() {
        Flowable<RepositoryEvent<Annunciation>> annunciationEvents = dataProvider.getAnnunciationEvents();
        Flowable<PumpDataState> dataStates = dataProvider.getPumpDataStates();
        Flowable<PumpConnectionState> connectionStates = dataProvider.getPumpConnectionStates();
        // The options stream is subscribed once per flag. Each flag is deduplicated below, so a
        // change to only one option does not re-emit the other flag.
        Flowable<Boolean> notificationEnabled = notificationOptions.observeNotificationOptions().map(PumpNotificationOptions::isPumpNotificationEnabled);
        Flowable<Boolean> repeatEnabled = notificationOptions.observeNotificationOptions().map(PumpNotificationOptions::isPumpNotificationRepeatEnabled);
        Flowable<Boolean> preferenceEnabled = userPreferences.observe().toFlowable(io.reactivex.BackpressureStrategy.LATEST);
        Flowable<Boolean> featureEnabled = featureFlags.observeFeature(NotificationChannelType.PUMP_NOTIFICATION);

        // combineLatest emits nothing until all seven sources have emitted once, then builds a new
        // AlarmSnapshot on every source emission. AlarmStateCombiner depends on this exact source
        // order. Each distinctUntilChanged comparer receives the previous and current upstream
        // snapshot; when it returns true, the current snapshot is treated as unchanged and
        // dropped. Example: repeat going from true to false makes isNewlyMuted true, so that
        // snapshot is not presented.
        io.reactivex.disposables.Disposable subscription = Flowable.combineLatest(annunciationEvents,
                dataStates,
                connectionStates.distinctUntilChanged(),
                notificationEnabled.distinctUntilChanged(),
                repeatEnabled.distinctUntilChanged(),
                preferenceEnabled,
                featureEnabled.distinctUntilChanged(),
                new AlarmStateCombiner())
                .distinctUntilChanged((previous, current) -> isReconnected(previous, current))
                .distinctUntilChanged((previous, current) -> isNewlyMuted(previous, current))
                .distinctUntilChanged((previous, current) -> isNewlyRaised(previous, current))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(state -> presentSnapshot(state));
        subscriptions.add(subscription);
        // Independent of the combined stream: switching repeat off stops the timer at once, even
        // though the muted snapshot is dropped.
        subscription = repeatEnabled.distinctUntilChanged().filter(enabled -> isDisabled(enabled)).subscribe(enabled -> onRepeatDisabled(enabled));
        subscriptions.add(subscription);
        // These three subscriptions only refresh the cached fields. They post nothing; new values
        // take effect at the next spec build.
        subscription = dataProvider.getDeliveryStates().subscribe(updated -> onDeliveryState(updated));
        subscriptions.add(subscription);
        subscription = dataProvider.getDeliveryFeaturesUpdates().subscribe(updated -> onDeliveryFeatures(updated));
        subscriptions.add(subscription);
        subscription = dataProvider.getDisplayFormatUpdates().subscribe(updated -> onDisplayFormats(updated));
        subscriptions.add(subscription);
    }

    @Override
    public void stop() {
        // clear() disposes the subscriptions but keeps the container usable, so start() can follow
        // without initialize(). Unlike close(), stop also cancels the shown notification.
        subscriptions.clear();
        stopRepeat();
        clearNotifications(11);
    }

    /**
     * Values of the seven combined sources at one moment. The comparers in start() compare
     * consecutive snapshots field by field.
     */
    static final class AlarmSnapshot {
        final RepositoryEvent<Annunciation> annunciation;
        final PumpDataState pumpDataState;
        final PumpConnectionState pumpConnectionState;
        final boolean notificationEnabled;
        final boolean repeatEnabled;
        final boolean preferenceEnabled;
        final boolean featureEnabled;

        AlarmSnapshot(RepositoryEvent<Annunciation> annunciation, PumpDataState pumpDataState, PumpConnectionState pumpConnectionState, boolean notificationEnabled, boolean repeatEnabled, boolean preferenceEnabled, boolean featureEnabled) {
            this.annunciation = annunciation;
            this.pumpDataState = pumpDataState;
            this.pumpConnectionState = pumpConnectionState;
            this.notificationEnabled = notificationEnabled;
            this.repeatEnabled = repeatEnabled;
            this.preferenceEnabled = preferenceEnabled;
            this.featureEnabled = featureEnabled;
        }
    }

    /**
     * Keeps a notifier's listen() subscription next to it so detach and close can dispose it.
     */
    private static class NotifierSubscription {
        final Notifier notifier;
        final io.reactivex.disposables.Disposable subscription;

        NotifierSubscription(Notifier notifier, io.reactivex.disposables.Disposable subscription) {
            this.notifier = notifier;
            this.subscription = subscription;
        }
    }
}
