/*
 * Coordinates a pump data session in two parts: an initial sequential read guarded by a fair
 * reentrant lock, and a long-running loop that connects, collects data and switches connection
 * mode. start takes cleanUpLock on cleanUpScheduler, reads features, battery levels, time and
 * therapy data one after another, then releases the lock on that same scheduler. cleanUp and
 * releaseCleanUpLock form the same pair on startScheduler. A ReentrantLock belongs to the thread
 * that took it, so each hold must be released from the scheduler it was taken on, and while one
 * thread holds it, lock() blocks any other thread. retrieveAndCollect never touches the lock.
 */
package app.pump.status;

import app.rx.SingleThreadSchedulerProvider;
import session.Session;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;

import io.reactivex.Completable;
import io.reactivex.Scheduler;

import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MainDataExchangeWorkflow {
    private static final Logger log = LoggerFactory.getLogger("MainDataExchangeWorkflow");
    private final ReadPumpInfoAndFeaturesWorkflow readPumpInfoAndFeaturesWorkflow;

    private final RetrievePumpBatteryLevelWorkflow retrievePumpBatteryLevelWorkflow;
    private final RetrieveSensorBatteryLevelWorkflow retrieveSensorBatteryLevelWorkflow;
    private final RetrieveCurrentPumpTimeWorkflow retrieveCurrentPumpTimeWorkflow;
    private final RetrieveTherapyDataWorkflow retrieveWorkflow;
    private final HistoryAndTraceCollector historyAndTraceCollector;
    private final Session connectionModeManager;

    /**
     * Two schedulers from the same provider, one for each acquire/release pair, so each unlock
     * runs where getHoldCount can see the hold it must drop.
     */
    private final Scheduler startScheduler;
    private final Scheduler cleanUpScheduler;
    /**
     * Fair (constructed with true), so threads blocked in lock() get it in arrival order;
     * reentrant, so two locks by one thread need two unlocks.
     */
    private final ReentrantLock cleanUpLock;

    MainDataExchangeWorkflow(
            ReadPumpInfoAndFeaturesWorkflow readPumpInfoAndFeaturesWorkflow,
            RetrievePumpBatteryLevelWorkflow retrievePumpBatteryLevelWorkflow,
            RetrieveSensorBatteryLevelWorkflow retrieveSensorBatteryLevelWorkflow,
            RetrieveCurrentPumpTimeWorkflow retrieveCurrentPumpTimeWorkflow,
            RetrieveTherapyDataWorkflow retrieveWorkflow,
            HistoryAndTraceCollector historyAndTraceCollector,
            Session connectionModeManager,
            SingleThreadSchedulerProvider schedulerProvider) {

        this.readPumpInfoAndFeaturesWorkflow = readPumpInfoAndFeaturesWorkflow;
        this.retrievePumpBatteryLevelWorkflow = retrievePumpBatteryLevelWorkflow;
        this.retrieveSensorBatteryLevelWorkflow = retrieveSensorBatteryLevelWorkflow;
        this.retrieveCurrentPumpTimeWorkflow = retrieveCurrentPumpTimeWorkflow;
        this.retrieveWorkflow = retrieveWorkflow;
        this.historyAndTraceCollector = historyAndTraceCollector;
        this.connectionModeManager = connectionModeManager;

        startScheduler = schedulerProvider.createScheduler();
        cleanUpScheduler = schedulerProvider.createScheduler();
        cleanUpLock = new ReentrantLock(true);
    }

    /**
     * getHoldCount counts only the calling thread's holds, so on a thread holding nothing this
     * logs and returns instead of unlock throwing IllegalMonitorStateException; each call drops at
     * most one hold.
     */
    private void releaseCleanUpLockHold() throws Exception {
        log.info("Trying to release clean up lock hold. Lock hold count: {}", cleanUpLock.getHoldCount());

        if (cleanUpLock.getHoldCount() > 0) {
            cleanUpLock.unlock();

            log.info("Clean up lock hold is released. Lock hold count: {}", cleanUpLock.getHoldCount());
        }
    }

    /**
     * mergeArray subscribes to all five sources at once and completes when every one has
     * completed; the first error cancels the rest and is passed on. duringConnection reaches only
     * the therapy workflow's run.
     */
    private Completable collectPumpData(boolean duringConnection) {
        return Completable.mergeArray(
                retrievePumpBatteryLevelWorkflow.syncBatteryLevel(),
                retrieveSensorBatteryLevelWorkflow.retrieveBatteryLevelCompletable(),
                retrieveCurrentPumpTimeWorkflow.syncCurrentTime(),
                retrieveWorkflow.run(duringConnection),
                historyAndTraceCollector.collectHistoryAndTrace()
        ).doOnSubscribe(MainDataExchangeWorkflow::logWorkflowStarted)
                .doOnComplete(MainDataExchangeWorkflow::logCompleted);
    }

    /**
     * subscribeOn runs the unlock on the given scheduler's thread; observeOn moves completion to
     * io so later steps do not occupy that thread.
     */
    private Completable releaseCleanUpLockOn(Scheduler scheduler) {
        return Completable.fromAction(this::releaseCleanUpLockHold)
                .subscribeOn(scheduler)
                .observeOn(Schedulers.io());
    }

    /**
     * subscribe returns at once; the unlock happens later on cleanUpScheduler, the scheduler start
     * acquired on.
     */
    private void releaseCleanUpLockNow() throws Exception {
        releaseCleanUpLockOn(cleanUpScheduler).subscribe();
    }

    private Completable changeConnectionMode() {
        return connectionModeManager.prepare()
                .doOnSubscribe(MainDataExchangeWorkflow::logChangingConnectionMode)
                .doOnComplete(MainDataExchangeWorkflow::logConnectionModeChanged)
                .doOnError(MainDataExchangeWorkflow::logConnectionModeFailed);
    }

    private Completable initializeConnection() {
        return connectionModeManager.initialize();
    }

    /**
     * lock() blocks the scheduler's thread with no timeout, so this completes only once that
     * thread holds the lock, adding one hold that needs one release there.
     */
    private Completable cleanUpOn(Scheduler scheduler) {
        return Completable.fromAction(this::acquireCleanUpLock)
                .subscribeOn(scheduler)
                .observeOn(Schedulers.io());
    }

    private Completable connectPump() {
        return readPumpInfoAndFeaturesWorkflow.readPumpInfoAndFeatures();
    }

    /**
     * Release the lock acquired by {@link #acquireCleanUpLock()}.
     *
     * @return a Completable that releases the clean up lock
     */
    public Completable releaseCleanUpLock() {
        return releaseCleanUpLockOn(startScheduler);
    }

    /**
     * Acquires the clean up lock.
     *
     * @return a Completable that acquires the clean up lock
     */
    public Completable cleanUp() {
        return cleanUpOn(startScheduler);
    }

    /**
     * Reads the initial pump data one source after another while holding the clean up lock.
     * @return a Completable that finishes when this workflow is done.
     */
    public Completable start() {
        // Example: if cleanUp holds the lock through startScheduler, the first step waits in
        // lock() on cleanUpScheduler until releaseCleanUpLock runs. doFinally fires after
        // completion, error or disposal.
        return cleanUpOn(cleanUpScheduler)
                .andThen(Completable.concatArray(
                        readPumpInfoAndFeaturesWorkflow.collectIddAndCgmFeatures(),
                        retrievePumpBatteryLevelWorkflow.readBatteryLevel(),
                        retrieveSensorBatteryLevelWorkflow.retrieveBatteryLevel(),
                        retrieveCurrentPumpTimeWorkflow.readCurrentTime(),
                        retrieveWorkflow.allDataTypes()))
                .doFinally(this::releaseCleanUpLockNow);
    }

    private void acquireCleanUpLock() throws Exception {
        // Locking
        cleanUpLock.lock();

        log.info("Clean up lock hold is acquired. Lock hold count: {}", cleanUpLock.getHoldCount());
    }

    /**
     * Starts the workflow for retrieval and processing of pump data.
     * Connects to the pump, initializes the connection mode, collects the pump data once,
     * then keeps collecting the pump data and changing the connection mode.
     *
     * @return a Completable that finishes when this workflow is done.
     */
    public Completable retrieveAndCollect() {
        // The first collection passes true, so the therapy workflow marks data unavailable and
        // raises every monitored flag; later passes pass false. repeat() resubscribes without
        // limit, so in practice the chain ends only by error or disposal.
        return connectPump()
                .andThen(initializeConnection())
                .andThen(collectPumpData(true))
                .andThen(changeConnectionMode())
                .andThen(
                        collectPumpData(false)
                                .andThen(changeConnectionMode())
                                .repeat()
                )
                .doOnSubscribe(MainDataExchangeWorkflow::logStartCollecting)
                .doOnDispose(MainDataExchangeWorkflow::logCollectionFinished)
                .doOnComplete(MainDataExchangeWorkflow::logCollectionUnexpectedlyCompleted)
                .doOnError(MainDataExchangeWorkflow::logCollectionError);
    }

    private static void logStartCollecting(Disposable s) throws Exception {
        log.info("Starting to collect pump data.");
    }

    private static void logCollectionFinished() throws Exception {
        log.info("Finished collecting pump data.");
    }

    private static void logCollectionError(Throwable e) throws Exception {
        log.warn("Error during pump data collection: {}.", e.getMessage(), e);
    }

    private static void logCollectionUnexpectedlyCompleted() throws Exception {
        log.warn("Pump data collection completed unexpectedly.");
    }

    private static void logChangingConnectionMode(Disposable s) throws Exception {
        log.info("Changing the current connection mode.");
    }

    private static void logConnectionModeChanged() throws Exception {
        log.info("Connection mode change completed.");
    }

    private static void logConnectionModeFailed(Throwable e) throws Exception {
        log.warn("Failed to change the connection mode: {}.", e.getMessage());
    }

    private static void logCompleted() throws Exception {
        log.debug("Completed Retrieve Pump Data workflow.");
    }

    private static void logWorkflowStarted(Disposable s) throws Exception {
        log.debug("Started Retrieve Pump Data workflow.");
    }

}
