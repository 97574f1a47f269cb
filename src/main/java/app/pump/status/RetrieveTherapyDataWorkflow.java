/*
 * Retrieves therapy status from the pump whenever monitored status flags are pending, back-filling
 * IDS history after each batch. run may mark pump data unavailable, reads flags once, raises all
 * flags on an interruptible run and resets the cold-start marker. It then merges
 * StatusUpdateMonitor's listening with a processing loop that runs until the session reports
 * connected. Each pass takes pending flags, holds the communication wake lock while
 * statusUpdateProcessor handles them and the back-fill runs, and marks pump data available.
 * allDataTypes is a separate sequential chain over stored data types followed by the history
 * stream.
 */
package app.pump.status;

import com.pririrex.minimed.bl.dataprovider.model.MaxAutoBasalRateChangedRecord;
import com.pririrex.minimed.bl.dataprovider.model.MaxBolusAmountChangedRecord;
import com.pririrex.minimed.bl.pump.idshistory.BackfillRequest;
import com.pririrex.minimed.data.pump.ble.exchange.model.ActiveBasalRate;
import com.pririrex.minimed.data.pump.ble.exchange.model.DisplayFormat;
import com.pririrex.minimed.data.pump.ble.exchange.model.HighLowSgLimits;
import com.pririrex.minimed.data.pump.ble.exchange.model.InsulinOnBoard;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpAnnunciation;
import com.pririrex.minimed.data.pump.ble.exchange.model.TherapyAlgorithmStates;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CalibrationContext;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CalibrationDataRecord;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmFeature;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmMeasurement;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSessionRunTime;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSessionStartTime;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmTimeOfNextCalibrationRecommended;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmTimeOfSensorExpiration;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.SensorDetails;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatus;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusChangeFlags;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IncomeBolusData;
import com.pririrex.minimed.data.repository.TypedRepository;

import pump.CommunicationWakeLock;
import pump.ids.api.IdsHistoryStreams;
import app.appstatus.AppStatusManager;
import session.Session;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import io.reactivex.disposables.Disposable;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RetrieveTherapyDataWorkflow extends BasePumpWorkflow {
    private static final Logger log = LoggerFactory.getLogger("RetrieveTherapyDataWorkflow");
    /**
     * One request object shared by every instance and every back-fill.
     */
    private static final BackfillRequest idsHistory = BackfillRequest.create();

    /**
     * Cold-start marker: set by resetFirstRun on each retrieveStatus subscription and cleared by
     * the first back-fill after that.
     */
    private final AtomicBoolean firstRunPending = new AtomicBoolean(true);

    /**
     * true while the wake lock taken by markStatusStart is held.
     */
    private final AtomicBoolean wakeLockHeld = new AtomicBoolean(false);

    private final IdsHistoryStreams historyBackfiller;
    private final Session connectionMode;
    private final CommunicationWakeLock wakeLock;
    private final StatusUpdateProcessor statusUpdateProcessor;
    private final AppStatusManager appStatusManager;
    private final StatusUpdateMonitor statusMonitor;

    RetrieveTherapyDataWorkflow(
            TypedRepository repository,
            IdsHistoryStreams historyBackfiller,
            Session connectionMode,
            CommunicationWakeLock wakeLock,
            StatusUpdateProcessor statusUpdateProcessor,
            AppStatusManager appStatusManager,
            StatusUpdateMonitor statusMonitor) {

        super(repository);

        this.historyBackfiller = historyBackfiller;
        this.connectionMode = connectionMode;
        this.wakeLock = wakeLock;
        this.statusUpdateProcessor = statusUpdateProcessor;
        this.appStatusManager = appStatusManager;
        this.statusMonitor = statusMonitor;
    }

    /**
     * @return a Completable that runs the operations for all data types and the history stream one after another.
     */
    Completable allDataTypes() {
        // concatArray subscribes to each source only after the previous completes, so the history
        // stream starts last; an error stops the chain there.
        return Completable.concatArray(
                deleteAll(IddStatus.class),
                deleteAll(PumpAnnunciation.class),
                deleteAll(TherapyAlgorithmStates.class),
                deleteAll(DisplayFormat.class),
                deleteAll(HighLowSgLimits.class),
                deleteAll(ActiveBasalRate.class),
                deleteAll(InsulinOnBoard.class),
                deleteAll(IncomeBolusData.class),

                deleteAll(CgmFeature.class),
                deleteAll(SensorDetails.class),
                deleteAll(CgmMeasurement.class),
                deleteAll(CgmSessionStartTime.class),
                deleteAll(CgmTimeOfSensorExpiration.class),
                deleteAll(CalibrationDataRecord.class),
                deleteAll(CgmSessionRunTime.class),

                deleteAll(CgmTimeOfNextCalibrationRecommended.class),
                deleteAll(CalibrationContext.class),

                deleteAll(MaxAutoBasalRateChangedRecord.class),
                deleteAll(MaxBolusAmountChangedRecord.class),

                historyBackfiller.getHistoryStream()
        );
    }

    /**
     * Interruptible runs follow a new connection: data is marked unavailable first, and
     * retrieveStatus raises every monitored flag so the first pass processes all statuses.
     */
    Completable run(boolean interruptible) {
        return Completable.fromAction(() -> setPumpSetting(interruptible))
                .andThen(retrieveStatus(interruptible));
    }

    private Completable retrieveStatus(boolean interruptible) {
        // The on-demand read and optional raise fill the active set before monitoring starts.
        // mergeArray then runs listening and processing together; it completes once both have, and
        // an error in either cancels the other.
        return statusMonitor.retrieveFlagsOnDemand()
                .andThen(interruptible ? statusMonitor.startRaisingFlags() : Completable.complete())
                .andThen(Completable.fromAction(this::resetFirstRun))
                .andThen(Completable.mergeArray(statusMonitor.monitorStatusChanges(), processStatusChanges()))
                .doOnSubscribe(RetrieveTherapyDataWorkflow::logStatusRetrievalStart)
                .doOnDispose(RetrieveTherapyDataWorkflow::logStatusCanceled)
                .doOnComplete(RetrieveTherapyDataWorkflow::logStatusCompleted)
                .doOnError(RetrieveTherapyDataWorkflow::logStatusError);
    }

    /**
     * Each pass takes the pending flags and clears them before processing, so changes arriving
     * meanwhile are raised again. It then takes the wake lock, processes, marks data available,
     * back-fills and releases the wake lock; an error or a disposed pass releases it too.
     * repeat() starts the next pass; takeUntil ends the loop at the first true connected value.
     */
    private Completable processStatusChanges() {
        // repeat resubscribes only after a pass succeeds, so an error from any step ends the whole
        // loop. providedFlags emits at once when flags are already active and otherwise waits for
        // the next raise; takeUntil disposes a pass still in progress.
        return statusMonitor.providedFlags()
                .flatMap(this::clearStatusFlags)
                .observeOn(Schedulers.io())
                .doOnSuccess(this::markStatusStart)
                .doOnSuccess(RetrieveTherapyDataWorkflow::logProcessingStart)
                .compose(statusUpdateProcessor)
                .doOnSuccess(this::enablePumpSetting)
                .doOnSuccess(RetrieveTherapyDataWorkflow::logProcessingCompleted)
                .flatMap(this::retrieveStatusChanges)
                .doOnSuccess(this::markStatusDone)
                .doOnError(error -> releaseStatusLock())
                .doOnDispose(this::releaseStatusLock)
                .repeat()
                .takeUntil(connectionModeChanges().subscribeOn(Schedulers.io()))
                .ignoreElements();
    }

    /**
     * Only true values pass, so a false connected value never stops the loop.
     */
    private Flowable<Boolean> connectionModeChanges() {
        return connectionMode.observeConnected()
                .filter(connectionMode1 -> connectionMode1)
                .doOnNext(RetrieveTherapyDataWorkflow::logConnectionYield);
    }

    /**
     * Runs after statusUpdateProcessor succeeds, undoing the unavailable mark that setPumpSetting
     * makes on interruptible runs.
     */
    private void enablePumpSetting(Set<IddStatusChangeFlags> ignored) throws Exception {
        appStatusManager.setPumpDataAvailable(true);
    }

    private SingleSource<Set<IddStatusChangeFlags>> clearStatusFlags(Set<IddStatusChangeFlags> flags) throws Exception {
        // The set that was read is passed on after the clear finishes, so processing sees exactly
        // the flags it removed.
        return statusMonitor.clearFlagsAsync(flags)
                .andThen(Single.just(flags));
    }

    private void markStatusStart(Set<IddStatusChangeFlags> ignored) throws Exception {
        // The held marker is set only after acquire returns, so if acquire throws, nothing is
        // later released.
        wakeLock.acquire();
        wakeLockHeld.set(true);
    }

    private SingleSource<Set<IddStatusChangeFlags>> retrieveStatusChanges(Set<IddStatusChangeFlags> flags) throws Exception {
        // getAndSet(false) returns the previous value: after a reset the first pass gets true, and
        // every later pass gets false until retrieveStatus is subscribed again.
        return runBackfill(firstRunPending.getAndSet(false))
                .andThen(Single.just(flags));
    }

    private void markStatusDone(Set<IddStatusChangeFlags> ignored) throws Exception {
        releaseStatusLock();
    }

    private void releaseStatusLock() throws Exception {
        // getAndSet(false) limits release to once per acquire, even when markStatusDone is
        // followed by disposal or both the error and dispose callbacks fire.
        if (wakeLockHeld.getAndSet(false)) {
            wakeLock.release();
        }
    }

    @Override
    protected Logger getLogger() {
        return log;
    }

    private void setPumpSetting(boolean interruptible) throws Exception {
        // Non-interruptible runs leave the availability flag unchanged.
        if (interruptible) {
            appStatusManager.setPumpDataAvailable(false);
        }
    }

    private Completable runBackfill(boolean coldStart) {
        // Passes the shared request, the deferred Single from backfillNeeded and the cold-start
        // marker; outcomes are only logged here, so errors still propagate.
        return historyBackfiller.subscribe(idsHistory, backfillNeeded(), coldStart)
                .doOnSubscribe(RetrieveTherapyDataWorkflow::logBackfillStart)
                .doOnComplete(RetrieveTherapyDataWorkflow::logBackfillComplete)
                .doOnError(RetrieveTherapyDataWorkflow::logBackfillError);
    }

    private Single<Boolean> backfillNeeded() {
        // Both sources can only produce true: one when active flags are non-empty at subscription,
        // the other when the first connected value is true. The first item wins; if both finish
        // empty the Single gives FALSE. Example: no active flags and a first connected value of
        // false give FALSE, while any pending flag gives true.
        return Maybe.merge(
                statusMonitor.flagsStream()
                        .map(RetrieveTherapyDataWorkflow::toTrue)
                        .doOnSuccess(RetrieveTherapyDataWorkflow::logStatusInterrupt),
                connectionMode.observeConnected()
                        .firstElement()
                        .filter(RetrieveTherapyDataWorkflow::identity)
                        .doOnSuccess(RetrieveTherapyDataWorkflow::logNetworkInterrupt)
        )
                .distinctUntilChanged()
                .firstElement()
                .toSingle(Boolean.FALSE);
    }

    private static Boolean toTrue(Set<IddStatusChangeFlags> ignored) throws Exception {
        return true;
    }

    /**
     * As a filter, a false first connected value leaves that source empty.
     */
    private static boolean identity(Boolean b) throws Exception {
        return b;
    }

    /**
     * Runs inside retrieveStatus, before processing starts.
     */
    private void resetFirstRun() throws Exception {
        firstRunPending.set(true);
    }

    private static void logBackfillStart(Disposable s) throws Exception {
        log.info("Starting IDS history back-fill.");
    }

    private static void logBackfillComplete() throws Exception {
        log.info("Completed IDS history back-fill.");
    }

    private static void logBackfillError(Throwable t) throws Exception {
        log.warn("Error during IDS history back-fill: {}", t.getMessage());
    }

    private static void logStatusInterrupt(Boolean interrupt) throws Exception {
        log.debug("Interrupting back-fill to update statuses.");
    }

    private static void logNetworkInterrupt(Boolean interrupt) throws Exception {
        log.debug("Interrupting back-fill to change network mode.");
    }

    private static void logStatusRetrievalStart(Disposable s) throws Exception {
        log.debug("Retrieving therapy status data started.");
    }

    private static void logStatusCanceled() throws Exception {
        log.debug("Retrieving therapy status data canceled.");
    }

    private static void logStatusCompleted() throws Exception {
        log.debug("Retrieving therapy status data changes completed.");
    }

    private static void logStatusError(Throwable t) throws Exception {
        log.debug("Error while retrieving therapy status data changes: {}.", t.getMessage());
    }

    private static void logProcessingCompleted(Set<IddStatusChangeFlags> ignored) throws Exception {
        log.info("Completed processing changed statuses.");
    }

    private static void logConnectionYield(Boolean ignored) throws Exception {
        log.debug("Yielding to connection mode change.");
    }

    private static void logProcessingStart(Set<IddStatusChangeFlags> flags) throws Exception {
        log.info("Starting to processing changed statuses: {}", flags);
    }
}
