/*
 * Keeps snapshots in a persistent queue and uploads them one at a time, recording queue state and
 * diagnostics in the history repository. upload() stores a snapshot while holding the queue-state
 * lock. Unless the queue is already ACTIVE, it then starts the upload loop and marks the queue
 * ACTIVE. Each pass of the loop waits for internet, peeks the first queued snapshot, sends it and
 * deletes it, then re-counts the queue and repeats while snapshots remain, going IDLE when none
 * do. The lock spans from the zero count to the IDLE write, so an enqueue cannot slip between them
 * and be left with no running loop; upload failures end the loop in an ERROR state, which the next
 * upload() restarts.
 */
package com.pririrex.minimed.bl.backend.snapshotqueue;

import com.pririrex.minimed.bl.backend.BackendApi2;
import com.pririrex.minimed.bl.backend.exception.AbsentUserProfileDataException;
import com.pririrex.minimed.bl.backend.model.SnapshotUploadFailCause;
import com.pririrex.minimed.data.syvador.exception.SyvaDorAuthenticationException;
import com.pririrex.minimed.data.syvador.exception.SyvaDorHttpException;
import com.pririrex.minimed.data.syvador.exception.SyvaDorUnknownHostException;
import com.pririrex.minimed.data.syvador.model.BleNgpSnapshot;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.DevDiagnosticCode;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.DiagnosticCode;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.HttpDiagnosticCode;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.data.repository.exception.DeleteException;

import app.syvador.periodic.InternetConnectionChecker;
import app.rx.SingleThreadSchedulerProvider;
import data.query.QueueRepository;
import schedulers.SchedulerFactory;
import queue.QueuedSnapshot;
import upload.SnapshotUploader;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.ReentrantLock;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * SnapshotQueueImpl implements upload queue for snapshots.
 */
public class SnapshotQueueImpl implements SnapshotUploader {

    private final static Logger logger = LoggerFactory.getLogger("SnapshotsQueueImpl");

    /**
     * Number of minutes to wait for InternetConnectionChecker to report
     * internet availability before the upload loop fails with a timeout.
     */
    private static final int CONNECTION_CHECKER_TIMEOUT_MINUTES = 20;

    /**
     * Persistent queue of QueuedSnapshot rows; add yields the new row id, and count decides
     * whether the loop repeats.
     */
    private final QueueRepository snapshotDao;
    /**
     * Receives both SnapshotQueueState updates and diagnostic codes; queueState changes only after
     * a state write here succeeds.
     */
    private final TypedRepository historyRepository;
    private final BackendApi2 snapshotUploader;
    private final InternetConnectionChecker networkMonitor;
    /**
     * Two separate schedulers from the provider: observeScheduler runs the upload loop,
     * subscribeScheduler runs the enqueue work in upload().
     */
    private final Scheduler observeScheduler;
    private final Scheduler subscribeScheduler;
    /**
     * Fair lock, so the longest-waiting thread gets it next; it guards the gap between the loop
     * seeing an empty queue and writing IDLE, during which upload() must not decide whether to
     * start the loop.
     */
    private final ReentrantLock queueStateLock;

    /**
     * Disposable of the running upload loop, or null when none is running; replaced on every
     * startUploadLoop.
     */
    private Disposable updateQueueStateSubscription;
    /**
     * Last state written to history; null until the first write, which ensureActiveState treats
     * the same as not ACTIVE.
     */
    private SnapshotQueueState queueState;

    SnapshotQueueImpl(
            QueueRepository snapshotDao,
            TypedRepository historyRepository,
            BackendApi2 snapshotUploader,
            InternetConnectionChecker networkMonitor,
            SingleThreadSchedulerProvider schedulerProvider) {

        this.snapshotDao = snapshotDao;
        this.historyRepository = historyRepository;
        this.snapshotUploader = snapshotUploader;
        this.networkMonitor = networkMonitor;

        this.observeScheduler = schedulerProvider.createScheduler();
        this.subscribeScheduler = schedulerProvider.createScheduler();
        this.queueStateLock = new ReentrantLock(true);
    }

    /**
     * Wrapped in a Completable so the state check and loop start run only when the enqueue chain
     * reaches this step, after the snapshot is stored.
     */
    private Completable createActivateCompletable() {
        return Completable.fromAction(this::ensureActiveState);
    }


    /**
     * Writes the state to history and only then caches it in queueState, so a failed write leaves
     * the cached state unchanged.
     */
    private Completable updateQueueState(SnapshotQueueState state) {
        Completable addAndEmit = historyRepository.add(state)
                .doOnSuccess(this::setQueueState)
                .ignoreElement();

        return addAndEmit;
    }

    /**
     * The delete runs only after the send completes; an error from either step is recorded as
     * diagnostics and rethrown, which stops the loop.
     */
    private Completable uploadSnapshot(QueuedSnapshot q) {
        return snapshotUploader.sendBleSnapshot(q.getSecureSessionId(), q.getSnapshot())
                .andThen(deleteSnapshot(q))
                .onErrorResumeNext(this::recoverFromUploadError)
                .doOnComplete(() -> logUploaded(q))
                .doOnError(e -> logUploadFailed(q, e));
    }

    /**
     * Unknown host records NO_SERVER_CONNECTION, an HTTP error records its status code (for
     * example 500 becomes HttpDiagnosticCode(500)), and any other error adds nothing beyond the
     * generic diagnostic.
     */
    private Completable handleUploadError(Throwable t) {
        if (t instanceof SyvaDorUnknownHostException) {
            return addDevDiagnostic(DevDiagnosticCode.NO_SERVER_CONNECTION);
        } else if (t instanceof SyvaDorHttpException) {
            SyvaDorHttpException httpException = (SyvaDorHttpException) t;
            return addHttpDiagnostic(httpException.getCode());
        }

        return Completable.complete();
    }

    private Completable addDevDiagnostic(DevDiagnosticCode diagnosticCode) {
        return historyRepository.add(diagnosticCode).ignoreElement();
    }

    private Completable addDiagnostic(DiagnosticCode error) {
        return historyRepository.add(error).ignoreElement();
    }

    private Completable addHttpDiagnostic(int code) {
        return historyRepository.add(new HttpDiagnosticCode(code)).ignoreElement();
    }

    /**
     * If the send succeeded but the delete throws DeleteException, the upload still counts as done
     * and the snapshot stays in the queue; other delete errors go through the upload error path.
     */
    private Completable deleteSnapshot(QueuedSnapshot queuedSnapshot) {
        return
            snapshotDao.delete(queuedSnapshot)
            // a failed delete is ignored
            .onErrorComplete(SnapshotQueueImpl::isDeleteException);
    }

    private static void logSubscribeOnCancel(Disposable d) throws Exception {
        logger.debug("Subscribing on cancel.");
    }

    private static boolean isDeleteException(Throwable throwable) throws Exception {
        return throwable instanceof DeleteException;
    }

    private static boolean isAuthenticationError(Throwable t) {
        return
                t instanceof SyvaDorAuthenticationException
                        || t instanceof AbsentUserProfileDataException;
    }

    /**
     * Called from initialize() with the stored count: for example, 4 leftover snapshots start the
     * loop and write ACTIVE, while 0 writes IDLE without starting it.
     */
    private CompletableSource handleInitialCount(Long count) throws Exception {
        if (count > 0) {
            // snapshots found in db, start queue processing.
            return Completable.fromAction(this::startUploadLoop)
                    .andThen(updateQueueState(SnapshotQueueState.build(SnapshotQueueState.State.ACTIVE)));
        } else {
            // db is empty, stay idle.
            return updateQueueState(SnapshotQueueState.build(SnapshotQueueState.State.IDLE));
        }
    }

    /**
     * Taken before the snapshot is stored and held through activation; upload() releases it in
     * doFinally.
     */
    private void lockOnEnqueue(QueuedSnapshot s) throws Exception {
        lockQueueState();
    }

    private static void logSubscribeOnPost(Disposable disposable) throws Exception {
        logger.debug("Subscribing on post.");
    }

    private static void logEnqueueError(Throwable error) throws Exception {
        logger.debug("Error enqueueing snapshot: {}.", error.getMessage(), error);
    }

    private static void logEnqueued(Long id) throws Exception {
        logger.debug("Snapshot has been enqueued. ID {}.", id);
    }

    /**
     * The new row id is not needed; activation depends only on queueState.
     */
    private CompletableSource activateAfterEnqueue(Long id) throws Exception {
        return createActivateCompletable();
    }

    /**
     * Runs once per completed pass, before the count; the matching release is in
     * releaseAndLogRemaining or, after the last pass, in doFinally.
     */
    private void lockBeforeProcessing(Object o) throws Exception {
        lockQueueState();
    }


    private static boolean isPositive(Long count) throws Exception {
        return count > 0;
    }

    private static void logNoSnapshots() throws Exception {
        logger.debug("There are no snapshots in the queue.");
    }

    private static void logSnapshotPeeked(QueuedSnapshot snapshot) throws Exception {
        logger.debug("{} snapshot with id {} has been peeked for upload.",
                snapshot.getSnapshot().getHeader().getType(), snapshot.getId());
    }

    private static void logPeekError(Throwable error) throws Exception {
        logger.error("Failed to peek a snapshot for upload.", error);
    }


    private static void logInternetAvailable(Boolean hasInternet) throws Exception {
        logger.debug("Internet is available. Ready to process next snapshot.");
    }

    private static void logSubscribeForNext(Subscription s) throws Exception {
        logger.debug("Subscribing for next snapshot processing.");
    }

    private static void logUploaded(QueuedSnapshot snapshot) throws Exception {
        logger.debug("{} snapshot with id {} has been uploaded.",
                snapshot.getSnapshot().getHeader().getType(),
                snapshot.getId());
    }

    private static void logUploadFailed(QueuedSnapshot snapshot, Throwable e) throws Exception {
        logger.debug("Error uploading {} snapshot with id {}.",
                snapshot.getSnapshot().getHeader().getType(),
                snapshot.getId());
    }

    private static void logUploadComplete() throws Exception {
        logger.debug("Snapshots upload completed.");
    }

    private static void logUploadError(Throwable error) throws Exception {
        logger.debug("Error uploading snapshot. Queue is in error state.");
    }

    private static boolean isInternetAvailable(Boolean internetAvailable) throws Exception {
        return internetAvailable;
    }

    private static void onUploadNext(Object o) throws Exception { }

    private static void logQueueDrained() throws Exception {
        logger.debug("Queue is empty. All snapshots have been uploaded.");
    }

    /**
     * Distinct type for the connection-wait timeout so mapFailureCause can map it to
     * NO_INTERNET_CONNECTION.
     */
    private static class SnapshotTimeoutException extends TimeoutException {}


    /*
     * internal methods
     */

    private void lockQueueState() {
        // Blocks until the lock is free; the same thread may lock again, and each hold needs its
        // own release.
        queueStateLock.lock();
        logger.info("Queue state update lock hold is acquired. Lock hold count: {}", queueStateLock.getHoldCount());
    }

    private void releaseQueueStateLock() {
        logger.info("Trying to release queue state update lock hold. Lock hold count: {}", queueStateLock.getHoldCount());
        // getHoldCount counts only the current thread's holds, and unlocking without a hold throws
        // IllegalMonitorStateException, so a release from a thread that never locked, or an extra
        // release, does nothing.
        if (queueStateLock.getHoldCount() > 0) {
            queueStateLock.unlock();
            logger.info("Queue state update lock hold is released. Lock hold count: {}", queueStateLock.getHoldCount());
        }
    }

    private void disposeUploadSubscription() {
        if (updateQueueStateSubscription != null) {
            updateQueueStateSubscription.dispose();
            updateQueueStateSubscription = null;
        }
    }

    /**
     * Emits the first snapshot in the queue, or completes empty when there is none, which ends the
     * pass without an upload.
     */
    private Maybe<QueuedSnapshot> peekNextSnapshot() {
        return snapshotDao
                .query(snapshotDao.queryFactory().queryFirstInQueue())
                .firstElement()
                .doOnSuccess(SnapshotQueueImpl::logSnapshotPeeked)
                .doOnError(SnapshotQueueImpl::logPeekError)
                .doOnComplete(SnapshotQueueImpl::logNoSnapshots);
    }


    /*
     * iterate over snapshots stored in the persistent queue.
     */
    void startUploadLoop() {
            // Disposing first keeps at most one loop subscribed by this instance when the loop is
            // restarted.
            disposeUploadSubscription();

            // Each pass waits for a true connectivity report, failing with
            // SnapshotTimeoutException if none arrives within 20 minutes, keeps only that report
            // and uploads one peeked snapshot. repeatWhen then resubscribes the whole chain, so
            // the wait and its timeout restart for every snapshot. Errors skip the repeat and go
            // to handleUploadFailure, which records ERROR before logUploadError sees the error.
            updateQueueStateSubscription =
                    networkMonitor.observeInternetConnection()
                    .doOnSubscribe(SnapshotQueueImpl::logSubscribeForNext)
                    .observeOn(observeScheduler)
                    .filter(SnapshotQueueImpl::isInternetAvailable)
                    .timeout(CONNECTION_CHECKER_TIMEOUT_MINUTES, TimeUnit.MINUTES, Flowable.error(new SnapshotTimeoutException()))
                    .doOnNext(SnapshotQueueImpl::logInternetAvailable)
                    .take(1)
                    .concatMap(availabilityReportThatTriggeredLoop -> peekNextSnapshot().toFlowable())
                    .concatMap(queuedSnapshot -> uploadSnapshot(queuedSnapshot).observeOn(observeScheduler).toFlowable())
                    .repeatWhen(processQueueFunction())
                    .unsubscribeOn(observeScheduler)
                    .onErrorResumeNext((Throwable t) -> handleUploadFailure(t))
                    .subscribe(SnapshotQueueImpl::onUploadNext, SnapshotQueueImpl::logUploadError, SnapshotQueueImpl::logUploadComplete);
    }

    private Function<Flowable<Object>, Publisher<Long>> processQueueFunction() {
        return this::processQueue;
    }

    /**
     * Worked example: after an upload the count is 3, so takeWhile passes 3, the lock is released
     * and the chain repeats; when the count is 0, takeWhile completes, IDLE is written while the
     * lock is still held, and doFinally releases it.
     */
    private Publisher<Long> processQueue(Flowable<Object> handlers) throws Exception {
        return
                // Re-checks the queue count after each pass; stops and goes idle once the queue is empty.
                handlers.doOnNext(this::lockBeforeProcessing)
                        .flatMapSingle(__ -> countSnapshots())
                        .takeWhile(SnapshotQueueImpl::isPositive)
                        .concatWith(returnIdleCompletable())
                        .doOnNext(this::releaseAndLogRemaining)
                        .doOnComplete(SnapshotQueueImpl::logQueueDrained)
                        .doFinally(this::releaseQueueStateLock);
    }

    /**
     * Writes an ERROR state with the mapped cause, then rethrows the original error so the
     * subscriber still sees the failure.
     */
    private Publisher<Object> handleUploadFailure(Throwable error) throws Exception {
        return updateQueueState(SnapshotQueueState.buildError(mapFailureCause(error)))
                .andThen(Flowable.error(error));
    }

    private Completable returnIdleCompletable() {
        // Deferred so historyRepository.add is called only once the count reaches zero, not when
        // processQueue assembles the chain.
        return Completable.defer(() -> updateQueueState(SnapshotQueueState.build(SnapshotQueueState.State.IDLE)));
    }

    private void releaseAndLogRemaining(Long remaining) throws Exception {
        releaseQueueStateLock();
        logger.debug("There are {} snapshots in the queue. Try to process next snapshot.", remaining);
    }

    /**
     * blockingAwait sets queueState to ACTIVE before this returns, so by the time upload()
     * releases the lock, a later enqueue sees ACTIVE and does not restart the loop.
     */
    private void ensureActiveState() {

        // starts the upload loop unless the queue is already active
        if (queueState == null || queueState.getState() != SnapshotQueueState.State.ACTIVE) {
            startUploadLoop();

            updateQueueState(SnapshotQueueState.build(SnapshotQueueState.State.ACTIVE))
                    .blockingAwait();
        }
    }

    private void setQueueState(SnapshotQueueState state) {
        logger.debug("Snapshot queue state has been updated to: {}", state);
        queueState = state;
    }

    private Single<Long> countSnapshots() {
        return snapshotDao.count();
    }

    private CompletableSource recoverFromUploadError(Throwable t) {
        // Records UPLOAD_SNAPSHOT_FAILED first, then the specific diagnostic, then rethrows t; if
        // a diagnostic write fails, its error replaces t and later steps are skipped.
        return addDiagnostic(DiagnosticCode.UPLOAD_SNAPSHOT_FAILED)
                .andThen(handleUploadError(t))
                .andThen(Completable.error(t));
    }

    /**
     * Example: the connection-wait timeout or an unknown host gives NO_INTERNET_CONNECTION. A
     * SyvaDor HTTP error gives SYVADOR_UPLOAD_FAILED.
     */
    private static SnapshotUploadFailCause mapFailureCause(Throwable throwable) {
        if (throwable instanceof SnapshotTimeoutException || throwable instanceof SyvaDorUnknownHostException) {
            return SnapshotUploadFailCause.NO_INTERNET_CONNECTION;
        } else if (isAuthenticationError(throwable)) {
            return SnapshotUploadFailCause.AUTHENTICATION_FAILED;
        } else {
            return SnapshotUploadFailCause.SYVADOR_UPLOAD_FAILED;
        }
    }

    /* SnapshotUploader interface */

    @Override
    public Completable upload(String sessionId, BleNgpSnapshot snapshot) {

        // The lock is taken before the add, so storing the snapshot and checking for ACTIVE happen
        // as one step against the loop's empty-queue check; doFinally releases it on success,
        // error or dispose. Enqueue work runs on subscribeScheduler, and results are delivered on
        // the background scheduler.
        return Single.just(new QueuedSnapshot(sessionId, snapshot))
                .doOnSubscribe(SnapshotQueueImpl::logSubscribeOnPost)
                .subscribeOn(subscribeScheduler)
                .doOnSuccess(this::lockOnEnqueue)
                .flatMap(snapshotDao::add)
                .doOnSuccess(SnapshotQueueImpl::logEnqueued)
                .flatMapCompletable(this::activateAfterEnqueue)
                .doFinally(this::releaseQueueStateLock)
                .unsubscribeOn(subscribeScheduler)
                .doOnError(SnapshotQueueImpl::logEnqueueError)
                .observeOn(SchedulerFactory.background());
    }

    @Override
    public Completable cancel() {
        // Stops the loop before its rows are cleared, then writes IDLE so the next upload() starts
        // a fresh loop.
        return Completable.fromAction(this::disposeUploadSubscription)
                .doOnSubscribe(SnapshotQueueImpl::logSubscribeOnCancel)
                .andThen(snapshotDao.clear())
                .andThen(updateQueueState(SnapshotQueueState.build(SnapshotQueueState.State.IDLE)));
    }

    @Override
    public Completable initialize() {
        // At startup the loop starts only if snapshots are already stored; see handleInitialCount.
        return countSnapshots()
                .flatMapCompletable(this::handleInitialCount);
    }
}
