/*
 * Runs one History and Trace upload driven by ArdatTransferState records in the TypedRepository.
 * collectHistoryAndTrace waits for the first INITIATED or CANCEL_REQUESTED state and checks the
 * Session ready flag. It then calls a Session setter, starts the HatTransferManager transfer and
 * writes the outcome back: COMPLETED on success, or a failed state whose SnapshotUploadFailCause
 * comes from toSnapshotFailCause. While the transfer runs, a stored CANCEL_REQUESTED state makes
 * cancellationSignals store STANDBY and stop the upload. A connected change reported while waiting
 * ends the run without error.
 */
package app.pump.status;

import com.pririrex.minimed.bl.backend.exception.AbsentUserProfileDataException;
import com.pririrex.minimed.bl.backend.model.SnapshotUploadFailCause;
import com.pririrex.minimed.bl.backend.requestsprocedure.RequestTimeoutException;
import com.pririrex.minimed.bl.backend.utils.SnapshotSyncException;
import com.pririrex.minimed.bl.pump.ConnectionModeChangeRequiredException;
import com.pririrex.minimed.bl.pump.hat.ArdatTransferState;
import com.pririrex.minimed.bl.pump.hat.HatTransferManager;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.ExchangeException;
import com.pririrex.minimed.data.syvador.exception.SyvaDorAuthenticationException;
import com.pririrex.minimed.data.syvador.exception.SyvaDorDeviceSecurityException;
import com.pririrex.minimed.data.syvador.exception.SyvaDorException;
import com.pririrex.minimed.data.syvador.exception.SyvaDorUnknownHostException;
import com.pririrex.minimed.data.pump.PumpCommunicationUtilities;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.exception.MaxAttemptsException;
import com.pririrex.minimed.data.repository.RepositoryEvent;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.ngpsdk.securesession.api.CertificateManagementException;
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionException;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;

import io.reactivex.functions.Function;

import io.reactivex.schedulers.Schedulers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ble.format.BleLogFormat;

import session.Session;

import app.syvador.periodic.InternetConnectionChecker;

import auth.AuthService;

public class HistoryAndTraceCollector {

    private static final Logger log = LoggerFactory.getLogger("HistoryAndTraceCollector");

    private final HatTransferManager hatTransferManager;

    private final TypedRepository repository;

    /**
     * Source of the connected and ready signals, and target of reset and of the two setters called
     * around the upload.
     */
    private final Session connectionMode;

    /**
     * Consulted only when mapping secure-session or certificate failures, and only at the moment
     * of the failure.
     */
    private final InternetConnectionChecker internetConnectionChecker;

    HistoryAndTraceCollector(final HatTransferManager hatTransferManager,
                             final TypedRepository repository,
                             final Session connectionMode,
                             final InternetConnectionChecker internetConnectionChecker,
                             final AuthService authService) {
        this.hatTransferManager = hatTransferManager;
        this.repository = repository;
        this.connectionMode = connectionMode;
        this.internetConnectionChecker = internetConnectionChecker;
    }

    /**
     * Waits for an active upload request and runs the History and Trace upload.
     * Upload states are stored in the repository.
     * Yields without error when a connection mode change is required.
     */
    io.reactivex.Completable collectHistoryAndTrace() {
        // The connected signal guards only the wait for a start state; once singleElement emits,
        // takeUntil lets go of it. A true value before that becomes
        // ConnectionModeChangeRequiredException. That error passes every later step, runs
        // cancelHistoryAndTrace in errorHandlingTransformer, and is turned into normal completion
        // by retryAfterModeChange; any other error still fails the Completable. The yield log
        // fires when the chain is empty at that point: either no active state arrived before the
        // listen stream ended, or the ready flag was not true.
        return activeStatusSignals()
                .observeOn(Schedulers.io())
                .take(1)
                .singleElement()
                .takeUntil(connectionMode.observeConnected()
                        .flatMap(HistoryAndTraceCollector::connectionModeChangeSignal))
                .flatMap(this::waitForModeChange)
                .doOnComplete(HistoryAndTraceCollector::logYieldingToModeChange)
                .compose(recoveryTransformer())
                .flatMap(this::uploadHistoryAndTrace)
                .compose(errorHandlingTransformer())
                .ignoreElement()
                .hide()
                .compose(HistoryAndTraceCollector::retryAfterModeChange);
    }

    /**
     * Emits {@code state} when the connection mode reports true, otherwise completes empty.
     *
     * @param state the upload state to emit
     */
    private MaybeSource<ArdatTransferState> waitForModeChange(final ArdatTransferState state) throws Exception {
        return observeConnectionMode().map(any -> state);
    }

    private Maybe<Boolean> observeConnectionMode() {
        // Maybe.doOnComplete fires only on empty completion, so reset runs when the ready value is
        // false or absent, and never after a true value is passed on.
        return connectionMode.observeReady().filter(HistoryAndTraceCollector::isTrue).doOnComplete(connectionMode::reset);
    }

    private static void logYieldingToModeChange() throws Exception {
        log.info("Yielding to change the connection mode.");
    }

    /**
     * Emits the terminal upload state, in case of upload completion or error.
     */
    private MaybeSource uploadHistoryAndTrace(final ArdatTransferState state) throws Exception {
        // doOnError logs only transfer failures, while onErrorResumeNext also catches a failure to
        // store COMPLETED, which is stored only after the transfer completes. takeUntil ends the
        // stream as soon as a cancel request has stored STANDBY and disposes the subscription to
        // the running transfer. Nothing was emitted by then, so lastElement yields empty.
        return pumpRequests()
                .doOnSubscribe(HistoryAndTraceCollector::logUploadStarted)
                .doOnComplete(HistoryAndTraceCollector::logUploadCompleted)
                .doOnError(HistoryAndTraceCollector::logUploadError)
                .andThen(standbyState(ArdatTransferState.build(ArdatTransferState.TransferStatus.COMPLETED)))
                .onErrorResumeNext(this::handleUploadError)
                .toFlowable()
                .takeUntil(cancellationSignals())
                .lastElement();
    }

    private static void logUploadStarted(final io.reactivex.disposables.Disposable ignored) throws Exception {
        log.info("Started the History and Trace upload.");
    }

    private static void logUploadCompleted() throws Exception {
        log.info("Completed the History and Trace upload.");
    }

    private static void logUploadError(final Throwable throwable) throws Exception {
        log.error("Snapshot uploading sequence finished with error.", throwable);
    }

    private Single<ArdatTransferState> handleUploadError(final Throwable throwable) {
        // MaxAttemptsException is judged by its cause. For example, one wrapping a
        // SecureSessionException stores a failed state with SERVER_UPLOAD_FAILED when the internet
        // is reachable, or NO_INTERNET_CONNECTION when it is not. A recoverable connection error
        // that is not MaxAttemptsException stores nothing and fails as ExchangeException, which
        // then ends collectHistoryAndTrace with that error.
        final boolean inRecovery = throwable instanceof MaxAttemptsException;
        if (inRecovery || !isRecoverableConnectionError(throwable)) {
            return standbyState(ArdatTransferState.buildFailed(toSnapshotFailCause(inRecovery ? throwable.getCause() : throwable)));
        } else {
            return Single.error(new ExchangeException("Connection recovery requested for snapshot upload", throwable));
        }
    }

    private static boolean isRecoverableConnectionError(final Throwable throwable) {
        // True when BleLogFormat.causedByMatching accepts the throwable for
        // CertificateManagementException or SecureSessionException under the pump-communication
        // predicate, or when that predicate accepts the throwable itself.
        return BleLogFormat.causedByMatching(throwable, CertificateManagementException.class, PumpCommunicationUtilities::isPumpCommunicationError) ||
                BleLogFormat.causedByMatching(throwable, SecureSessionException.class, PumpCommunicationUtilities::isPumpCommunicationError) ||
                PumpCommunicationUtilities.isPumpCommunicationError(throwable);
    }

    private static Flowable<Boolean> connectionModeChangeSignal(final Boolean active) {
        // Only true produces an error, and that error is what makes takeUntil fire; false maps to
        // an empty stream and is ignored.
        return active ? Flowable.error(new ConnectionModeChangeRequiredException()) : Flowable.empty();
    }

    private static io.reactivex.Completable retryAfterModeChange(final io.reactivex.Completable completable) {
        return completable.onErrorResumeNext(HistoryAndTraceCollector::modeChangeOrError);
    }

    private static boolean isTrue(final Boolean value) throws Exception {
        return value;
    }

    private static CompletableSource modeChangeOrError(final Throwable throwable) throws Exception {
        return throwable instanceof ConnectionModeChangeRequiredException
                ? io.reactivex.Completable.complete()
                : io.reactivex.Completable.error(throwable);
    }

    private <T> MaybeTransformer<T, T> recoveryTransformer() {
        return upstream -> resumeOnEvents(upstream);
    }

    private MaybeSource resumeOnEvents(final Maybe events) {
        // stopHistoryAndTrace runs once per element, after the ready check and before the transfer
        // subscribes. If it throws, the element is replaced by that error. Empty input passes
        // through without calling it.
        return events.flatMap(event -> io.reactivex.Completable.fromAction(this::stopHistoryAndTrace).andThen(Maybe.just(event)));
    }

    private void stopHistoryAndTrace() throws Exception {
        connectionMode.setDeviceName("HistoryAndTrace");
    }

    private <T> MaybeTransformer<T, T> errorHandlingTransformer() {
        // fromAction runs cancelHistoryAndTrace anew on each subscription, so the one shared
        // Completable calls it in whichever branch is taken.
        final io.reactivex.Completable recoveryCompletable = io.reactivex.Completable.fromAction(this::cancelHistoryAndTrace);
        // After an end state or any error, the setter runs first and then the value or error
        // follows. An empty result, such as a cancelled upload or a start skipped because the
        // ready flag was not true, completes without calling it.
        return upstream -> ((Maybe) upstream).flatMap(any -> recoveryCompletable.andThen(Maybe.just(any)),
                (Function<Throwable, MaybeSource>) throwable -> recoveryCompletable.andThen(Maybe.error(throwable)),
                Maybe::empty);
    }

    private void cancelHistoryAndTrace() throws Exception {
        connectionMode.setSerialNumber("HistoryAndTrace");
    }

    private io.reactivex.Completable pumpRequests() {
        return hatTransferManager.startTransfer().subscribeOn(Schedulers.io());
    }

    /**
     * Emits when a cancel of the on-going transfer is requested,
     * after the standby state has been stored.
     */
    private Flowable<ArdatTransferState> cancellationSignals() {
        // distinctUntilChanged drops repeated equal events, and DELETED events are skipped before
        // the cast. Each cancel request stores STANDBY before it is emitted. Because this stream
        // feeds takeUntil, the first emission ends the upload and disposes this listener.
        return repository.listen(ArdatTransferState.class).distinctUntilChanged()
                .filter(HistoryAndTraceCollector::isNotDeleted)
                .map(HistoryAndTraceCollector::extractTransferState)
                .filter(HistoryAndTraceCollector::isCancelRequested)
                .doOnNext(HistoryAndTraceCollector::logCancelRequest)
                .flatMap(this::cancelUpload);
    }

    private static boolean isNotDeleted(final RepositoryEvent e) throws Exception {
        return e.eventType != RepositoryEvent.EventType.DELETED;
    }

    private static ArdatTransferState extractTransferState(final RepositoryEvent e) throws Exception {
        return (ArdatTransferState) e.value;
    }

    private static boolean isCancelRequested(final ArdatTransferState state) throws Exception {
        return state.getState() == ArdatTransferState.TransferStatus.CANCEL_REQUESTED;
    }

    private static void logCancelRequest(final ArdatTransferState ignored) throws Exception {
        log.debug("History and Trace upload cancel request received.");
    }

    private org.reactivestreams.Publisher cancelUpload(final ArdatTransferState state) throws Exception {
        return standbyState(ArdatTransferState.build(ArdatTransferState.TransferStatus.STANDBY)).ignoreElement().andThen(Flowable.just(state));
    }

    private Single<ArdatTransferState> standbyState(final ArdatTransferState state) {
        // defer calls repository.add only when subscribed, and again on each resubscription. As a
        // result, the COMPLETED state assembled in uploadHistoryAndTrace is not added before the
        // transfer finishes.
        return Single.defer(() -> this.persistState(state));
    }

    private SingleSource persistState(final ArdatTransferState state) throws Exception {
        return repository.add(state);
    }

    /**
     * Emits the stored upload states that are initiated or cancel-requested.
     */
    private Flowable<ArdatTransferState> activeStatusSignals() {
        return repository.listen(ArdatTransferState.class).distinctUntilChanged()
                .doOnNext(HistoryAndTraceCollector::logStatusChange)
                .filter(HistoryAndTraceCollector::isStatusNotDeleted)
                .map(HistoryAndTraceCollector::extractStatusState)
                .filter(HistoryAndTraceCollector::isUploadActive);
    }

    private static void logStatusChange(final RepositoryEvent e) throws Exception {
        log.debug("History and Trace upload status has changed {}.", e);
    }

    private static boolean isStatusNotDeleted(final RepositoryEvent e) throws Exception {
        return e.eventType != RepositoryEvent.EventType.DELETED;
    }

    private static ArdatTransferState extractStatusState(final RepositoryEvent e) throws Exception {
        return (ArdatTransferState) e.value;
    }

    private static boolean isUploadActive(final ArdatTransferState state) throws Exception {
        return state.getState() == ArdatTransferState.TransferStatus.INITIATED
                || state.getState() == ArdatTransferState.TransferStatus.CANCEL_REQUESTED;
    }

    /**
     * Tested in order: SyvaDor errors, then secure-session and certificate errors, then a carried
     * fail cause, then request timeout. Anything else, including null, maps to
     * PUMP_COMMUNICATION_ERROR.
     */
    private SnapshotUploadFailCause toSnapshotFailCause(final Throwable throwable) {
        // Branches are tested top to bottom and the first match wins. For example, a
        // RequestTimeoutException gives SYVADOR_UPLOAD_FAILED, and a SnapshotUploadFailedException
        // returns the cause it carries. A CertificateManagementException gives
        // NO_INTERNET_CONNECTION when isInternetConnected is false at that moment.
        return throwable instanceof SyvaDorException
                ? toUploadFailCause(throwable)
                : throwable instanceof SecureSessionException || throwable instanceof CertificateManagementException
                ? internetConnectionChecker.isInternetConnected()
                ? SnapshotUploadFailCause.SERVER_UPLOAD_FAILED
                : SnapshotUploadFailCause.NO_INTERNET_CONNECTION
                : throwable instanceof SnapshotSyncException.SnapshotUploadFailedException
                ? ((SnapshotSyncException.SnapshotUploadFailedException) throwable).cause
                : throwable instanceof RequestTimeoutException
                ? SnapshotUploadFailCause.SYVADOR_UPLOAD_FAILED
                : SnapshotUploadFailCause.PUMP_COMMUNICATION_ERROR;
    }

    private static SnapshotUploadFailCause toUploadFailCause(final Throwable throwable) {
        // Unknown host is checked before authentication, and authentication before device
        // security. For example, a SyvaDorDeviceSecurityException that is not also an
        // authentication error gives SECURITY_ERROR, and any other SyvaDorException gives
        // SYVADOR_UPLOAD_FAILED.
        return throwable instanceof SyvaDorUnknownHostException
                ? SnapshotUploadFailCause.NO_INTERNET_CONNECTION
                : isAuthenticationError(throwable)
                ? SnapshotUploadFailCause.AUTHENTICATION_FAILED
                : throwable instanceof SyvaDorDeviceSecurityException
                ? SnapshotUploadFailCause.SECURITY_ERROR
                : SnapshotUploadFailCause.SYVADOR_UPLOAD_FAILED;
    }

    /**
     * Only reached for SyvaDorException, so AbsentUserProfileDataException counts here only when
     * it is also a SyvaDorException.
     */
    private static boolean isAuthenticationError(final Throwable throwable) {
        return throwable instanceof SyvaDorAuthenticationException
                || throwable instanceof AbsentUserProfileDataException;
    }
}
