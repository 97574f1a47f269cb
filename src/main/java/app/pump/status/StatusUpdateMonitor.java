/*
 * Tracks which monitored IDD status flags are pending and announces when new ones arrive. Flags
 * enter activeFlags from three paths: pushed status-change notifications, pump reads triggered by
 * heartbeats or on demand, and raiseAllFlags. The first two filter through extractFlags and the
 * third uses monitoredFlags directly, and any change that alters the set publishes RAISED or
 * CLEARED on statusSubject. providedFlags hands a consumer the current pending set, or waits for
 * the next raise, and the consumer removes what it took with clearFlagsAsync.
 */
package app.pump.status;

import com.pririrex.minimed.data.pump.PumpTherapyDataApi;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusChange;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusChangeFlags;

import pump.PumpDataExchangeMonitor;

import io.reactivex.processors.PublishProcessor;

import io.reactivex.disposables.Disposable;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.slf4j.LoggerFactory;

public class StatusUpdateMonitor {
    private static final org.slf4j.Logger log = LoggerFactory.getLogger("StatusUpdateMonitor");

    /**
     * The only flags that can enter activeFlags, since every addFlags caller passes this set or a
     * result of extractFlags.
     */
    static final Set<IddStatusChangeFlags> monitoredFlags = Collections.unmodifiableSet(
            EnumSet.copyOf(
                    Arrays.asList(
                            IddStatusChangeFlags.THERAPY_CONTROL_STATE,
                            IddStatusChangeFlags.THERAPY_ALGORITHM_STATE,
                            IddStatusChangeFlags.OPERATIONAL_STATE,
                            IddStatusChangeFlags.RESERVOIR_STATUS,
                            IddStatusChangeFlags.SENSOR_STATUS_MESSAGE,
                            IddStatusChangeFlags.SENSOR_CONNECTIVITY_STATE,
                            IddStatusChangeFlags.ANNUNCIATION_STATUS,
                            IddStatusChangeFlags.ACTIVE_BASAL_RATE_STATUS,
                            IddStatusChangeFlags.ACTIVE_BOLUS_STATUS,
                            IddStatusChangeFlags.INSULIN_ON_BOARD,
                            IddStatusChangeFlags.NEW_CGM_MEASUREMENT,
                            IddStatusChangeFlags.SENSOR_EOL,
                            IddStatusChangeFlags.CGM_CALIBRATION,
                            IddStatusChangeFlags.DISPLAY_FORMAT_CHANGED,
                            IddStatusChangeFlags.TIME_IN_RANGE_STATUS,
                            IddStatusChangeFlags.HISTORY_EVENT_RECORDED,
                            IddStatusChangeFlags.HIGH_LOW_SG_SETTINGS_CHANGED,
                            IddStatusChangeFlags.SENSOR_CHANGED,
                            IddStatusChangeFlags.CGM_CALIBRATION_CONTEXT_CHANGED,
                            IddStatusChangeFlags.CGM_TIME_CALIBRATION_RECOMMENDED_CHANGED,
                            IddStatusChangeFlags.SENSOR_WARM_UP_TIME_REMAINING_CHANGED,
                            IddStatusChangeFlags.SENSOR_CALIBRATION_STATUS_ICON_CHANGED,
                            IddStatusChangeFlags.EARLY_SENSOR_CALIBRATION_TIME_CHANGED
                    )
            )
    );
    /**
     * Written concurrently from the listening, heartbeat, on-demand and clearing paths; copies are
     * taken before sets are handed out.
     */
    private final Set<IddStatusChangeFlags> activeFlags = new CopyOnWriteArraySet<>();
    /**
     * Hot and without replay: events reach only current subscribers, which is why providedFlags
     * also reads the current set directly.
     */
    private final PublishProcessor<FlagChange> statusSubject = PublishProcessor.create();

    private final PumpTherapyDataApi pumpApi;
    private final PumpDataExchangeMonitor pumpDataExchangeMonitor;

    StatusUpdateMonitor(PumpTherapyDataApi pumpApi, PumpDataExchangeMonitor pumpDataExchangeMonitor) {
        this.pumpApi = pumpApi;
        this.pumpDataExchangeMonitor = pumpDataExchangeMonitor;
    }

    private static Set<IddStatusChangeFlags> retainMonitoredFlags(Set<IddStatusChangeFlags> flags) {
        // Works on a copy, leaving the caller's set untouched; a notification carrying two flags,
        // one of them monitored, yields a one-element set.
        Set<IddStatusChangeFlags> monitored = new HashSet<>(flags);
        monitored.retainAll(monitoredFlags);
        return monitored;
    }

    private Set<IddStatusChangeFlags> copyActiveFlags() {
        return new HashSet<>(activeFlags);
    }

        Maybe<Set<IddStatusChangeFlags>> flagsStream() {
            // fromCallable defers the snapshot to each subscription.
            return Maybe.fromCallable(this::fetchActiveFlags);
        }

        Completable monitorStatusChanges() {
            // concatMap runs heartbeat-triggered reads one at a time in heartbeat order. A failed
            // read or listener error ends the merge and disposes the other half.
            return Completable.mergeArray(
                    pumpApi.listenIddStatusChange()
                            .doOnNext(this::onFlagsChanged)
                            .map(StatusUpdateMonitor::extractFlags)
                            .doOnNext(StatusUpdateMonitor::logReceivedFlags)
                            .doOnNext(this::addFlags)
                            .ignoreElements(),
                    pumpDataExchangeMonitor.heartBeatStream()
                            .doOnNext(StatusUpdateMonitor::logTimeoutRetrieval)
                            .concatMap(this::retrieveFlagsOnTimeout)
                            .ignoreElements()
            ).doOnSubscribe(StatusUpdateMonitor::logMonitoringStarted)
                    .doOnDispose(StatusUpdateMonitor::logMonitoringStopped)
                    .doOnError(StatusUpdateMonitor::logMonitorError);
        }

        Completable startRaisingFlags() {
            // addFlags publishes RAISED only if at least one monitored flag was not already
            // active.
            return Completable.fromAction(this::raiseAllFlags)
                    .doOnComplete(StatusUpdateMonitor::logRaisingAllFlags);
        }

        Completable retrieveFlagsOnDemand() {
            // Reads once for side effects: flags are added and the outcome reported, then the set
            // itself is dropped.
            return retrieveFlags().doOnSubscribe(StatusUpdateMonitor::logRetrievingFlagsOnDemand)
                    .ignoreElement();
        }

        Single<Set<IddStatusChangeFlags>> providedFlags() {
            // mergeWith subscribes to the RAISED stream before the snapshot is taken, so a raise
            // during that read is not lost. With pending flags the snapshot wins at once; with
            // none, the next raise supplies a fresh snapshot.
            return flagChangeStream().mergeWith(flagsStream().toFlowable()).firstOrError()
                    .doOnSuccess(StatusUpdateMonitor::logProvidingFlags);
        }

        private Set<IddStatusChangeFlags> fetchActiveFlags() throws Exception {
            // A copy, so the emitted set does not change as flags are later added or cleared.
            Set<IddStatusChangeFlags> flags = copyActiveFlags();
            // A null result makes the Maybe complete empty.
            return flags.isEmpty() ? null : flags;
        }

        private void onFlagsChanged(IddStatusChange iddStatusChange) throws Exception {
            // Counts every pushed notification as a success, including ones without a monitored
            // flag.
            pumpDataExchangeMonitor.onStatusUpdateSucceeded();
        }

        private void raiseAllFlags() throws Exception {
            addFlags(monitoredFlags);
        }

        private Set<IddStatusChangeFlags> flagsForChange(FlagChange flagChange) throws Exception {
            // Ignores the event and returns the whole pending set at that moment.
            return copyActiveFlags();
        }

        Completable clearFlagsAsync(Set<IddStatusChangeFlags> flags) {
            // Nothing is removed until subscription.
            return Completable.fromAction(() -> clearFlags(flags))
                    .doOnComplete(() -> logClearingFlags(flags));
        }

        private Flowable<Set<IddStatusChangeFlags>> flagChangeStream() {
            // Only RAISED passes, so clearing flags never wakes a waiting providedFlags.
            return statusSubject
                    .filter(StatusUpdateMonitor::isFlagRaised)
                    .map(this::flagsForChange);
        }

        private org.reactivestreams.Publisher<Set<IddStatusChangeFlags>> retrieveFlagsOnTimeout(Object o) throws Exception {
            // Each heartbeat becomes one pump read; its error propagates to monitorStatusChanges.
            return retrieveFlags().toFlowable();
        }

        private static boolean isFlagRaised(FlagChange flagChange) throws Exception {
            return flagChange == FlagChange.RAISED;
        }

        /**
         * Success or failure is reported to pumpDataExchangeMonitor before filtering, so reads carrying no
         * monitored flag are counted too.
         */
        private Single<Set<IddStatusChangeFlags>> retrieveFlags() {
            // Flags are added only after a successful read and filtering; on error nothing is
            // added.
            return pumpApi.iddStatusChange()
                    .doOnSuccess(this::onStatusChange)
                    .doOnError(this::onStatusChangeError)
                    .map(StatusUpdateMonitor::extractFlags)
                    .doOnSuccess(StatusUpdateMonitor::logRetrievedFlags)
                    .doOnError(StatusUpdateMonitor::logRetrieveError)
                    .doOnSuccess(this::addFlags);
        }

    private void clearFlags(Set<IddStatusChangeFlags> flags) throws Exception {
        removeFlags(flags);
    }

    private void removeFlags(Set<IddStatusChangeFlags> flags) {
        // CLEARED is published only when at least one given flag was present.
        if (activeFlags.removeAll(flags)) {
            statusSubject.onNext(FlagChange.CLEARED);
        }
    }

    private void addFlags(Set<IddStatusChangeFlags> flags) {
        // Example: with {A} active, adding {A} publishes nothing, while adding {A, B} publishes
        // one RAISED.
        if (activeFlags.addAll(flags)) {
            statusSubject.onNext(FlagChange.RAISED);
        }
    }

    private static Set<IddStatusChangeFlags> extractFlags(IddStatusChange iddStatusChange) {
        // Filtered copy wrapped as unmodifiable, so downstream code cannot add to it.
        return Collections.unmodifiableSet(retainMonitoredFlags(iddStatusChange.getFlags()));
    }

    private static void logMonitoringStarted(Disposable s) throws Exception {
        log.debug("Starting to monitor status changes.");
    }

    private static void logMonitoringStopped() throws Exception {
        log.debug("Stopped monitoring for status changes.");
    }

    private static void logMonitorError(Throwable t) throws Exception {
        log.warn("Error while monitoring status changes: {}", t.getMessage());
    }

    private static void logTimeoutRetrieval(Object heartbeat) throws Exception {
        log.debug("Retrieving flags upon timeout.");
    }

    private static void logReceivedFlags(Set<IddStatusChangeFlags> flags) throws Exception {
        log.debug("Received flags: {}.", flags);
    }

    private static void logRetrievedFlags(Set<IddStatusChangeFlags> flags) throws Exception {
        log.debug("Retrieved flags: {}.", flags);
    }

    private static void logRetrieveError(Throwable t) throws Exception {
        log.warn("Error retrieving flags: {}.", t.getMessage());
    }

    private void onStatusChange(IddStatusChange iddStatusChange) throws Exception {
        pumpDataExchangeMonitor.onStatusUpdateSucceeded();
    }

    private void onStatusChangeError(Throwable e) throws Exception {
        pumpDataExchangeMonitor.onStatusUpdateFailed();
    }

    private static void logRaisingAllFlags() throws Exception {
        log.debug("Raising all flags.");
    }

    private static void logRetrievingFlagsOnDemand(Disposable s) throws Exception {
        log.debug("Retrieving flags on demand.");
    }

    private static void logProvidingFlags(Set<IddStatusChangeFlags> flags) throws Exception {
        log.debug("Providing flags: {}.", flags);
    }

    private static void logClearingFlags(Set flags) throws Exception {
        log.debug("Clearing flags: {}.", flags);
    }

    private enum FlagChange {RAISED, CLEARED}
}
