/*
 * Runs the backend uploads for a paired pump: periodic data uploads driven by pump and system
 * triggers, manual and automatic snapshot uploads, and a timeout that marks the pump out of range
 * while a snapshot upload waits on it. initialize() subscribes a set of long-lived reactive flows
 * into one CompositeDisposable. TimerManager timers, keyed by string IDs, call back into handler
 * methods. The flows share snapshot state through SnapshotUploadStatus and ArdatTransferState
 * records in the repository, through processors that carry cancel, trigger and range signals, and
 * through atomic flags that mirror which timers are pending. close() drops every subscription,
 * while disconnect() only cancels the pending timers.
 */
package com.pririrex.minimed.bl.backend;

import analytics2.AnalyticsCollectorProxy;
import app.appstatus.AppStatusManager;
import di.firmware.FotaState;
import di.firmware.FotaStateProvider;
import app.syvador.periodic.InternetConnectionChecker;
import app.syvador.periodic.SnapshotUploadTracker;
import app.platform.Clock;
import app.platform.Optional2;
import app.platform.TimeOfDay;
import app.sync.HatSyncOperationsProvider;
import app.sync.PeriodicDataSyncOperationProvider;
import app.timer.TimerManager;

import com.pririrex.minimed.bl.backend.exception.AbsentUserProfileDataException;
import com.pririrex.minimed.bl.backend.model.PeriodicTrigger;
import com.pririrex.minimed.bl.backend.model.PeriodicUploadFailCause;
import com.pririrex.minimed.bl.backend.model.PeriodicUploadStatus;
import com.pririrex.minimed.bl.backend.model.SnapshotUploadFailCause;
import com.pririrex.minimed.bl.backend.model.SnapshotUploadStatus;
import com.pririrex.minimed.bl.backend.snapshotqueue.SnapshotUploadTime;
import com.pririrex.minimed.bl.backend.utils.SnapshotSyncException;
import com.pririrex.minimed.bl.dataprovider.PumpDataSource;
import com.pririrex.minimed.bl.dataprovider.PumpHistorySource;
import com.pririrex.minimed.bl.dataprovider.SystemStatusDataProvider;
import com.pririrex.minimed.bl.dataprovider.model.SystemStatus;
import com.pririrex.minimed.bl.dataprovider.model.event.Annunciation;
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.CommunicationStatus;
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.ConnectionState;
import com.pririrex.minimed.bl.pump.hat.ArdatTransferState;
import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.data.syvador.exception.SyvaDorAuthenticationException;
import com.pririrex.minimed.data.syvador.exception.SyvaDorDeviceSecurityException;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.DiagnosticCode;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.HttpDiagnosticCode;
import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryData;
import com.pririrex.minimed.data.repository.KeyedRepository;
import com.pririrex.minimed.data.repository.RepositoryEvent;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.data.utilities.parsing.DateTimeUtils;

import io.reactivex.Single;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.factory.Pair2;

import org.slf4j.LoggerFactory;

/**
 * initialize() must run before anything is uploaded. close() resets the initialized flag, so a
 * later initialize() subscribes every flow again.
 */
public class BackendSyncEngineImpl implements BackendLifecycle {

    private static final org.slf4j.Logger LOG = LoggerFactory.getLogger("BackendSyncEngineImpl");

    /**
     * 10 minutes (600,000 ms). Once the pump is paired but disconnected during a snapshot upload,
     * this much time passes before it is reported out of range.
     */
    static final long PUMP_CONNECTION_TIMEOUT_MS = TimeUnit.MINUTES.toMillis(10L);
    /**
     * 2 minutes (120,000 ms). A delayed periodic upload runs this long after its trigger arrived,
     * measured on the elapsed-realtime clock.
     */
    static final long PERIODIC_UPLOAD_THRESHOLD_MS = TimeUnit.MINUTES.toMillis(2L);
    /**
     * Delay for high-priority periodic uploads, that is, any trigger set holding something other
     * than a plain periodic update.
     */
    static final long ONE_SECOND_MS = TimeUnit.SECONDS.toMillis(1L);
    /**
     * 30 minutes. This is the retry delay when the auto-upload timer fires without an Internet
     * connection.
     */
    static final long AUTO_UPLOAD_RETRY_MS = TimeUnit.MINUTES.toMillis(30L);
    /**
     * 24 hours. This is the delay used when the auto-upload timer fires while a firmware update is
     * not idle.
     */
    static final long AUTO_UPLOAD_INTERVAL_MS = TimeUnit.HOURS.toMillis(24L);

    /**
     * Triggers compare by type alone, so this value equals every PERIODIC_UPDATE trigger and
     * serves only as a comparison key. Its zero timestamps are never read.
     */
    private static final TimestampedPeriodicTrigger INITIAL_PERIODIC_TRIGGER =
            new TimestampedPeriodicTrigger(PeriodicTrigger.PERIODIC_UPDATE, 0L, 0L);

    /**
     * Holds every subscription this class starts, long-lived or one-shot. close() clears it.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private final PumpDataSource pumpDataProvider;
    private final SystemStatusDataProvider systemStatusProvider;
    private final BackendApi2 backendApi;
    private final InternetConnectionChecker networkStatus;
    private final AppStatusManager syvadorSyncStatus;
    private final TypedRepository dataRepository;
    private final HatSyncOperationsProvider hatSyncOperationsProvider;
    private final Clock timeProvider;
    private final PeriodicDataSyncOperationProvider periodicDataSyncOperationProvider;
    private final KeyedRepository dataListenerRepository;
    private final PumpHistorySource backfillCompletionSource;
    private final SnapshotUploadWakeLock snapshotUploadWakeLock;
    private final PeriodicUploadWakeLock periodicUploadWakeLock;
    private final TimerManager timerService;
    private final ParametersForTesting parameters;
    private final AnalyticsCollectorProxy analyticsCollectorProxy;
    private final FotaStateProvider fotaManager;
    private final SnapshotUploadTracker snapshotUploadTracker;

    /**
     * Each SNAPSHOT_UPLOAD_CANCEL emission ends any running snapshot upload flow through
     * takeUntil. Every new upload emits it before starting, so a new upload stops the previous
     * one.
     */
    private final io.reactivex.processors.PublishProcessor<SnapshotUploadEvent> snapshotActionSubject = io.reactivex.processors.PublishProcessor.create();
    /**
     * Emits one pulse per trigger set. After a delay, that pulse acts as the flush signal for the
     * buffer in runPeriodicUploads.
     */
    private final io.reactivex.processors.PublishProcessor<Object> triggerSubject = io.reactivex.processors.PublishProcessor.create();
    /**
     * Carries a timed-out flag rather than an in-range flag: TRUE means the connection timeout
     * fired. observePumpInRange inverts it.
     */
    private final io.reactivex.processors.PublishProcessor<Boolean> pumpInRangeSubject = io.reactivex.processors.PublishProcessor.create();

    /**
     * True while the periodic upload timer is pending. It is cleared when the timer is cancelled
     * or when the background upload it starts ends.
     */
    private final AtomicBoolean periodicUploadScheduled = new AtomicBoolean(false);
    /**
     * True once an auto-upload time has been scheduled. scheduleAutoUploadIfNotScheduled checks it
     * to avoid replacing a pending time.
     */
    private final AtomicBoolean autoUploadScheduled = new AtomicBoolean(false);
    /**
     * True while the pump connection timeout timer is pending.
     */
    private final AtomicBoolean pumpTimeoutScheduled = new AtomicBoolean(false);
    /**
     * Guards initialize() against subscribing the flows twice.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Subscription that waits for Internet after a failed auto-upload attempt. It is kept outside
     * disposables so cancelScheduledAutoUpload can drop it alone.
     */
    private io.reactivex.disposables.Disposable autoUploadDisposable;

    /**
     * Only stores the collaborators. No flow or timer starts until initialize() is called.
     */
    BackendSyncEngineImpl(PumpDataSource pumpDataProvider,
                          TypedRepository dataRepository,
                          SystemStatusDataProvider systemStatusProvider,
                          InternetConnectionChecker networkStatus,
                          AppStatusManager syvadorSyncStatus,
                          BackendApi2 backendApi,
                          PeriodicDataSyncOperationProvider periodicDataSyncOperationProvider,
                          HatSyncOperationsProvider hatSyncOperationsProvider,
                          Clock timeProvider,
                          KeyedRepository dataListenerRepository,
                          PumpHistorySource backfillCompletionSource,
                          SnapshotUploadWakeLock snapshotUploadWakeLock,
                          PeriodicUploadWakeLock periodicUploadWakeLock,
                          TimerManager timerService,
                          ParametersForTesting parameters,
                          AnalyticsCollectorProxy analyticsCollectorProxy,
                          FotaStateProvider fotaManager,
                          SnapshotUploadTracker snapshotUploadTracker) {
        this.pumpDataProvider = pumpDataProvider;
        this.systemStatusProvider = systemStatusProvider;
        this.backendApi = backendApi;
        this.networkStatus = networkStatus;
        this.syvadorSyncStatus = syvadorSyncStatus;
        this.dataRepository = dataRepository;
        this.hatSyncOperationsProvider = hatSyncOperationsProvider;
        this.timeProvider = timeProvider;
        this.periodicDataSyncOperationProvider = periodicDataSyncOperationProvider;
        this.dataListenerRepository = dataListenerRepository;
        this.backfillCompletionSource = backfillCompletionSource;
        this.snapshotUploadWakeLock = snapshotUploadWakeLock;
        this.periodicUploadWakeLock = periodicUploadWakeLock;
        this.timerService = timerService;
        this.parameters = parameters;
        this.analyticsCollectorProxy = analyticsCollectorProxy;
        this.fotaManager = fotaManager;
        this.snapshotUploadTracker = snapshotUploadTracker;
    }

    /**
     * Records why a sync was interrupted, checking pairing, then communication, then sync, then
     * range, and keeping the first failing one. Example: paired, with a communication failure and
     * out of range, stores OVERALL_PUMP_COMMUNICATION_ERROR_DETECTED. Callers reach this only when
     * at least one state is off. With all four on, it throws.
     */
    private io.reactivex.Completable storeDiagnosticCode(SyncAffectingStates states) {
        DiagnosticCode code;
        if (!states.pumpPaired) {
            code = DiagnosticCode.PUMP_NOT_PAIRED;
        } else if (!states.pumpCommunicationEnabled) {
            code = DiagnosticCode.OVERALL_PUMP_COMMUNICATION_ERROR_DETECTED;
        } else if (!states.syncEnabled) {
            code = DiagnosticCode.CANCELLED_BY_USER;
        } else {
            if (states.pumpInRange) {
                throw new IllegalArgumentException("Unsupported SyncAffectingStates: " + states);
            }
            code = DiagnosticCode.PUMP_OUT_OF_RANGE;
        }
        return store(code);
    }

    /**
     * True when the sequence number of the last stored pump record equals the latest value from
     * backfillCompletionSource. Example: record 120 against available 120 gives true.
     * startWith(FALSE) gives subscribers a value before both sources have emitted, and the last
     * distinctUntilChanged drops repeats.
     */
    private Flowable<Boolean> observeAllRecordsBackfilled() {
        return Flowable.combineLatest(observeLastPumpRecord().distinctUntilChanged(),
                backfillCompletionSource.getTimeStamps().distinctUntilChanged(),
                (lastPumpRecord, lastAvailableRecord) -> {
                    boolean backfilled = Objects.equals(lastPumpRecord, lastAvailableRecord);
                    if (backfilled) {
                        LOG.debug("Last pump record back-filled. Last pump record {}, last available record {}",
                                lastPumpRecord, lastAvailableRecord);
                    }
                    return backfilled;
                })
                .startWith(Boolean.FALSE).distinctUntilChanged();
    }

    /**
     * Returns true for an empty array. Items must be non-null, because equals is called on each
     * one.
     */
    private static <T> boolean allEqual(T[] items, T value) {
        for (T item : items) {
            if (!item.equals(value)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Because triggers compare by type, duplicate trigger types passed here collapse to a single
     * entry.
     */
    private static Set<TimestampedPeriodicTrigger> setOf(TimestampedPeriodicTrigger... triggers) {
        return new HashSet<>(Arrays.asList(triggers));
    }

    /**
     * Logs, reports completion to analytics, and stores COMPLETED. Observers of
     * SnapshotUploadStatus see that write.
     */
    private io.reactivex.Completable completeAutoUpload() {
        return io.reactivex.Completable.fromAction(() -> LOG.debug("Finished snapshot auto upload."))
                .andThen(io.reactivex.Completable.fromAction(analyticsCollectorProxy::onHatsUploadCompleted))
                .andThen(store(SnapshotUploadStatus.build(SnapshotUploadStatus.State.COMPLETED)));
    }

    /**
     * Builds an auto-failed status from the error and the stored DiagnosticCode, or with a null
     * code when none is stored. A repository read error propagates as is. The status then passes
     * through HTTP-code reporting and is stored. toFailCause can throw for unexpected runtime
     * errors, which turns this completable into an error.
     */
    private io.reactivex.Completable handleAutoUploadError(Throwable error) {
        return io.reactivex.Completable.fromAction(() -> LOG.warn("Snapshot auto upload finished with error.", error))
                .andThen(dataRepository.get(DiagnosticCode.class)
                        .flatMap(code -> Maybe.just(SnapshotUploadStatus.buildAutoFailed(toFailCause(error), code)),
                                Maybe::error,
                                () -> Maybe.just(SnapshotUploadStatus.buildAutoFailed(toFailCause(error), null)))
                        .compose(storeHttpDiagnosticCode()).flatMapCompletable(status -> store(status))
                        .doOnComplete(() -> LOG.debug("Automatic snapshot upload error stored into DB.")));
    }

    /**
     * Reacts to each fresh AUTO_INITIATED status write. It cancels any running upload, marks the
     * upload time, and then runs the upload. The wake lock was acquired by initiateAutoUpload when
     * it wrote that status. It is released here when the flow ends, fails or is disposed.
     */
    private io.reactivex.Completable runAutoSnapshotUploads() {
        return observeSnapshotUploadStatus()
                .filter(status -> status.getState() == SnapshotUploadStatus.State.AUTO_INITIATED)
                .doOnNext(status -> LOG.debug("Starting snapshot auto upload."))
                .flatMap(status -> io.reactivex.Completable
                        .fromAction(() -> snapshotActionSubject.onNext(SnapshotUploadEvent.SNAPSHOT_UPLOAD_CANCEL))
                        .andThen(snapshotUploadTracker.markUploadTime()).andThen(Flowable.just(status)))
                .flatMapCompletable(status -> runAutoUpload(status))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnDispose(snapshotUploadWakeLock::release)
                .doOnComplete(snapshotUploadWakeLock::release)
                .doOnError(error -> snapshotUploadWakeLock.release());
    }

    /**
     * Restarts the HAT sync, uploads the last snapshot info, and stores completion. Any error is
     * turned into a stored failure status. A cancel signal ends it early through takeUntil, and
     * then no status is stored. On every termination, doFinally schedules the next auto upload and
     * releases the wake lock after that scheduling finishes.
     */
    private CompletableSource runAutoUpload(SnapshotUploadStatus status) {
        return hatSyncOperationsProvider.startSync(HatSyncOperationsProvider.SyncMode.RESTART)
                .doOnSubscribe(disposable -> analyticsCollectorProxy.onHatsUploadAutomatic())
                .andThen(snapshotUploadTracker.uploadLastSnapshotInfo())
                .andThen(completeAutoUpload())
                .onErrorResumeNext(error -> handleAutoUploadError(error))
                .toFlowable()
                .takeUntil(snapshotActionSubject)
                .ignoreElements()
                .doFinally(() -> disposables.add(scheduleAutoUpload()
                        .andThen(io.reactivex.Completable.fromAction(snapshotUploadWakeLock::release)).subscribe()));
    }

    /**
     * Keeps today's date and sets the hour, minute and second. The millisecond field stays that of
     * now. If that moment has already passed, it moves one day ahead. With the shift, 08:30:00
     * becomes 20:30:00; at 21:00 the result is tomorrow at 20:30:00. Calendar.getInstance() uses
     * the default time zone, not timeProvider.getTimeZone().
     */
    private long nextOccurrence(TimeOfDay time, boolean shiftByTwelveHours) {
        long now = timeProvider.getCurrentTimeMillis();
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(now);
        Calendar calendar = (Calendar) current.clone();
        calendar.set(Calendar.HOUR_OF_DAY, shiftByTwelveHours ? (time.hour + 12) % 24 : time.hour);
        calendar.set(Calendar.MINUTE, time.minute);
        calendar.set(Calendar.SECOND, time.second);
        if (current.after(calendar)) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        return calendar.getTimeInMillis();
    }

    /**
     * Decides between cancelling an active upload and recording a failure, depending on whether
     * the pump is connected right now.
     */
    private io.reactivex.Completable handleSyncInterruption(SyncAffectingStates states) {
        return isPumpConnected(states).flatMapCompletable(pumpConnected -> onSyncInterrupted(states, pumpConnected));
    }

    /**
     * pumpConnected can be true only when communication, pairing and range are all on. The caller
     * runs only when some state is off, so the connected branch means sync was disabled. That
     * branch cancels the upload and the HAT sync and returns to STANDBY. Otherwise the diagnostic
     * code and the ending transfer state are stored.
     */
    private CompletableSource onSyncInterrupted(SyncAffectingStates states, Boolean pumpConnected) {
        if (pumpConnected) {
            return io.reactivex.Completable.fromAction(() -> snapshotActionSubject.onNext(SnapshotUploadEvent.SNAPSHOT_UPLOAD_CANCEL))
                    .andThen(hatSyncOperationsProvider.cancelSync(HatSyncOperationsProvider.CancelReason.SYNC_DISABLED))
                    .andThen(store(SnapshotUploadStatus.build(SnapshotUploadStatus.State.STANDBY)));
        }
        return storeDiagnosticCode(states).andThen(store(toArdatTransferState(states)))
                .andThen(io.reactivex.Completable.fromAction(() -> LOG.debug("Canceled ongoing snapshot upload.")));
    }

    /**
     * Acts only when a stored transfer state is INITIATED. An absent or finished transfer
     * completes without doing anything.
     */
    private io.reactivex.Completable handleArdatTransferInterruption(SyncAffectingStates states) {
        return dataRepository.get(ArdatTransferState.class).filter(state -> isTransferInitiated(state))
                .flatMapCompletable(state -> handleSyncInterruption(states));
    }

    /**
     * Besides the timer and the flag, this disposes the Internet wait and deletes the saved upload
     * time. The next scheduleAutoUpload then computes a fresh time instead of reusing the old one.
     */
    private io.reactivex.Completable cancelScheduledAutoUpload() {
        return io.reactivex.Completable.fromAction(() -> {
            LOG.debug("Cancel scheduled auto upload.");
            timerService.cancel("SCHEDULED_AUTO_UPLOAD_TIMER_ID");
            autoUploadScheduled.set(false);
            Optional2.ofNullable(autoUploadDisposable).ifPresent(io.reactivex.disposables.Disposable::dispose);
            autoUploadDisposable = null;
        }).andThen(dataRepository.delete(SnapshotUploadTime.class)
                .doOnComplete(() -> LOG.debug("Auto-upload time was removed"))
                .doOnError(error -> LOG.debug("Deleting auto-upload time was failed", error)));
    }

    /**
     * Clears the flag so the next plain periodic trigger may schedule again.
     */
    private io.reactivex.Completable cancelScheduledPeriodicUpload() {
        return io.reactivex.Completable.fromAction(() -> {
            LOG.debug("Cancel scheduled periodic upload.");
            timerService.cancel("SCHEDULED_PERIODIC_UPLOAD_TIMER_ID");
            periodicUploadScheduled.set(false);
        });
    }

    /**
     * Clears the flag so a later out-of-range spell can schedule a new timeout.
     */
    private io.reactivex.Completable cancelPumpConnectionTimeout() {
        return io.reactivex.Completable.fromAction(() -> {
            LOG.debug("Cancel scheduled pump connection timeout.");
            timerService.cancel("SCHEDULED_PUMP_CONNECTION_TIMEOUT_TIMER_ID");
            pumpTimeoutScheduled.set(false);
        });
    }

    /**
     * Yields 0 when no time is saved or the read fails. Zero is never later than now, so
     * scheduleAutoUploadAt falls back to computing a new time.
     */
    private Maybe<Long> getSavedAutoUploadTime() {
        return dataRepository.get(SnapshotUploadTime.class).map(SnapshotUploadTime::getScheduledTimeMs).defaultIfEmpty(0L)
                .onErrorReturn(error -> {
                    LOG.debug("Get auto-upload time was failed", error);
                    return 0L;
                });
    }

    /**
     * Emits once each time back-fill stops being in progress and all records are then present.
     * startWith(FALSE) makes a check happen right at subscription. Each new not-in-progress value
     * starts its own wait, limited by take(1). observeBufferedTriggers uses this as its buffer
     * boundary.
     */
    private Flowable<Boolean> observeBackfillCompletion() {
        return syvadorSyncStatus.observeBackFillInProgress().startWith(Boolean.FALSE).distinctUntilChanged()
                .doOnNext(inProgress -> {
                    if (inProgress) {
                        LOG.debug("Waiting for back-fill to finish.");
                    }
                })
                .filter(inProgress -> !inProgress)
                .doOnNext(inProgress -> LOG.debug("Back-fill finished."))
                .flatMap(inProgress -> observeAllRecordsBackfilled().filter(backfilled -> backfilled).take(1L)
                        .doOnNext(backfilled -> LOG.debug("All back-filled records available in HistoryDataProvider.")))
                .doOnSubscribe(subscription -> LOG.debug("Subscribed to BackfillCompletionSource"));
    }

    /**
     * HistoryAndTraceUploadFailedException and SyvaDorDeviceSecurityException are tested before
     * the RuntimeException check, so they map to causes whatever their superclass. Any other
     * runtime exception becomes an IllegalArgumentException, and the rest map to
     * PUMP_COMMUNICATION_ERROR.
     */
    private static SnapshotUploadFailCause toFailCause(Throwable error) {
        if (error instanceof SnapshotSyncException.HistoryAndTraceUploadFailedException) {
            return ((SnapshotSyncException.HistoryAndTraceUploadFailedException) error).cause;
        }
        if (error instanceof SyvaDorDeviceSecurityException) {
            return SnapshotUploadFailCause.SECURITY_ERROR;
        }
        if (error instanceof RuntimeException) {
            throw new IllegalArgumentException("Unexpected exception.", error);
        }
        return SnapshotUploadFailCause.PUMP_COMMUNICATION_ERROR;
    }

    /**
     * Only authentication and device-security errors are stored as a failed periodic status. Every
     * other error is logged and completes normally, so the calling flow keeps running.
     */
    private CompletableSource handlePeriodicUploadError(Throwable error) {
        LOG.error("Periodic message uploading finished with error.", error);
        if (isAuthenticationError(error)) {
            return store(PeriodicUploadStatus.buildFailed(PeriodicUploadFailCause.AUTHENTICATION_FAILED));
        }
        if (error instanceof SyvaDorDeviceSecurityException) {
            return store(PeriodicUploadStatus.buildFailed(PeriodicUploadFailCause.SECURITY_ERROR));
        }
        return io.reactivex.Completable.complete();
    }

    /**
     * Emits nothing until both the connection state and the sync flag have emitted at least once.
     */
    private Flowable<Pair2<Boolean, Boolean>> observeInternetAndSyncEnabled() {
        return Flowable.combineLatest(networkStatus.observeInternetConnection(),
                backendApi.observeSyncEnabled().distinctUntilChanged(), Pair2::new);
    }

    /**
     * Maps each stored last pump record to its sequence number. Deletions are ignored.
     */
    private Flowable<Long> observeLastPumpRecord() {
        return dataListenerRepository.listen("KEY_IDS_HISTORY_LAST_PUMP_RECORD", HistoryData.class)
                .filter(event -> event.eventType != RepositoryEvent.EventType.DELETED)
                .map(event -> event.value)
                .map(HistoryData::getSequenceNumber);
    }

    /**
     * A test override time is used as given. Otherwise the pairing time is shifted by twelve
     * hours: pairing at 09:15:00 gives the next 21:15:00.
     */
    private long getAutoUploadTime(TimeOfDay pairingTime) {
        TimeOfDay backgroundUploadTime = parameters.getBackgroundUploadTime();
        // Without a test override the auto upload runs twelve hours after the pump pairing time of day.
        return backgroundUploadTime == null ? nextOccurrence(pairingTime, true)
                : nextOccurrence(backgroundUploadTime, false);
    }

    /**
     * Communication counts as enabled for any stored status other than FAILURE. Deletions are
     * ignored.
     */
    private Flowable<Boolean> observePumpCommunicationEnabled() {
        return dataRepository.listen(CommunicationStatus.class)
                .filter(event -> event.eventType != RepositoryEvent.EventType.DELETED)
                .map(event -> event.value != CommunicationStatus.FAILURE)
                .distinctUntilChanged()
                .doOnNext(enabled -> LOG.debug("Pump communication state: {}", enabled));
    }

    /**
     * Three outcomes are possible. With Internet and an idle firmware update, the upload starts.
     * With Internet but a firmware update in progress, it is retried in 24 hours. Without
     * Internet, a 30-minute retry timer is set and the code also waits for a connection; whichever
     * comes first wins, because each one cancels or ends the other.
     */
    private void handleFiredScheduledAutoUploadTimer() {
        LOG.debug("handleFiredScheduledAutoUploadTimer");
        if (networkStatus.isInternetConnected()) {
            LOG.debug("Internet is ready to initiate auto upload. FotaState: " + fotaManager.getState());
            if (fotaManager.getState() == FotaState.IDLE) {
                startAutoUpload();
            } else {
                LOG.debug("FOTA is running, rescheduling auto upload for 24 hours later.");
                timerService.schedule(AUTO_UPLOAD_INTERVAL_MS, "SCHEDULED_AUTO_UPLOAD_TIMER_ID");
            }
        } else {
            LOG.debug("Internet is not ready, rescheduling auto upload.");
            timerService.schedule(AUTO_UPLOAD_RETRY_MS, "SCHEDULED_AUTO_UPLOAD_TIMER_ID");
            startAutoUploadWhenInternetReady();
        }
    }

    /**
     * True only for CONNECTED. Any other stored state counts as not connected, and deletions are
     * ignored.
     */
    private Flowable<Boolean> observePumpConnected() {
        return dataRepository.listen(ConnectionState.class)
                .filter(event -> event.eventType != RepositoryEvent.EventType.DELETED)
                .map(event -> event.value == ConnectionState.CONNECTED)
                .distinctUntilChanged();
    }

    /**
     * Runs when the periodic timer fires. The scheduled flag is cleared when the upload ends, so
     * the next trigger can schedule a new timer.
     */
    private void startBackgroundPeriodicUpload() {
        disposables.add(backgroundPeriodicUpload().doFinally(() -> periodicUploadScheduled.set(false)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(() -> LOG.debug("Background periodic upload completed successfully."),
                        error -> LOG.warn("Background periodic upload failed with an error.", error)));
    }

    /**
     * Starts with TRUE, so the combined sync-state flow can emit before any timeout has happened.
     */
    private Flowable<Boolean> observePumpInRange() {
        return pumpInRangeSubject.map(timedOut -> !timedOut).startWith(Boolean.TRUE)
                .doOnNext(inRange -> LOG.debug("Pump in range state: {}", inRange));
    }

    /**
     * TRUE on the subject means timed out. observePumpInRange turns it into out of range, which
     * reaches the sync-state handling.
     */
    private void handlePumpConnectionTimeout() {
        LOG.debug("Pump connection timeout handled.");
        pumpInRangeSubject.onNext(Boolean.TRUE);
        pumpTimeoutScheduled.set(false);
    }

    /**
     * True only while the pump is paired but disconnected and a snapshot upload is initiated. A
     * change to true schedules the connection timeout. A change to false cancels the timeout and
     * reports the pump back in range.
     */
    private io.reactivex.Completable runPumpOutOfRangeHandling() {
        return Flowable.combineLatest(observePumpOutOfRange(), observeSnapshotUploadInProgress(), Pair2::new)
                .map(pair -> pair.getFirst() && pair.getSecond())
                .distinctUntilChanged()
                .doOnNext(outOfRangeWhileUploading -> LOG.debug(
                        "Pump out of range and snapshot upload in progress: {}", outOfRangeWhileUploading))
                .flatMapCompletable(outOfRangeWhileUploading -> handlePumpOutOfRange(outOfRangeWhileUploading))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * The false case also emits on pumpInRangeSubject, which restores in range after an earlier
     * timeout.
     */
    private CompletableSource handlePumpOutOfRange(Boolean outOfRangeWhileUploading) {
        if (outOfRangeWhileUploading) {
            return schedulePumpConnectionTimeout();
        }
        return cancelPumpConnectionTimeout().andThen(io.reactivex.Completable.fromAction(() -> pumpInRangeSubject.onNext(Boolean.FALSE)));
    }

    /**
     * A stored MANUAL_INITIATED status completes as a manual upload. Any other stored status, or
     * none at all, completes as an auto upload.
     */
    private io.reactivex.Completable completeManualUploadIfInitiated() {
        return dataRepository.get(SnapshotUploadStatus.class)
                .filter(status -> status.getState() == SnapshotUploadStatus.State.MANUAL_INITIATED)
                .switchIfEmpty(completeAutoUpload().andThen(Maybe.empty()))
                .flatMapCompletable(status -> completeManualUpload());
    }

    /**
     * NoSyncInProgressException is passed on as an error, so nothing is stored. It also skips the
     * auto-upload scheduling that reattachToOngoingUpload chains after success. Other errors are
     * stored as a manual or an auto failure, depending on the stored status.
     */
    private io.reactivex.Completable handleReattachError(Throwable error) {
        if (error instanceof SnapshotSyncException.NoSyncInProgressException) {
            return io.reactivex.Completable.error(error);
        }
        return dataRepository.get(SnapshotUploadStatus.class)
                .filter(status -> status.getState() == SnapshotUploadStatus.State.MANUAL_INITIATED)
                .switchIfEmpty(handleAutoUploadError(error).andThen(Maybe.empty()))
                .flatMapCompletable(status -> handleManualUploadError(error));
    }

    /**
     * The pump counts as paired whenever its ID is non-empty.
     */
    private Flowable<Boolean> observePumpPaired() {
        return pumpDataProvider.getPairedPumpIdUpdates().map(id -> !id.isEmpty()).distinctUntilChanged()
                .doOnNext(paired -> LOG.debug("Pump paired: {}", paired));
    }

    private Flowable<Boolean> observeSyncEnabled() {
        return backendApi.observeSyncEnabled().distinctUntilChanged()
                .doOnNext(enabled -> LOG.debug("Sync with SyvaDor enabled: {}", enabled));
    }

    /**
     * When all states are on, an auto upload is scheduled unless one already is. Otherwise the
     * pending auto upload is cancelled and any initiated transfer is interrupted.
     */
    private io.reactivex.Completable handleSyncAffectingStates(SyncAffectingStates states) {
        return states.allEnabled() ? scheduleAutoUploadIfNotScheduled()
                : cancelScheduledAutoUpload().andThen(handleArdatTransferInterruption(states));
    }

    /**
     * SyncAffectingStates equality compares only allEnabled(), so distinctUntilChanged passes only
     * transitions between all-on and not-all-on. Example: going from a communication failure to
     * out of range while still not all on emits nothing new, and the stored diagnostic is not
     * updated.
     */
    private io.reactivex.Completable runSyncAffectingStatesHandling() {
        return Flowable.combineLatest(observePumpCommunicationEnabled(), observePumpPaired(), observeSyncEnabled(),
                observePumpInRange(),
                (communicationEnabled, paired, syncEnabled, inRange) ->
                        new SyncAffectingStates(communicationEnabled, paired, syncEnabled, inRange))
                .distinctUntilChanged()
                .flatMapCompletable(states -> handleSyncAffectingStates(states))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Reads the stored status, treating none as STANDBY. A MANUAL_INITIATED status empties the
     * Maybe, and the empty completion reschedules instead. Otherwise it cancels any running
     * upload, takes the wake lock, and stores AUTO_INITIATED, which runAutoSnapshotUploads picks
     * up. Disposal before the end also reschedules.
     */
    private io.reactivex.Completable initiateAutoUpload() {
        return io.reactivex.Completable.fromAction(() -> LOG.debug("Initiate auto upload."))
                .andThen(dataRepository.get(SnapshotUploadStatus.class))
                .defaultIfEmpty(SnapshotUploadStatus.build(SnapshotUploadStatus.State.STANDBY))
                .doOnSuccess(status -> LOG.debug("Checking manual upload status: {}", status))
                .filter(status -> status.getState() != SnapshotUploadStatus.State.MANUAL_INITIATED)
                .doOnComplete(() -> {
                    LOG.debug("Manual upload in progress, rescheduling auto upload.");
                    rescheduleAutoUpload();
                })
                .flatMap(status -> io.reactivex.Completable
                        .fromAction(() -> snapshotActionSubject.onNext(SnapshotUploadEvent.SNAPSHOT_UPLOAD_CANCEL))
                        .andThen(Maybe.just(status)))
                .flatMapCompletable(status -> {
                    snapshotUploadWakeLock.acquire();
                    return store(SnapshotUploadStatus.build(SnapshotUploadStatus.State.AUTO_INITIATED));
                })
                .doOnDispose(() -> {
                    LOG.debug("Auto upload initialization canceled.");
                    rescheduleAutoUpload();
                });
    }

    /**
     * Drops DELETED and CURRENT_VALUE events, so only writes made after subscription count; a
     * status already stored at startup does not start an upload. Equal consecutive statuses are
     * dropped.
     */
    private Flowable<SnapshotUploadStatus> observeSnapshotUploadStatus() {
        return dataRepository.listen(SnapshotUploadStatus.class)
                .doOnNext(event -> LOG.debug("Snapshot upload status: {}", event))
                .filter(event -> event.eventType != RepositoryEvent.EventType.DELETED
                        && event.eventType != RepositoryEvent.EventType.CURRENT_VALUE)
                .map(event -> event.value)
                .distinctUntilChanged();
    }

    /**
     * The scheduled flag is cleared when initiation ends. runAutoUpload schedules the next time
     * once the upload itself finishes.
     */
    private void startAutoUpload() {
        disposables.add(initiateAutoUpload().doFinally(() -> autoUploadScheduled.set(false)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(() -> LOG.debug("Auto upload initialized successfully."),
                        error -> LOG.warn("Auto upload initialization failed with an error.", error)));
    }

    /**
     * Logs each condition that is still off, naming the waiting triggers.
     */
    private static void logWaitingConditions(Pair2<Boolean, Boolean> conditions,
                                             Set<TimestampedPeriodicTrigger> triggers) {
        Boolean internetEnabled = conditions.getFirst();
        Boolean syncEnabled = conditions.getSecond();
        if (!internetEnabled) {
            LOG.debug("Waiting for Internet to be enabled to proceed with periodic sequence with trigger(s) {}.",
                    triggers);
        }
        if (!syncEnabled) {
            LOG.debug("Waiting for Syvador synchronization to be enabled to proceed with periodic sequence with trigger(s) {}.",
                    triggers);
        }
    }

    /**
     * Waits for the first moment when Internet and backend sync are both on, takes that single
     * moment, and runs one periodic upload.
     */
    private io.reactivex.Completable backgroundPeriodicUpload() {
        return io.reactivex.Completable.fromAction(() -> LOG.debug("Initiate background periodic upload."))
                .andThen(Flowable.combineLatest(values -> allEqual(values, Boolean.TRUE),
                        networkStatus.observeInternetConnection().doOnNext(ready -> {
                            if (!ready) {
                                LOG.debug("Waiting for Internet connection to proceed with background periodic upload.");
                            }
                        }),
                        backendApi.observeSyncEnabled().doOnNext(enabled -> {
                            if (!enabled) {
                                LOG.debug("Waiting for backend synchronization to be enabled to proceed with background periodic upload.");
                            }
                        }))
                        .filter(Boolean::booleanValue)
                        .take(1L)
                        .doOnNext(ready -> LOG.debug("Start background periodic upload."))
                        .flatMapCompletable(ready -> runPeriodicUpload()));
    }

    /**
     * Same steps as completeAutoUpload. Both store COMPLETED.
     */
    private io.reactivex.Completable completeManualUpload() {
        return io.reactivex.Completable.fromAction(() -> LOG.debug("Finished manual snapshot upload."))
                .andThen(io.reactivex.Completable.fromAction(analyticsCollectorProxy::onHatsUploadCompleted))
                .andThen(store(SnapshotUploadStatus.build(SnapshotUploadStatus.State.COMPLETED)));
    }

    /**
     * Only INITIATED counts. Other transfer statuses mean no transfer is running.
     */
    private static boolean isTransferInitiated(ArdatTransferState state) {
        return state.getState() == ArdatTransferState.TransferStatus.INITIATED;
    }

    /**
     * Mirrors handleAutoUploadError, but builds manual-failed statuses.
     */
    private io.reactivex.Completable handleManualUploadError(Throwable error) {
        return io.reactivex.Completable.fromAction(() -> LOG.warn("Manual snapshot upload finished with error.", error))
                .andThen(dataRepository.get(DiagnosticCode.class)
                        .flatMap(code -> Maybe.just(SnapshotUploadStatus.buildManualFailed(toFailCause(error), code)),
                                Maybe::error,
                                () -> Maybe.just(SnapshotUploadStatus.buildManualFailed(toFailCause(error), null)))
                        .compose(storeHttpDiagnosticCode()).flatMapCompletable(status -> store(status))
                        .doOnComplete(() -> LOG.debug("Manual snapshot upload error stored into DB.")));
    }

    /**
     * A missing user profile is treated the same as an authentication failure.
     */
    private boolean isAuthenticationError(Throwable error) {
        return error instanceof SyvaDorAuthenticationException || error instanceof AbsentUserProfileDataException;
    }

    /**
     * Takes the wake lock for each fresh MANUAL_INITIATED write. It cancels any running upload,
     * marks the upload time, and runs the upload. The auto-upload scheduling chained after
     * ignoreElements runs only when the whole status stream completes, not after each upload.
     */
    private io.reactivex.Completable runManualSnapshotUploads() {
        return observeSnapshotUploadStatus()
                .filter(status -> status.getState() == SnapshotUploadStatus.State.MANUAL_INITIATED)
                .doOnNext(status -> {
                    LOG.debug("Starting manual snapshot upload.");
                    snapshotUploadWakeLock.acquire();
                })
                .flatMap(status -> io.reactivex.Completable
                        .fromAction(() -> snapshotActionSubject.onNext(SnapshotUploadEvent.SNAPSHOT_UPLOAD_CANCEL))
                        .andThen(snapshotUploadTracker.markUploadTime()).andThen(Flowable.just(status)))
                .flatMap(status -> runManualUpload(status))
                .ignoreElements()
                .andThen(io.reactivex.Completable.defer(() -> scheduleAutoUploadIfNotScheduled()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnDispose(snapshotUploadWakeLock::release)
                .doOnComplete(snapshotUploadWakeLock::release)
                .doOnError(error -> snapshotUploadWakeLock.release());
    }

    /**
     * Restarts the HAT sync, uploads the last snapshot info, and stores completion; errors become
     * a stored manual failure. takeUntil on a cancel completes the flowable, so the wake lock is
     * released on cancellation as well as on success.
     */
    private org.reactivestreams.Publisher runManualUpload(SnapshotUploadStatus status) {
        return hatSyncOperationsProvider.startSync(HatSyncOperationsProvider.SyncMode.RESTART)
                .doOnSubscribe(disposable -> analyticsCollectorProxy.onHatsUploadManual())
                .andThen(snapshotUploadTracker.uploadLastSnapshotInfo())
                .andThen(io.reactivex.Completable.defer(() -> completeManualUpload()))
                .onErrorResumeNext(error -> handleManualUploadError(error))
                .toFlowable()
                .takeUntil(snapshotActionSubject)
                .doOnComplete(snapshotUploadWakeLock::release);
    }

    // These system states trigger a periodic upload right away instead of waiting for back-fill.
    private static boolean isImmediateTrigger(SystemStatus status) {
        return isAnyOf(status, SystemStatus.BLUETOOTH_OFF, SystemStatus.PUMP_PAIRING_LOST,
                SystemStatus.RECONNECTING_TO_PUMP, SystemStatus.UPDATING, SystemStatus.BLUETOOTH_PERMISSIONS_REQUIRED);
    }

    /**
     * Checks sync first, then pairing, range and communication, an order that differs from
     * storeDiagnosticCode. Example: sync off and pump unpaired stores PUMP_NOT_PAIRED as the
     * diagnostic but COMPLETED as the transfer state. With all states on, it throws.
     */
    private static ArdatTransferState toArdatTransferState(SyncAffectingStates states) {
        ArdatTransferState state;
        if (!states.syncEnabled) {
            state = ArdatTransferState.build(ArdatTransferState.TransferStatus.COMPLETED);
        } else if (!states.pumpPaired) {
            state = ArdatTransferState.buildFailed(SnapshotUploadFailCause.PUMP_NOT_PAIRED);
        } else if (!states.pumpInRange) {
            state = ArdatTransferState.buildFailed(SnapshotUploadFailCause.PUMP_OUT_OF_RANGE);
        } else {
            if (states.pumpCommunicationEnabled) {
                throw new IllegalArgumentException("Unsupported SyncAffectingStates: " + states);
            }
            state = ArdatTransferState.buildFailed(SnapshotUploadFailCause.PUMP_COMMUNICATION_ERROR);
        }
        return state;
    }

    /**
     * The value must be non-null, since equals is called on it.
     */
    private static boolean isAnyOf(Object value, Object... candidates) {
        for (Object candidate : candidates) {
            if (value.equals(candidate)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each distinct immediate system status becomes a one-element set stamped with wall-clock and
     * elapsed time, without waiting for back-fill.
     */
    private Flowable<Set<TimestampedPeriodicTrigger>> observeImmediateTriggers() {
        return systemStatusProvider.getSystemStatusStream().distinctUntilChanged()
                .filter(status -> isImmediateTrigger(status))
                .map(status -> new TimestampedPeriodicTrigger(PeriodicTrigger.SYSTEM_STATUS_MESSAGE,
                        timeProvider.getCurrentTimeMillis(), timeProvider.getElapsedRealtime()))
                .doOnNext(trigger -> LOG.debug("Immediate periodic triggered(), reason: {}", trigger))
                .map(trigger -> setOf(trigger));
    }

    // Collects triggers until back-fill has completed, then emits them as one set.
    private Flowable<Set<TimestampedPeriodicTrigger>> observeBufferedTriggers() {
        // Annunciation updates become NOTIFICATION_CLEAR when empty and ACTIVE_NOTIFICATION
        // otherwise. Only present glucose values count. A HashSet keeps the first trigger of each
        // type: two SG triggers and one annunciation collected before back-fill ends flush as
        // {SG_MEASUREMENT, ACTIVE_NOTIFICATION}, with the earlier SG timestamp kept.
        return Flowable.mergeArray(
                pumpDataProvider.getAnnunciationEvents()
                        .filter(event -> event.eventType == RepositoryEvent.EventType.UPDATED)
                        .map(event -> event.value.equals(Annunciation.EMPTY)
                                ? PeriodicTrigger.NOTIFICATION_CLEAR : PeriodicTrigger.ACTIVE_NOTIFICATION),
                pumpDataProvider.getEmptyUpdates().map(update -> PeriodicTrigger.PERIODIC_UPDATE),
                pumpDataProvider.getGlucoseUpdates().filter(Optional2::isPresent)
                        .map(measurement -> PeriodicTrigger.SG_MEASUREMENT),
                systemStatusProvider.getSystemStatusStream().distinctUntilChanged()
                        .filter(status -> !isImmediateTrigger(status))
                        .map(status -> PeriodicTrigger.SYSTEM_STATUS_MESSAGE))
                .map(trigger -> new TimestampedPeriodicTrigger(trigger, timeProvider.getCurrentTimeMillis(),
                        timeProvider.getElapsedRealtime()))
                .doOnNext(trigger -> LOG.debug("Periodic triggered, reason: {}", trigger))
                .buffer(observeBackfillCompletion().doOnNext(completed -> LOG.debug("Backfill completed")),
                        (Callable<Set<TimestampedPeriodicTrigger>>) HashSet::new)
                .filter(triggers -> !triggers.isEmpty())
                .doOnNext(triggers -> LOG.debug("Triggers buffered while waiting on the completion of backfill {}",
                        triggers));
    }

    // Holds trigger sets back until Internet and SyvaDor synchronization are both enabled.
    private io.reactivex.Completable runPeriodicUploads() {
        // Trigger sets pile up while Internet or SyvaDor synchronization is off. They flush
        // together once both are on, at the first trigger signal. Sets are merged into one set,
        // and since triggers compare by type only, one entry per type survives.
        Flowable<Set<TimestampedPeriodicTrigger>> bufferedTriggers = observeBufferedTriggers();
        // withLatestFrom drops trigger sets that arrive before Internet and sync have both
        // emitted. The signal from doOnNext fires before the set reaches the buffer. The 50 ms
        // delay puts the flush after the set has been added.
        return Flowable.mergeArray(observeImmediateTriggers(), bufferedTriggers)
                .withLatestFrom(observeInternetAndSyncEnabled(), (triggers, conditions) -> {
                    logWaitingConditions(conditions, triggers);
                    return triggers;
                })
                .doOnNext(triggers -> triggerSubject.onNext(new Object()))
                .buffer(Flowable.combineLatest(observeInternetAndSyncEnabled(),
                        triggerSubject.delay(50L, TimeUnit.MILLISECONDS), (conditions, signal) -> conditions)
                                .filter(conditions -> conditions.getFirst() && conditions.getSecond()),
                        (Callable<HashSet<Set<TimestampedPeriodicTrigger>>>) HashSet::new)
                .filter(triggerSets -> !triggerSets.isEmpty())
                .doOnNext(triggerSets -> LOG.debug("Internet and Syvador synchronization enabled"))
                .flatMap(triggerSets -> Flowable.fromIterable(triggerSets)
                        .<HashSet<TimestampedPeriodicTrigger>>collect(HashSet::new, AbstractCollection::addAll).toFlowable())
                .doOnNext(triggers -> LOG.debug("New list of triggers received: {}", triggers))
                .flatMapCompletable(triggers -> scheduleUploadForTriggers(triggers))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Reads the stored connection state only when the other three states are on. If no state is
     * stored, toSingle fails with NoSuchElementException.
     */
    private Single<Boolean> isPumpConnected(SyncAffectingStates states) {
        return states.pumpCommunicationEnabled && states.pumpPaired && states.pumpInRange
                ? dataRepository.get(ConnectionState.class).map(state -> state == ConnectionState.CONNECTED).toSingle()
                : Single.just(Boolean.FALSE);
    }

    /**
     * Out of range here means paired but not connected. An unpaired pump never counts as out of
     * range.
     */
    private Flowable<Boolean> observePumpOutOfRange() {
        return Flowable.combineLatest(observePumpPaired(), observePumpConnected(), Pair2::new)
                .map(pair -> pair.getFirst() && !pair.getSecond())
                .distinctUntilChanged()
                .doOnNext(outOfRange -> LOG.debug("Pump out of range: {}", outOfRange));
    }

    /**
     * Runs once per initialize() to join a HAT sync that may still be running. On success it
     * completes the manual or the auto upload and then schedules an auto upload if none is
     * pending. A cancel signal ends it early.
     */
    private io.reactivex.Completable reattachToOngoingUpload() {
        return snapshotUploadTracker.markUploadTime()
                .andThen(hatSyncOperationsProvider.startSync(HatSyncOperationsProvider.SyncMode.ATTACH_TO_ONGOING))
                .andThen(io.reactivex.Completable.defer(snapshotUploadTracker::uploadLastSnapshotInfo))
                .andThen(completeManualUploadIfInitiated())
                .onErrorResumeNext(error -> handleReattachError(error))
                .toFlowable()
                .takeUntil(snapshotActionSubject)
                .ignoreElements()
                .andThen(io.reactivex.Completable.defer(() -> scheduleAutoUploadIfNotScheduled()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Completes without scheduling when backend sync is off or no pump time of day is known.
     * Otherwise it zips the pump time with the saved time and schedules.
     */
    private io.reactivex.Completable scheduleAutoUpload() {
        return io.reactivex.Completable.fromAction(() -> LOG.debug("Scheduling auto upload."))
                .andThen(backendApi.isSyncEnabled().filter(Boolean::booleanValue))
                .doOnComplete(() -> LOG.debug("Backend synchronization is disabled, auto upload is not scheduled."))
                .flatMapCompletable(syncEnabled -> pumpDataProvider.getPumpTimeOfDays().filter(Optional2::isPresent).map(Optional2::get)
                        .doOnComplete(() -> LOG.debug("PumpPairingTime is absent, auto upload is not scheduled."))
                        .zipWith(getSavedAutoUploadTime(), Pair2::new)
                        .flatMapCompletable(pair -> io.reactivex.Completable.defer(() -> scheduleAutoUploadAt(pair))));
    }

    /**
     * A saved time still in the future is reused. Example: saved 15:00 at 14:00 gives a delay of
     * 3,600,000 ms. Otherwise a new time is computed. The timer and flag are set before the time
     * is saved, so a failed save leaves the timer pending while the completable fails.
     */
    private CompletableSource scheduleAutoUploadAt(Pair2 pair) {
        TimeOfDay pairingTime = (TimeOfDay) pair.getFirst();
        long now = timeProvider.getCurrentTimeMillis();
        long uploadTime = (Long) pair.getSecond();
        if (uploadTime > now) {
            LOG.debug("Use saved auto-upload time");
        } else {
            uploadTime = getAutoUploadTime(pairingTime);
        }
        long delay = uploadTime - now;
        LOG.debug("Schedule auto upload in {} seconds at {}.", Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(delay)),
                formatTime(uploadTime));
        timerService.schedule(delay, "SCHEDULED_AUTO_UPLOAD_TIMER_ID");
        autoUploadScheduled.set(true);
        LOG.debug("New auto upload scheduled.");
        return dataRepository.add(new SnapshotUploadTime(uploadTime))
                .doOnSuccess(time -> LOG.debug("Snapshot auto-upload time was saved"))
                .doOnError(error -> LOG.debug("Snapshot auto-upload time was failed", error))
                .ignoreElement();
    }

    /**
     * Fire-and-forget scheduling whose subscription is kept in disposables. It subscribes with no
     * error handler.
     */
    private void rescheduleAutoUpload() {
        disposables.add(scheduleAutoUpload().subscribe());
    }

    /**
     * Reads the flag when called, not when the result is subscribed.
     */
    private io.reactivex.Completable scheduleAutoUploadIfNotScheduled() {
        return autoUploadScheduled.get() ? io.reactivex.Completable.complete() : scheduleAutoUpload();
    }

    /**
     * Waits for the first connected state. If the auto-upload timer fires first, takeUntil ends
     * the wait and the timer handler runs again. If Internet comes first, the retry timer is
     * cancelled and the upload starts.
     */
    private void startAutoUploadWhenInternetReady() {
        autoUploadDisposable = networkStatus.observeInternetConnection().filter(Boolean::booleanValue).take(1L)
                .takeUntil(timerService.observe("SCHEDULED_AUTO_UPLOAD_TIMER_ID"))
                .flatMapCompletable(ready -> io.reactivex.Completable.fromAction(() -> {
                    LOG.debug("Internet is ready to start auto upload.");
                    timerService.cancel("SCHEDULED_AUTO_UPLOAD_TIMER_ID");
                    startAutoUpload();
                }))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe();
    }

    /**
     * Sets here are never empty, because both sources emit only non-empty sets. A set holding only
     * PERIODIC_UPDATE gets a delayed upload unless one is pending. Any other set replaces the
     * pending timer with a one-second upload; the element passed is then not used, since that path
     * ignores the trigger.
     */
    private CompletableSource scheduleUploadForTriggers(HashSet<TimestampedPeriodicTrigger> triggers) {
        return allEqual(triggers.toArray(), INITIAL_PERIODIC_TRIGGER)
                ? schedulePeriodicUploadIfNotScheduled(triggers.iterator().next())
                : cancelScheduledPeriodicUpload()
                        .andThen(io.reactivex.Completable.fromAction(() -> LOG.debug(
                                "Scheduling high priority periodic message for activation triggers: {}", triggers)))
                        .andThen(schedulePeriodicUpload(triggers.iterator().next(), false));
    }

    /**
     * Delayed mode measures elapsed realtime since the trigger. Example: trigger at 1,000,000 ms
     * and now 1,045,000 ms gives elapsed 45,000 ms, below 120,000, so the timer is set for 75,000
     * ms. At or past the threshold, the upload runs right away inline. The log lines are written
     * when the Completable is built, while the timer is set on subscription.
     */
    private io.reactivex.Completable schedulePeriodicUpload(TimestampedPeriodicTrigger trigger, boolean delayed) {
        if (delayed) {
            long elapsed = timeProvider.getElapsedRealtime() - trigger.elapsedRealTimeMillis;
            long threshold = PERIODIC_UPLOAD_THRESHOLD_MS;
            if (elapsed < threshold) {
                long now = timeProvider.getCurrentTimeMillis();
                long delay = threshold - elapsed;
                String time = formatTime(now + delay);
                LOG.debug("Schedule periodic upload in {} seconds at {}.",
                        Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(delay)), time);
                return io.reactivex.Completable.fromAction(() -> {
                    timerService.schedule(delay, "SCHEDULED_PERIODIC_UPLOAD_TIMER_ID");
                    periodicUploadScheduled.set(true);
                });
            }
            String time = formatTime(trigger.timestampReceived + threshold);
            LOG.debug("Scheduled periodic upload time {} ({} seconds since receiving the trigger) has already passed. Uploading now.",
                    time, Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(elapsed)));
            return runPeriodicUpload();
        }
        long now = timeProvider.getCurrentTimeMillis();
        long delay = ONE_SECOND_MS;
        String time = formatTime(now + delay);
        LOG.debug("Schedule periodic upload in {} seconds at {}.", Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(delay)),
                time);
        return io.reactivex.Completable.fromAction(() -> {
            timerService.schedule(ONE_SECOND_MS, "SCHEDULED_PERIODIC_UPLOAD_TIMER_ID");
            periodicUploadScheduled.set(true);
        });
    }

    /**
     * The flag is read when this is called, so two calls before either subscribes can both
     * schedule.
     */
    private io.reactivex.Completable schedulePeriodicUploadIfNotScheduled(TimestampedPeriodicTrigger trigger) {
        return periodicUploadScheduled.get()
                ? io.reactivex.Completable.fromAction(() -> LOG.debug("Periodic upload task already scheduled. Not scheduling another one."))
                : schedulePeriodicUpload(trigger, true);
    }

    /**
     * The flag is checked when the Completable is built; the timer and flag are set only on
     * subscription.
     */
    private io.reactivex.Completable schedulePumpConnectionTimeout() {
        if (pumpTimeoutScheduled.get()) {
            return io.reactivex.Completable.complete();
        }
        return io.reactivex.Completable.fromAction(() -> {
            LOG.debug("Scheduling pump connection timeout.");
            timerService.schedule(PUMP_CONNECTION_TIMEOUT_MS, "SCHEDULED_PUMP_CONNECTION_TIMEOUT_TIMER_ID");
            pumpTimeoutScheduled.set(true);
        });
    }

    /**
     * Unlike observeSnapshotUploadStatus, this keeps CURRENT_VALUE events, so a status already
     * stored counts at subscription. Repeats are not dropped here; runPumpOutOfRangeHandling drops
     * them after combining.
     */
    private Flowable<Boolean> observeSnapshotUploadInProgress() {
        return dataRepository.listen(SnapshotUploadStatus.class)
                .filter(event -> event.eventType != RepositoryEvent.EventType.DELETED)
                .map(event -> event.value)
                .map(status -> status.getState() == SnapshotUploadStatus.State.MANUAL_INITIATED
                        || status.getState() == SnapshotUploadStatus.State.AUTO_INITIATED)
                .doOnNext(inProgress -> LOG.debug("Snapshot upload in progress: {}", inProgress));
    }

    /**
     * Adds the value to the repository and discards the stored result.
     */
    private io.reactivex.Completable store(Object value) {
        return dataRepository.add(value).ignoreElement();
    }

    /**
     * Uses the clock's time zone, so log times can differ from the Calendar values in
     * nextOccurrence.
     */
    private String formatTime(long timeMillis) {
        return DateTimeUtils.formatIso8601(timeMillis, timeProvider.getTimeZone());
    }

    // Reports the HTTP code of a failed snapshot upload before passing the status on.
    private io.reactivex.MaybeTransformer<SnapshotUploadStatus, SnapshotUploadStatus> storeHttpDiagnosticCode() {
        // Every status that passes through is reported to analytics, with its HTTP code or null,
        // and then passed on unchanged.
        return upstream -> upstream.flatMap(this::attachHttpDiagnosticCode).doOnSuccess(this::reportUploadFailure).map(Pair2::getFirst);
    }

    /**
     * An HTTP code is looked up only when the status carries UPLOAD_SNAPSHOT_FAILED. If none is
     * stored, the pair holds null.
     */
    private io.reactivex.MaybeSource<Pair2<SnapshotUploadStatus, Integer>> attachHttpDiagnosticCode(SnapshotUploadStatus status) {
        if (status.getDiagnosticCodeOptional().isPresent() && status.getDiagnosticCodeOptional().get()
                .equals(DiagnosticCode.UPLOAD_SNAPSHOT_FAILED)) {
            return dataRepository.get(HttpDiagnosticCode.class).map(code -> new Pair2<>(status, code.getCode()))
                    .defaultIfEmpty(new Pair2<>(status, null));
        }
        return Maybe.just(new Pair2<>(status, null));
    }

    /**
     * The Integer may be null when no HTTP code applies or none was stored.
     */
    private void reportUploadFailure(Pair2<SnapshotUploadStatus, Integer> statusWithHttpCode) {
        analyticsCollectorProxy.onHatsUploadFailed(statusWithHttpCode.getFirst(), statusWithHttpCode.getSecond());
    }

    /**
     * Wraps the error and sends it to the global RxJava error handler, since the long-lived flows
     * have no caller to return it to.
     */
    private static void onUnexpectedError(Throwable error) {
        io.reactivex.plugins.RxJavaPlugins.onError(new IllegalStateException(String.format("Unexpected error thrown in the %s class flow.",
                "BackendSyncEngineImpl"), error));
    }

    /**
     * The long-lived flows are expected never to complete, so a completion is raised as an error.
     */
    private static void onUnexpectedCompletion() {
        throw new IllegalStateException(String.format("Unexpected stream completion in the %s class flow.",
                "BackendSyncEngineImpl"));
    }

    /**
     * The periodic wake lock is held only while the sync sequence runs and is released before
     * errors are mapped. Errors other than authentication or security complete normally.
     */
    private io.reactivex.Completable runPeriodicUpload() {
        return io.reactivex.Completable.fromAction(periodicUploadWakeLock::acquire).andThen(periodicDataSyncOperationProvider.createSyncSequence())
                .doFinally(periodicUploadWakeLock::release).onErrorResumeNext(error -> handlePeriodicUploadError(error));
    }

    /**
     * Only stores MANUAL_INITIATED. runManualSnapshotUploads does the work, and only if
     * initialize() has run.
     */
    @Override
    public io.reactivex.Completable scheduleManualSnapshotUpload() {
        return io.reactivex.Completable.fromAction(() -> LOG.debug("Manual snapshot upload scheduled."))
                .andThen(store(SnapshotUploadStatus.build(SnapshotUploadStatus.State.MANUAL_INITIATED)));
    }

    /**
     * Cancels the scheduled auto and periodic uploads and the pump connection timeout; the flows
     * keep running until close().
     */
    @Override
    public io.reactivex.Completable disconnect() {
        // Each cancel runs in order, and each one clears its flag.
        return cancelScheduledAutoUpload().andThen(cancelScheduledPeriodicUpload()).andThen(cancelPumpConnectionTimeout());
    }

    @Override
    public void close() {
        // clear() leaves the CompositeDisposable usable for a later initialize(). Pending timers
        // are not cancelled here, only their listeners.
        disposables.clear();
        // Kept outside disposables, so it is disposed separately.
        Optional2.ofNullable(autoUploadDisposable).ifPresent(io.reactivex.disposables.Disposable::dispose);
        autoUploadDisposable = null;
        // Allows initialize() to subscribe everything again.
        initialized.set(false);
    }

    @Override
    public void initialize() {
        // The flag is set only after every subscription, at the end of this branch.
        if (!initialized.get()) {
            LOG.debug("Initializing Backend Sync Engine.");
            // The long-lived flows report completion or errors to the global handler.
            disposables.add(runPumpOutOfRangeHandling().subscribe(() -> onUnexpectedCompletion(), error -> onUnexpectedError(error)));
            disposables.add(runSyncAffectingStatesHandling().subscribe(() -> onUnexpectedCompletion(), error -> onUnexpectedError(error)));
            disposables.add(runPeriodicUploads().subscribe(() -> onUnexpectedCompletion(), error -> onUnexpectedError(error)));
            // Re-attachment is expected to finish, so its outcome is only logged.
            disposables.add(reattachToOngoingUpload().subscribe(() -> LOG.debug("Upload re-attachment completed."),
                    error -> LOG.warn("Upload re-attachment finished with error.", error)));
            disposables.add(runManualSnapshotUploads().subscribe(() -> onUnexpectedCompletion(), error -> onUnexpectedError(error)));
            disposables.add(runAutoSnapshotUploads().subscribe(() -> onUnexpectedCompletion(), error -> onUnexpectedError(error)));
            disposables.add(timerService.observe("SCHEDULED_AUTO_UPLOAD_TIMER_ID").subscribe(
                    firedAt -> handleFiredScheduledAutoUploadTimer(), error -> onUnexpectedError(error),
                    () -> onUnexpectedCompletion()));
            disposables.add(timerService.observe("SCHEDULED_PERIODIC_UPLOAD_TIMER_ID").subscribe(
                    firedAt -> startBackgroundPeriodicUpload(), error -> onUnexpectedError(error),
                    () -> onUnexpectedCompletion()));
            disposables.add(timerService.observe("SCHEDULED_PUMP_CONNECTION_TIMEOUT_TIMER_ID").subscribe(
                    firedAt -> handlePumpConnectionTimeout(), error -> onUnexpectedError(error),
                    () -> onUnexpectedCompletion()));
            // The firmware-update provider is initialized after all flows are subscribed.
            fotaManager.initialize();
            initialized.set(true);
        } else {
            LOG.debug("Backend Sync Engine already initialized.");
        }
    }

    /**
     * timestampReceived is wall-clock time used for logging. elapsedRealTimeMillis drives the
     * delayed-upload computation.
     */
    private static final class TimestampedPeriodicTrigger {
        private final PeriodicTrigger trigger;
        private final long timestampReceived;
        private final long elapsedRealTimeMillis;

        private TimestampedPeriodicTrigger(PeriodicTrigger trigger, long timestampReceived, long elapsedRealTimeMillis) {
            this.trigger = trigger;
            this.timestampReceived = timestampReceived;
            this.elapsedRealTimeMillis = elapsedRealTimeMillis;
        }

        // Only the trigger type takes part in equality, so a set holds one entry per trigger type.
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || TimestampedPeriodicTrigger.class != o.getClass()) {
                return false;
            }
            return trigger == ((TimestampedPeriodicTrigger) o).trigger;
        }

        @Override
        public int hashCode() {
            // Hashes the trigger type alone, consistent with equals.
            return Objects.hash(trigger);
        }

        @Override
        public String toString() {
            return "TimestampedPeriodicTrigger{trigger=" + trigger + ", timestampReceived=" + timestampReceived
                    + ", elapsedRealTimeMillis=" + elapsedRealTimeMillis + "}";
        }
    }

    /**
     * Snapshot of the four conditions that must all be on for snapshot syncing to proceed.
     */
    private static final class SyncAffectingStates {
        private final boolean pumpCommunicationEnabled;
        private final boolean pumpPaired;
        private final boolean syncEnabled;
        private final boolean pumpInRange;

        private SyncAffectingStates(boolean pumpCommunicationEnabled, boolean pumpPaired, boolean syncEnabled,
                                    boolean pumpInRange) {
            this.pumpCommunicationEnabled = pumpCommunicationEnabled;
            this.pumpPaired = pumpPaired;
            this.syncEnabled = syncEnabled;
            this.pumpInRange = pumpInRange;
        }

        /**
         * The single test used for equality, for hashing, and for the choice between scheduling
         * and interrupting.
         */
        private boolean allEnabled() {
            return pumpCommunicationEnabled && pumpPaired && syncEnabled && pumpInRange;
        }

        // States are equal when they agree on whether everything is enabled.
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || SyncAffectingStates.class != o.getClass()) {
                return false;
            }
            return allEnabled() == ((SyncAffectingStates) o).allEnabled();
        }

        @Override
        public int hashCode() {
            return Objects.hash(allEnabled());
        }

        @Override
        public String toString() {
            return "SyncAffectingStates{pumpCommunicationEnabled=" + pumpCommunicationEnabled + ", pumpPaired="
                    + pumpPaired + ", syncEnabled=" + syncEnabled + ", pumpInRange=" + pumpInRange + "}";
        }
    }

    /**
     * Its single value is only a signal on snapshotActionSubject and carries no data.
     */
    private enum SnapshotUploadEvent {
        SNAPSHOT_UPLOAD_CANCEL
    }
}
