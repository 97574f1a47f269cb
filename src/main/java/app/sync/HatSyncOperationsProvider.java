/*
 * Runs history-and-trace sync with the pump as RxJava sequences that coordinate through a shared
 * TypedRepository. In that repository, the ArdatTransferState record is the handshake between this
 * class and whatever writes transfer progress. startSync either cancels and then writes INITIATED,
 * or checks that a transfer is already INITIATED. It then listens until the state leaves
 * INITIATED, fails on FAILED, and ends with a CLEANUP cancel whether it completes or fails.
 * cancelTransfer is the shared teardown. If a transfer is INITIATED, it writes CANCEL_REQUESTED
 * and waits for STANDBY. It then cancels the uploader, posts any pending diagnostic code, closes
 * the secure session, deletes the session and context records, and writes STANDBY.
 */
package app.sync;

import static app.sync.HatSyncOperationsProvider.CancelReason.CLEANUP;
import static app.sync.HatSyncOperationsProvider.CancelReason.NEW_UPLOAD;
import static com.pririrex.minimed.bl.pump.hat.ArdatTransferState.TransferStatus.CANCEL_REQUESTED;
import static com.pririrex.minimed.bl.pump.hat.ArdatTransferState.TransferStatus.FAILED;
import static com.pririrex.minimed.bl.pump.hat.ArdatTransferState.TransferStatus.INITIATED;
import static com.pririrex.minimed.bl.pump.hat.ArdatTransferState.TransferStatus.STANDBY;
import static com.pririrex.minimed.bl.pump.hat.ArdatTransferState.build;
import static com.pririrex.minimed.data.pump.ble.exchange.historytrace.DiagnosticCode.CANCELLED_BY_NEW_UPLOAD;
import static com.pririrex.minimed.data.pump.ble.exchange.historytrace.DiagnosticCode.CANCELLED_BY_USER;
import static com.pririrex.minimed.data.repository.RepositoryEvent.EventType.DELETED;
import static java.lang.String.format;

import com.pririrex.minimed.bl.backend.BackendApi2;
import com.pririrex.minimed.bl.backend.utils.SnapshotSyncException;
import com.pririrex.minimed.bl.pump.hat.ArdatSessionState;
import com.pririrex.minimed.bl.pump.hat.ArdatTransferContext;
import com.pririrex.minimed.bl.pump.hat.ArdatTransferState;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.DevDiagnosticCode;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.DiagnosticCode;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.HttpDiagnosticCode;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.LastSecureSessionId;
import com.pririrex.minimed.data.repository.RepositoryEvent;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionType;
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionsManager;

import app.factory.Pair2;

import java.util.Optional;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import schedulers.SchedulerFactory;

import upload.SnapshotUploader;

/**
 * Provides SyvaDor sequences relevant to history and trace data synchronization:
 * <ol>
 *     <li>Get the latest history and trace from the pump and upload it to SyvaDor</li>
 *     <li>Cancel any ongoing history and trace transfer</li>
 * </ol>
 */
public class HatSyncOperationsProvider {

    private static final Logger log = LoggerFactory.getLogger("HatSyncOperationsProvider");

    /**
     * Holds transfer state, diagnostic codes and session records; both one-off reads and change
     * events come from here.
     */
    private final TypedRepository repository;
    /**
     * Its initialize() is used only when attaching to a transfer, and its cancel() during every
     * teardown.
     */
    private final SnapshotUploader transferController;
    /**
     * Only the HATS session type is closed through this manager.
     */
    private final SecureSessionsManager secureSession;
    private final BackendApi2 backend;

    HatSyncOperationsProvider(final TypedRepository repository, final SnapshotUploader transferController,
                              final SecureSessionsManager secureSession, final BackendApi2 backend) {
        this.repository = repository;
        this.transferController = transferController;
        this.secureSession = secureSession;
        this.backend = backend;
    }

    /**
     * Creates a sequence to get the latest history and trace from the pump and upload it to SyvaDor.
     *
     * @param syncMode restart the current upload or attach to an existing upload
     * @return sequence which synchronises history and trace data between the pump and SyvaDor
     */
    public Completable startSync(final SyncMode syncMode) {
        final Completable syncSequence;

        // RESTART tears down any active transfer with a NEW_UPLOAD diagnostic before the new
        // INITIATED record is written. ATTACH_TO_ONGOING writes nothing and errors unless a
        // transfer is already INITIATED.
        switch (syncMode) {
            case RESTART:
                syncSequence = cancelTransfer(NEW_UPLOAD)
                        .andThen(initiateTransfer());
                break;
            case ATTACH_TO_ONGOING:
                syncSequence = attachToOngoingTransfer();
                break;
            default:
                // No current SyncMode constant reaches this; a null syncMode throws
                // NullPointerException at the switch instead.
                throw new IllegalArgumentException(format("Unsupported sync mode: %s.", syncMode));
        }

        // Watching emits states up to the first non-INITIATED one, and failOnFailedTransfer keeps
        // only FAILED. So INITIATED then STANDBY completes, while INITIATED then FAILED errors;
        // cleanupAfter runs a CLEANUP cancel in both cases.
        return syncSequence
                .andThen(watchTransferUntilDone())
                .compose(HatSyncOperationsProvider::failOnFailedTransfer)
                .ignoreElements()
                .compose(this::cleanupAfter);
    }

    /**
     * Cancels a current history and trace transfer.
     *
     * @param reason cancellation reason
     * @return sequence which cancels a current history and trace transfer
     */
    public Completable cancelSync(final CancelReason reason) {
        // Same teardown that startSync runs before a restart and after finishing; only the
        // diagnostic code recorded depends on reason.
        return cancelTransfer(reason);
    }

    /**
     * The handshake branch has no timeout: it waits for as long as no STANDBY state is written.
     */
    private Completable cancelTransfer(final CancelReason reason) {
        // The filter keeps the state only when it is not INITIATED, so switchIfEmpty runs only for
        // an INITIATED transfer. For any other state, including no record (read as STANDBY),
        // teardown starts at once. The teardown steps then run in order on either path, and
        // STANDBY is written only after the session and context records are deleted.
        return currentTransferState()
                .observeOn(SchedulerFactory.background())
                .filter(HatSyncOperationsProvider::isNotInitial)
                .switchIfEmpty(
                        cancelDiagnostic(reason)
                                .andThen(repository.add(build(CANCEL_REQUESTED)))
                                .doOnSuccess(r -> log.debug("Cancel request written to the database."))
                                .ignoreElement()
                                .andThen(listenTransferStates())
                                .takeUntil(HatSyncOperationsProvider::isStandby)
                                .lastElement()
                                .doOnSuccess(s -> log.debug("Request canceled successfully: {}", s))
                )
                .ignoreElement()

                .andThen(transferController.cancel())
                .doOnComplete(() -> log.debug("Snapshot Queue clean up completed."))

                .andThen(sendPendingDiagnostics())

                .andThen(closeSecureSession())
                .andThen(repository.delete(ArdatSessionState.class))
                .doOnComplete(() -> log.debug("ArdatSessionState clean up completed."))

                .andThen(repository.delete(ArdatTransferContext.class))
                .andThen(repository.add(build(STANDBY)))
                .doOnSuccess(s -> log.debug("Default transfer state written: {}", s))
                .ignoreElement();
    }

    /**
     * The zip needs both records: if LastSecureSessionId or DiagnosticCode is missing, the Maybe
     * is empty and nothing is posted or cleared. Otherwise the dev code and then the HTTP code are
     * appended to the base code as decimal digits, the result is posted, and the session id record
     * is deleted.
     */
    private Completable sendPendingDiagnostics() {
        return Maybe.zip(
                repository.get(LastSecureSessionId.class),
                repository.get(DiagnosticCode.class),
                Pair2::new
        ).flatMapCompletable(pair -> {
            final String secureSessionId = pair.first.getSecureSessionId();
            final DiagnosticCode diagnosticCode = pair.second;

            // Example: base 12, dev code 3 and HTTP code 404 give 123, then 123404; with no dev
            // record they give 12404. Both add steps fall back to their input, so the post always
            // runs once the zip has emitted.
            return addDevDiagnostics(diagnosticCode.getValue())
                    .flatMap(this::addHttpDiagnostics)
                    .flatMapCompletable(fullDiagnosticCode -> sendDiagnostic(secureSessionId, fullDiagnosticCode))
                    .andThen(clearSecureSession())
            ;
        });
    }

    private Completable sendDiagnostic(final String secureSessionId, final Integer fullDiagnosticCode) {
        return postDiagnosticCode(secureSessionId, fullDiagnosticCode);
    }

    private Completable postDiagnosticCode(final String secureSessionId, final Integer fullDiagnosticCode) {
        log.debug("Sending diagnostic code to SyvaDor: secure session ID={}, {}.", secureSessionId, fullDiagnosticCode);

        // Swallowing backend errors lets clearSecureSession and the rest of cancelTransfer still
        // run after a failed post.
        return backend.postDiagnosticCode(secureSessionId, fullDiagnosticCode)
                .onErrorComplete();
    }

    private Completable closeSecureSession() {
        // Errors are swallowed here too, so the ArdatSessionState and ArdatTransferContext records
        // are still deleted if closing fails.
        return secureSession.closeSession(SecureSessionType.HATS)
                .doOnSubscribe(s -> log.debug("Closing secure session..."))
                .doOnComplete(() -> log.debug("Secure session is closed."))
                .onErrorComplete();
    }

    /**
     * Never empty: with no DevDiagnosticCode record, the input code passes through unchanged.
     */
    private Maybe<Integer> addDevDiagnostics(final Integer diagnosticCode) {
        return repository.get(DevDiagnosticCode.class)
                .map(devCode -> concatCodes(diagnosticCode, devCode.getValue()))
                .switchIfEmpty(Maybe.just(diagnosticCode))
                ;
    }

    /**
     * Joins decimal strings rather than adding: 12 and 3 give 123. A result above
     * Integer.MAX_VALUE, or a negative addCode (which puts a minus sign mid-string), makes
     * Integer.valueOf throw NumberFormatException, and that fails the enclosing sequence.
     */
    private static int concatCodes(final Integer diagnosticCode, final Integer addCode) {
        return Integer.valueOf(diagnosticCode.toString().concat(addCode.toString()));
    }

    /**
     * Same fallback as addDevDiagnostics, but it reads the value through getCode().
     */
    private Maybe<Integer> addHttpDiagnostics(final Integer diagnosticCode) {
        return repository.get(HttpDiagnosticCode.class)
                .map(httpCode -> concatCodes(diagnosticCode, httpCode.getCode()))
                .switchIfEmpty(Maybe.just(diagnosticCode))
                ;
    }

    private Completable clearSecureSession() {
        // defer creates the delete only at subscription time, after the log action has run.
        return Completable
                .fromAction(() -> log.debug("Clearing the last secure session id."))
                .andThen(Completable.defer(() -> repository.delete(LastSecureSessionId.class)));
    }

    /**
     * A missing record is read as STANDBY, so callers get a state even before any transfer was
     * ever written.
     */
    private Single<ArdatTransferState> currentTransferState() {
        return repository.get(ArdatTransferState.class)
                .switchIfEmpty(Single.just(build(STANDBY)));
    }

    /**
     * Attaching works only while the stored state is INITIATED; any other state, including no
     * record, errors with NoSyncInProgressException and the uploader is not initialized.
     */
    private Completable attachToOngoingTransfer() {
        return currentTransferState()
                .doOnSuccess(s -> log.debug("Trying to attach to the active transfer: {}", s))
                .flatMapCompletable(tr -> isNotInitial(tr) ? Completable.error(() -> noSyncError()) : transferController.initialize());
    }

    /**
     * Writing INITIATED is the start signal, and watchTransferUntilDone waits for it to change.
     */
    private Completable initiateTransfer() {
        return repository.add(build(INITIATED))
                .ignoreElement();
    }

    /**
     * takeUntil also forwards the state that ends the wait, so the FAILED or other terminal value
     * reaches failOnFailedTransfer. distinctUntilChanged drops a state equal to the one before it.
     */
    private Flowable<ArdatTransferState> watchTransferUntilDone() {
        return Completable.fromAction(() -> log.debug("Started listening for transfer to complete."))
                .andThen(listenTransferStates())
                .takeUntil(HatSyncOperationsProvider::isNotInitial)
                .distinctUntilChanged()
                .doOnNext(s -> log.debug("Transfer state changed: {}", s));
    }

    /**
     * On success, the CLEANUP cancel runs after completion. On error, cleanup runs first and the
     * original error is then re-emitted. If cleanup itself fails, its error replaces the original.
     * On the success path, that failure is also caught by onErrorResumeNext, which runs cleanup a
     * second time.
     */
    private Completable cleanupAfter(final Completable sequence) {
        return sequence.andThen(cancelTransfer(CLEANUP))
                .onErrorResumeNext(error -> cancelTransfer(CLEANUP).andThen(Completable.error(error)));
    }

    /**
     * CLEANUP maps to no code, so only SYNC_DISABLED and NEW_UPLOAD write a DiagnosticCode record.
     */
    private Completable cancelDiagnostic(final CancelReason reason) {
        return diagnosticForReason(reason)
                .map(code -> recordDiagnostic(code))
                .orElse(Completable.complete());
    }

    private static Optional<DiagnosticCode> diagnosticForReason(final CancelReason reason) {
        switch (reason) {
            case SYNC_DISABLED:
                return Optional.of(CANCELLED_BY_USER);
            case NEW_UPLOAD:
                return Optional.of(CANCELLED_BY_NEW_UPLOAD);
            default:
                return Optional.empty();
        }
    }

    /**
     * DELETED events are dropped before mapping, so deleting the state record emits nothing to
     * state watchers.
     */
    private Flowable<ArdatTransferState> listenTransferStates() {
        return repository.listen(ArdatTransferState.class)
                .filter(HatSyncOperationsProvider::isNotDeleted)
                .map(event -> event.value);
    }

    private static boolean isNotDeleted(final RepositoryEvent event) {
        return event.eventType != DELETED;
    }

    /**
     * True for every state except INITIATED, so CANCEL_REQUESTED, STANDBY and FAILED all count.
     */
    private static boolean isNotInitial(final ArdatTransferState transferState) {
        return transferState.getState() != INITIATED;
    }

    private static boolean isStandby(final ArdatTransferState transferState) {
        return transferState.getState() == STANDBY;
    }

    /**
     * Non-FAILED states are dropped, so a transfer that does not fail ends as an empty stream that
     * completes. A FAILED state with no cause makes orElseThrow throw IllegalArgumentException
     * inside flatMap, and that error is emitted instead of the upload exception.
     */
    private static Flowable<ArdatTransferState> failOnFailedTransfer(final Flowable<ArdatTransferState> states) {
        return states
                .filter(HatSyncOperationsProvider::isFailed)
                .flatMap(transferState -> Flowable.error(new SnapshotSyncException.HistoryAndTraceUploadFailedException(
                        "Unrecoverable error occurred during history and trace upload.",
                        transferState.getFailCauseOptional().orElseThrow(
                                () -> new IllegalArgumentException("History and trace upload failed but no cause was reported."))
                        )
                ));
    }

    /**
     * The stored code is read back by sendPendingDiagnostics later in the same teardown.
     */
    private Completable recordDiagnostic(final DiagnosticCode code) {
        return repository.add(code)
                .ignoreElement();
    }

    private static boolean isFailed(final ArdatTransferState transferState) {
        return transferState.getState() == FAILED;
    }

    private static Exception noSyncError() {
        return new SnapshotSyncException.NoSyncInProgressException();
    }

    public enum SyncMode {
        RESTART, ATTACH_TO_ONGOING
    }

    /**
     * CLEANUP is passed only by cleanupAfter and records no diagnostic code.
     */
    public enum CancelReason {
        SYNC_DISABLED, NEW_UPLOAD, CLEANUP
    }
}
