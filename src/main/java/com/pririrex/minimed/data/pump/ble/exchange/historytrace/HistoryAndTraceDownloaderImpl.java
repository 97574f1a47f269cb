/*
 * Downloads a repository from the pump over BLE within a transfer session, as reactive chains that
 * enable the needed characteristics, configure the session, request the repository, pull each
 * transfer block slice by slice and then end the session. A new session first empties every cache.
 * A resumed session keeps the caches and checks that the pump reports the same session id and
 * block number, so slices already in the slice record cache are not fetched again. Each block's
 * slices are joined in sequence order, unpacked to TransferBlockData and written to a cache. The
 * slice, read-time and creation metrics gathered per block are summed into the
 * TransferSessionState kept in the session state cache. Characteristics are disabled again after
 * success and after failure, and errors are recorded as diagnostic codes in the repository before
 * being turned into timeout or fatal errors.
 */
package com.pririrex.minimed.data.pump.ble.exchange.historytrace;

import com.pririrex.minimed.connect.ble.api.gatt.GattTimeoutException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.TypeConversionException;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.exception.FatalError;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.exception.HatsException;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.exception.InvalidSessionException;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.exception.NoRepositoryAvailableException;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.exception.SessionConfigurationFailedException;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.exception.SessionInternalError;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.exception.SessionSuspendedException;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.exception.TransferError;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.exception.TransferSessionInitializationError;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.rxoperator.RequestChainOperator;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.rxoperator.SliceRecordsRequestChain;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.util.SliceRecordSize;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters.TransferBlockDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.CompressionSetting;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.EncryptionSetting;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.ReCacheResult;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.RepositoryRequestStatus;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.RepositoryRequestStatusResponseOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.RepositoryStatusFlags;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SessionMetricId;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceMetric;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceRecord;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.TransferBlockCreationMetric;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.TransferBlockData;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.TransferBlockReadMetric;
import com.pririrex.minimed.data.repository.TypedRepository;

import app.factory.Pair2;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.TimeoutException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import payload.BlePayload;

import app.platform.Optional2;
import android.util.Range;
import app.platform.StopWatch;

/**
 * Apart from the StopWatch, the fields only refer to collaborators. Each public call builds a new
 * chain whose caches come from the DownloaderCachesProvider it is given, so the caller decides
 * where intermediate data lives between a failed download and a resumed one.
 */
public class HistoryAndTraceDownloaderImpl implements HistoryAndTraceDownloader {

    private static final Logger LOGGER = LoggerFactory.getLogger("HistoryAndTraceDownloaderImpl");

    /**
     * These settings are requested from the pump when a session is configured. The pump answers
     * with the settings it will actually use, and configureTransferBlockGenerationParams checks
     * that answer against the sets below.
     */
    private static final EncryptionSetting DEFAULT_ENCRYPTION = EncryptionSetting.FULL_BLOCK_SESSION_ENCRYPTION;
    private static final CompressionSetting DEFAULT_COMPRESSION = CompressionSetting.NORMAL;

    /**
     * Each set holds only its matching default, so any other setting reported back by the pump
     * makes session configuration fail.
     */
    private static final Set<EncryptionSetting> SUPPORTED_ENCRYPTIONS;
    private static final Set<CompressionSetting> SUPPORTED_COMPRESSIONS;

    static {
        // The sets are wrapped as unmodifiable, so they stay fixed after class initialisation.
        Set<EncryptionSetting> supportedEncryptions = EnumSet.noneOf(EncryptionSetting.class);
        supportedEncryptions.add(DEFAULT_ENCRYPTION);
        SUPPORTED_ENCRYPTIONS = Collections.unmodifiableSet(supportedEncryptions);

        Set<CompressionSetting> supportedCompressions = EnumSet.noneOf(CompressionSetting.class);
        supportedCompressions.add(DEFAULT_COMPRESSION);
        SUPPORTED_COMPRESSIONS = Collections.unmodifiableSet(supportedCompressions);
    }

    private final HatServiceOperator operator;
    private final TransferBlockDataConverter transferBlockDataConverter;

    private final PumpConnectionRssiProvider pumpConnectionRssiProvider;

    /**
     * A single stopwatch is shared by every slice request chain of this instance.
     * requestSliceRecords calls start() on subscribe and reads elapsedMillis() when the chain
     * ends.
     */
    private final StopWatch timer;
    /**
     * Receives diagnostic and developer diagnostic codes. Failing steps record a code here before
     * passing their error on.
     */
    private final TypedRepository repository;

    /**
     * The constructor is package-private. All collaborators are injected and kept for the life of
     * the downloader.
     */
    HistoryAndTraceDownloaderImpl(HatServiceOperator operator, TransferBlockDataConverter converter,
            PumpConnectionRssiProvider pumpConnectionRssiProvider, StopWatch timer, TypedRepository repository) {
        this.operator = operator;
        this.transferBlockDataConverter = converter;
        this.pumpConnectionRssiProvider = pumpConnectionRssiProvider;
        this.timer = timer;
        this.repository = repository;
    }

    /**
     * Runs a full download from scratch. The session, slice, metric and block caches are emptied
     * first, so nothing from an earlier attempt is reused. The rtmcp characteristic is enabled
     * before the session is configured, and the repository request is sent only after the transfer
     * block generation and slice transport parameters are accepted. The session is ended only
     * after all blocks and metrics are stored.
     */
    @Override
    public Completable newRepositoryTransferSession(byte[] repositoryId, DownloaderCachesProvider cachesProvider,
            boolean isGlucoseRequest) {
        // An error from any step first passes through unsubscribeRtmcpFinally, which disables the
        // characteristic. It then reaches wrapOrDispatch, which picks the error type the caller
        // sees.
        return clearAllCaches(cachesProvider)
                .andThen(operator.rtmcpCharCommunication(true))
                .andThen(initTransferSession())
                .andThen(secureRepositoryRequest(repositoryId, cachesProvider, isGlucoseRequest))
                .flatMap(transferSessionState -> downloadRepositoryData(transferSessionState, cachesProvider))
                .flatMapCompletable(transferSessionState -> closeTransferSession(transferSessionState.id))
                .compose(this::unsubscribeRtmcpFinally)
                .onErrorResumeNext(ex -> wrapOrDispatch(ex, cachesProvider.getTransferSessionStateCache()));
    }

    /**
     * Continues an interrupted session without clearing caches or configuring it again. Instead of
     * sending a repository request, it waits for the status the pump reports, which must match the
     * given session's id and block number. Slices still cached from the earlier attempt are
     * reused, so only the missing slices of the current block are fetched. The summed metrics also
     * include entries from the earlier attempt.
     */
    @Override
    public Completable resumeTransferSession(TransferSessionState activeSession, DownloaderCachesProvider cachesProv) {
        CacheHandle<TransferSessionState> sessionCache = cachesProv.getTransferSessionStateCache();

        return operator.rtmcpCharCommunication(true)
                .andThen(getRepositoryRequestStatus(activeSession, cachesProv))
                .flatMap(transferSessionState -> downloadRepositoryData(transferSessionState, cachesProv))
                .flatMapCompletable(transferSessionState -> closeTransferSession(transferSessionState.id))
                .compose(this::unsubscribeRtmcpFinally)
                .onErrorResumeNext(ex -> wrapOrDispatch(ex, sessionCache));
    }

    /**
     * Disables the rtmcp characteristic once the upstream has completed or failed. On failure the
     * original error is logged and emitted again after disabling. onErrorResumeNext also covers
     * the disable on the success path, so a failure there is logged, the disable is tried once
     * more, and that error is then emitted.
     */
    private Completable unsubscribeRtmcpFinally(Completable upstream) {
        return upstream
                .andThen(operator.rtmcpCharCommunication(false))
                .onErrorResumeNext(ex -> logError(ex).andThen(operator.rtmcpCharCommunication(false))
                        .andThen(Completable.error(ex)));
    }

    /**
     * Chooses the error the public methods end with. A HatsException is passed on unchanged. For
     * any other error the session state cache is read. If a state is stored, the session counts as
     * resumable and a SessionSuspendedException wrapping the error is emitted. If the cache is
     * empty, a SessionConfigurationFailedException is emitted instead.
     */
    private static Completable wrapOrDispatch(Throwable error, CacheHandle<TransferSessionState> sessionCache) {
        // filter gives an empty Maybe unless the error is a HatsException. In that case
        // flatMapCompletable just completes and the cache check runs. For a HatsException the
        // error is emitted and andThen is never reached.
        return Single.just(error)
                .filter(ex -> ex instanceof HatsException)
                .flatMapCompletable(Completable::error)
                .andThen(sessionCache.getAll())
                .filter(List::isEmpty)
                .switchIfEmpty(Maybe.error(new SessionSuspendedException("Session suspended due to an error.", error)))
                .flatMapCompletable(sess -> reportSessionConfigurationException(error));
    }

    /**
     * Wraps the cause, so the caller sees a configuration failure rather than the underlying
     * exception.
     */
    private static Completable reportSessionConfigurationException(Throwable cause) {
        return Completable.error(
                new SessionConfigurationFailedException("Failed to configure repository transfer session.", cause));
    }

    /**
     * Configures the transfer block generation parameters and the slice transport parameters.
     */
    private Completable initTransferSession() {
        LOGGER.debug("initTransferSession()");

        // Block generation parameters are set before slice transport parameters, so a failure in
        // the first skips the second, and only success of the second call matters. A timeout
        // records INIT_TRANSFER_SESSION_TIMED_OUT and becomes TransferSessionInitializationError.
        // Any other error records INIT_TRANSFER_SESSION_FAILED and becomes FatalError; this
        // includes the SessionConfigurationFailedException for unsupported settings.
        return configureTransferBlockGenerationParams()
                .andThen(operator.setSliceTransportParams(SliceRecordSize.SIZE_120).ignoreElement())
                .doOnComplete(() -> LOGGER.debug("Finished set slice transport params."))
                .onErrorResumeNext(ex -> addDiagnosticCode(isTimeoutException(ex) ?
                        DiagnosticCode.INIT_TRANSFER_SESSION_TIMED_OUT :
                        DiagnosticCode.INIT_TRANSFER_SESSION_FAILED)
                        .andThen(Completable.error(isTimeoutException(ex) ?
                                new TransferSessionInitializationError("Initializing repository transfer session timed out.", ex) :
                                new FatalError("Failed to initialize repository transfer session.", ex))));

    }

    private Completable configureTransferBlockGenerationParams() {
        // Sends the default compression and encryption, then checks the settings returned in the
        // response; both must be in the supported sets. Example: if the pump answers with a
        // compression other than NORMAL, a developer diagnostic code is stored and the step fails
        // with SessionConfigurationFailedException, whose message includes the response's
        // toString().
        return operator.setTransferBlockGenerationParams(DEFAULT_COMPRESSION, DEFAULT_ENCRYPTION)
                .flatMapCompletable(resp -> {
                    boolean isSupportedEncryption = SUPPORTED_ENCRYPTIONS.contains(resp.encryptionSetting);
                    boolean isSupportedCompression = SUPPORTED_COMPRESSIONS.contains(resp.compressionSetting);

                    return isSupportedEncryption && isSupportedCompression ? Completable.complete() :
                            addDevDiagnosticCode(DevDiagnosticCode.UNSUPPORTED_TRANSFER_BLOCK_GENERATION_PARAMETERS)
                                    .andThen(Completable.error(new SessionConfigurationFailedException(
                                            String.format("Unsupported transfer block generation parameters: %s",
                                                    resp.toString()))));
                });
    }

    /**
     * Treats both java.util.concurrent's TimeoutException and the GATT layer's timeout as
     * timeouts. Every error mapping in this class uses it to choose between a timeout code and a
     * failure code.
     */
    private static boolean isTimeoutException(Throwable ex) {
        return ex instanceof TimeoutException || ex instanceof GattTimeoutException;
    }

    /**
     * It erase all transfer session related data caches from the previous session.
     */
    private static Completable clearAllCaches(DownloaderCachesProvider cachesProvider) {
        // The six caches are cleared one after another, starting with the session state. If one
        // clear fails, the remaining clears do not run, and the error ends the chain before the
        // rtmcp characteristic is enabled.
        CacheHandle<TransferSessionState> stateCache = cachesProvider.getTransferSessionStateCache();
        CacheHandle<SliceRecord> sliceRecordCache = cachesProvider.getSliceRecordCache();
        CacheHandle<SliceMetric> sliceMetricCache = cachesProvider.getSliceMetricCache();
        CacheHandle<TransferBlockReadMetric> tbReadMetricCache = cachesProvider.getTransferBlockReadMetricCache();
        CacheHandle<TransferBlockCreationMetric> tbCreationMetricCache = cachesProvider
                .getTransferBlockCreationMetricCache();
        CacheHandle<TransferBlockData> tbDataCache = cachesProvider.getTransferBlockDataCache();

        return stateCache.clear()
                .andThen(sliceRecordCache.clear())
                .andThen(sliceMetricCache.clear())
                .andThen(tbReadMetricCache.clear())
                .andThen(tbCreationMetricCache.clear())
                .andThen(tbDataCache.clear());
    }

    private Single<TransferSessionState> secureRepositoryRequest(byte[] repositoryId,
            DownloaderCachesProvider cachesProvider, boolean isGlucoseRequest) {
        // Sends the repository request and turns the first non-pending status into the active
        // session state. That state is written to the session cache before the pending check, so
        // it is kept for a later resume. A timeout records SECURE_REPOSITORY_REQUEST_TIMED_OUT and
        // becomes TransferError. Every other error records SECURE_REPOSITORY_REQUEST_FAILED and
        // becomes FatalError; this includes SessionInternalError and
        // NoRepositoryAvailableException from mapRepositoryStateResponse.
        return performRepositoryRequest(repositoryId, cachesProvider, isGlucoseRequest)
                .flatMap(this::mapRepositoryStateResponse)
                .flatMap(transferSessionState -> rewriteActiveSession(
                        cachesProvider.getTransferSessionStateCache(),
                        transferSessionState))
                .map(HistoryAndTraceDownloaderImpl::errorIfPendingSession)
                .onErrorResumeNext(ex ->
                        addDiagnosticCode(isTimeoutException(ex) ?
                                DiagnosticCode.SECURE_REPOSITORY_REQUEST_TIMED_OUT :
                                DiagnosticCode.SECURE_REPOSITORY_REQUEST_FAILED).andThen(
                                Single.error(isTimeoutException(ex) ?
                                        new TransferError("Secure Repository Request timed out.", ex) :
                                        new FatalError("Secure Repository Request has failed.", ex))
                        )
                );
    }

    /**
     * STEP 1:
     * Performs repository request using a secured approach and emit just the first request status.
     * Pending request status updates are persisted to the cache.
     */
    private Single<RepositoryRequestStatusResponseOperand> performRepositoryRequest(
            byte[] repositoryId, DownloaderCachesProvider cachesProvider, boolean isGlucoseRequest) {
        // The rmcpSe characteristic is enabled before the request is sent. distinctUntilChanged
        // drops a response equal to the one just before it. handleRepositoryStatus writes pending
        // states to the session cache without emitting them, so firstOrError yields the first
        // non-pending status, or fails with NoSuchElementException if the stream ends without one.
        // The characteristic is disabled on success and on failure, and the original error is
        // kept.
        return operator.rmcpSeCharCommunication(true)
                .andThen(operator.repositoryRequest(repositoryId, isGlucoseRequest))
                .distinctUntilChanged()
                .compose(responseOperands -> handleRepositoryStatus(
                        responseOperands,
                        cachesProvider.getTransferSessionStateCache()))
                .firstOrError()
                .flatMap(repositoryStatus -> operator.rmcpSeCharCommunication(false)
                        .andThen(Single.just(repositoryStatus)))
                .onErrorResumeNext(ex -> logError(ex)
                        .andThen(operator.rmcpSeCharCommunication(false))
                        .andThen(Single.error(ex)));
    }

    /**
     * STEP 2:
     * After the first transfer session state is received, {@link TransferSessionState} is stored to the cache,
     * corresponding characteristics are subscribed for further communication and
     * follow by downloading a whole repository transfer blocks including number of slice metrics.
     */
    private Single<TransferSessionState> downloadRepositoryData(TransferSessionState transferSessionState,
            DownloaderCachesProvider cachesProvider) {
        CacheHandle<TransferSessionState> sessionCache = cachesProvider.getTransferSessionStateCache();

        // Enables the slice characteristics first. The slice count is fetched only when the state
        // lacks one. The state is written to the cache before the blocks are downloaded, and again
        // after the metrics and RSSI are added, so the cache holds the final totals. Errors are
        // wrapped as TransferError or FatalError before unsubscribeSliceRacpFinally runs, so the
        // wrapped error is the one emitted after the characteristics are disabled.
        return subscribeSliceRacpChars(transferSessionState)
                .flatMap(sessionState -> sessionState.numberOfSliceRecordsOptional.isPresent() ?
                        Single.just(sessionState) :
                        storeNumberOfRecords(sessionState)
                )
                .flatMap(sessionState -> rewriteActiveSession(sessionCache, sessionState))
                .doOnSuccess(HistoryAndTraceDownloaderImpl::logTransferSession)
                .flatMap(sessionState -> downloadAllTransferBlocks(sessionState, cachesProvider))
                .flatMap(sessionState -> storeSliceMetrics(sessionState, cachesProvider))
                .flatMap(sessionState -> storeTransferBlockReadMetrics(sessionState, cachesProvider))
                .flatMap(sessionState -> storeTransferBlockCreationMetrics(sessionState, cachesProvider))
                .flatMap(sessionState -> storeRssi(sessionState, pumpConnectionRssiProvider))
                .flatMap(sessionState -> rewriteActiveSession(sessionCache, sessionState))
                .onErrorResumeNext(ex -> Single.error(isTimeoutException(ex) ?
                        new TransferError("Downloading Repository Data timed out.", ex) :
                        new FatalError("Downloading Repository Data has failed.", ex))
                )
                .compose(unsubscribeSliceRacpFinally());
    }

    /**
     * Runs only after downloadRepositoryData has set the slice count, so get() finds a value.
     */
    private static void logTransferSession(TransferSessionState sessionState) {
        LOGGER.debug("Starting download of the transfer block: Transfer Session Id: {}; Block number: {}; Number of "
                        + "slices: {}",
                sessionState.id, sessionState.blockNumber, sessionState.numberOfSliceRecordsOptional.get());
    }

    /**
     * Logs the error together with its chain of causes.
     */
    private static Completable logError(Throwable ex) {
        // The log action is built lazily, so nothing is logged until the Completable is
        // subscribed. It completes after logging, which lets callers chain the cleanup and the
        // rethrow after it.
        return Completable.fromAction(() -> {
            LOGGER.error("Error occurred during HAT downloading.", ex);

            Throwable cause = ex.getCause();
            while (cause != null) {
                LOGGER.error("HAT download error caused by", cause);
                cause = cause.getCause();
            }
        });
    }

    /**
     * Ending the session is best effort. A failure is logged and swallowed, so the download still
     * completes once all data are stored.
     */
    private Completable closeTransferSession(long transferSessionId) {
        return operator.endTransferSession(transferSessionId)
                .onErrorResumeNext(HistoryAndTraceDownloaderImpl::logError);
    }

    /**
     * The cache is cleared before writing, so earlier entries are dropped, including pending
     * states written by handleRepositoryStatus. The same instance is emitted, so later steps keep
     * adding to it.
     */
    private static Single<TransferSessionState> rewriteActiveSession(CacheHandle<TransferSessionState> cache,
            TransferSessionState transferSessionState) {
        return cache.clear()
                .andThen(cache.write(transferSessionState))
                .andThen(Single.just(transferSessionState));
    }

    /**
     * Runs inside map, so the thrown checked exception becomes an error signal, which the
     * enclosing chain's error handler then wraps.
     */
    private static TransferSessionState errorIfPendingSession(TransferSessionState requestStatus)
            throws SessionSuspendedException {
        if (requestStatus.requestStatus == RepositoryRequestStatus.TRANSFER_BLOCK_PENDING) {
            throw new SessionSuspendedException("Transfer session is not ready on the pump.");
        }

        return requestStatus;
    }

    /**
     * Subscribes to the slice RACP and slice record characteristics before the transfer related data is downloaded.
     */
    private <T> Single<T> subscribeSliceRacpChars(T transferSessionState) {
        // The RACP characteristic is enabled before the slice record characteristic. The state
        // passes through untouched, so the call fits into a flatMap.
        return operator.sliceRacpCharCommunication(true)
                .andThen(operator.sliceRecordCharCommunication(true))
                .andThen(Single.just(transferSessionState));
    }

    /**
     * Disables the two characteristics in the reverse order of subscribeSliceRacpChars, after
     * success and after failure. On failure the original error is logged and emitted again once
     * both are disabled.
     */
    private SingleTransformer<TransferSessionState, TransferSessionState> unsubscribeSliceRacpFinally() {
        return upstream -> upstream
                .flatMap(transferSessionState -> operator.sliceRecordCharCommunication(false)
                        .andThen(operator.sliceRacpCharCommunication(false))
                        .andThen(Single.just(transferSessionState)))
                .onErrorResumeNext(ex -> logError(ex)
                        .andThen(operator.sliceRecordCharCommunication(false))
                        .andThen(operator.sliceRacpCharCommunication(false))
                        .andThen(Single.error(ex)));
    }

    /**
     * Translates a repository request status response into a transfer session state or an error.
     */
    private Single<TransferSessionState> mapRepositoryStateResponse(RepositoryRequestStatusResponseOperand resp) {
        // Only READY and PENDING produce a session state; every other status ends the chain with
        // an error.
        switch (resp.repositoryRequestStatus) {
            case TRANSFER_BLOCK_READY:
            case TRANSFER_BLOCK_PENDING:
                return Single.just(createTransferSessionState(resp));
            case UNABLE_TO_PROCESS_TRANSFER_BLOCK:
            case TRANSFER_SESSION_EXPIRED:
            case TRANSFER_SESSION_INVALID:
            case BLOCK_SEQUENCE_NUMBER_INVALID:
            case SECURE_SESSION_UNAVAILABLE:
                // Session errors reported by the pump record the matching developer diagnostic
                // code, then fail with a SessionInternalError that names the status.
                return addDevDiagnosticCode(mapToDevDiagnosticCode(resp.repositoryRequestStatus))
                        .andThen(Single.error(new SessionInternalError(
                                String.format("Transfer Session error: %s", resp.repositoryRequestStatus))));
            // An empty or missing repository is reported without recording any diagnostic code.
            case INFO_NOT_AVAILABLE:
            case REPOSITORY_DOES_NOT_EXIST:
                return Single.error(new NoRepositoryAvailableException("Requested repository contains no information."));
            // Any status not listed above records UNKNOWN_REPOSITORY_REQUEST_STATUS and fails with
            // IllegalArgumentException.
            default:
                return addDevDiagnosticCode(DevDiagnosticCode.UNKNOWN_REPOSITORY_REQUEST_STATUS).andThen(
                        Single.error(new IllegalArgumentException(String.format("Unknown repository request status: %s",
                                resp.repositoryRequestStatus)))
                );
        }
    }

    /**
     * It is called only from the error branch of mapRepositoryStateResponse, which passes just
     * these five statuses, so the default branch is not reached from there.
     */
    private static DevDiagnosticCode mapToDevDiagnosticCode(RepositoryRequestStatus repositoryRequestStatus) {
        switch (repositoryRequestStatus) {
            case UNABLE_TO_PROCESS_TRANSFER_BLOCK:
                return DevDiagnosticCode.UNABLE_TO_PROCESS_TRANSFER_BLOCK;
            case TRANSFER_SESSION_EXPIRED:
                return DevDiagnosticCode.TRANSFER_SESSION_EXPIRED;
            case TRANSFER_SESSION_INVALID:
                return DevDiagnosticCode.TRANSFER_SESSION_INVALID;
            case BLOCK_SEQUENCE_NUMBER_INVALID:
                return DevDiagnosticCode.BLOCK_SEQUENCE_NUMBER_INVALID;
            case SECURE_SESSION_UNAVAILABLE:
                return DevDiagnosticCode.SECURE_SESSION_UNAVAILABLE;
            default:
                throw new IllegalArgumentException(String.format("Unknown repository request status: %s",
                        repositoryRequestStatus));
        }
    }

    private static TransferSessionState createTransferSessionState(RepositoryRequestStatusResponseOperand operand) {
        // Throws NullPointerException when the pump omitted the session identifier or the block
        // continuation sequence; because this runs inside flatMap, the exception becomes the
        // chain's error. The next-block flag is set from ADDITIONAL_TRANSFER_BLOCK_AVAILABLE in
        // the status flags.
        Objects.requireNonNull(operand.transferSessionIdentifier);
        Objects.requireNonNull(operand.blockContinuationSequence);
        TransferSessionState ret = new TransferSessionState(operand.transferSessionIdentifier,
                operand.blockContinuationSequence,
                operand.repositoryStatusFlags.contains(RepositoryStatusFlags.ADDITIONAL_TRANSFER_BLOCK_AVAILABLE),
                operand.repositoryRequestStatus);

        // reCacheResult stays empty when the pump sent no re-cache result. Otherwise it is true
        // only for OPERATION_SUCCESSFUL and false for any other value.
        ret.reCacheResult = Optional2.ofNullable(operand.reCacheResult)
                .map(t -> ReCacheResult.OPERATION_SUCCESSFUL == t);

        return ret;
    }

    /**
     * Go through each transfer block until we reach the last one.
     * It uses a {@link RequestChainOperator} which adds a functional layer above normal reactive
     * chain to find out if additional transfer blocks are available.
     * The output of the whole process is stored to the cache.
     */
    private Single<TransferSessionState> downloadAllTransferBlocks(TransferSessionState initialSessionState,
            DownloaderCachesProvider cachesProvider) {
        CacheHandle<SliceRecord> sliceRecordCache = cachesProvider.getSliceRecordCache();
        CacheHandle<SliceMetric> sliceMetricCache = cachesProvider.getSliceMetricCache();
        CacheHandle<TransferBlockReadMetric> tbReadMetricCache = cachesProvider.getTransferBlockReadMetricCache();
        CacheHandle<TransferBlockCreationMetric> tbCreationMetricCache = cachesProvider
                .getTransferBlockCreationMetricCache();
        CacheHandle<TransferBlockData> tbDataCache = cachesProvider.getTransferBlockDataCache();
        CacheHandle<TransferSessionState> sessionCache = cachesProvider.getTransferSessionStateCache();

        LOGGER.debug("downloadAllTransferBlocks({})", initialSessionState);

        // RequestChainOperator receives the starting state, a function that downloads one block
        // for a given state, and a function that returns the request for the following block, or
        // an empty Optional2. The emitted blocks are numbered by scan and written one at a time to
        // the block data cache. The method then returns the state found in the session cache,
        // which requestNextTransferBlock rewrites for each new block, rather than the initial
        // state.
        return new RequestChainOperator<>(Single.just(initialSessionState),
                sessionState -> downloadTransferBlockAndMetrics(sessionState, sliceRecordCache, sliceMetricCache,
                        tbReadMetricCache, tbCreationMetricCache),
                sessionState -> requestNextTransferBlock(sessionState, sessionCache))
                // Each block is numbered after the previous one, starting from the session's block number.
                .scan(new Pair2<Long, Optional2<TransferBlockData>>((long) initialSessionState.blockNumber,
                                Optional2.empty()),
                        (sequencedData, tbData) -> {
                            // The first block gets the seed number, and each later block gets one
                            // more than the previous block's getBlockSequenceNumber(). Example:
                            // starting at block 4, the first block gets 4; if its
                            // getBlockSequenceNumber() then returns 4, the second block gets 5.
                            // skip(1) drops the seed pair, so get() finds a block for every pair
                            // that follows.
                            Long nextNumber = sequencedData.getSecond().map(o -> o.getBlockSequenceNumber() + 1L)
                                    .orElse(sequencedData.getFirst());
                            tbData.setSequenceNumber(nextNumber);
                            return new Pair2<>(nextNumber, Optional2.of(tbData));
                        })
                .skip(1)
                .map(sequencedData -> sequencedData.getSecond().get())
                .flatMapCompletable(tbDataCache::write)
                .doOnComplete(() -> LOGGER.debug("Finished transfer blocks downloading."))
                .andThen(cachesProvider.getTransferSessionStateCache().getAll())
                .flatMap(list -> list.isEmpty() ?
                        Single.error(
                                new IllegalStateException(
                                        "Empty session cache after new block request, possible concurrent "
                                                + "modification of the session storage.")) :
                        Single.just(list.iterator().next()));
    }

    /**
     * Requests how many slices are contained in a transfer block.
     */
    private Single<TransferSessionState> storeNumberOfRecords(TransferSessionState sessionState) {
        return operator.getNumberOfRecords(sessionState.id, sessionState.blockNumber)
                .map(respOperand -> {
                    sessionState.numberOfSliceRecordsOptional = Optional2.of(respOperand.numberOfRecords);
                    return sessionState;
                })
                .doOnError(throwable -> LOGGER.debug("Transfer session error, cannot retrieve slice records count."));
    }

    /**
     * Blocks the calling thread until the previous state's Single delivers its value. It returns
     * empty when that state reports no further block.
     */
    private Optional2<Single<TransferSessionState>> requestNextTransferBlock(
            Single<TransferSessionState> currentSessionState,
            CacheHandle<TransferSessionState> sessionCache) {
        TransferSessionState transferSessionState = currentSessionState.blockingGet();

        // No next block is available, so no further request is made here.
        if (!transferSessionState.nextBlockAvailable) {
            return Optional2.empty();
        }

        // Asks for the block after the current one and skips pending statuses as
        // performRepositoryRequest does. It stores the new state, fetches its slice count and
        // stores the state again, so the cached state carries the count. cache() makes every
        // subscriber of the returned Single, such as the blockingGet in the next call, share one
        // request instead of sending it again. Errors record a next-block code and are emitted
        // unwrapped; downloadRepositoryData wraps them later.
        Single<TransferSessionState> nextBlockRequest =
                operator.nextBlockRequest(transferSessionState.id, transferSessionState.blockNumber)
                        .distinctUntilChanged()
                        .compose(response -> handleRepositoryStatus(response, sessionCache))
                        .firstOrError()
                        .flatMap(this::mapRepositoryStateResponse)
                        .flatMap(sessionState -> rewriteActiveSession(sessionCache, sessionState))
                        .flatMap(this::storeNumberOfRecords)
                        .flatMap(sessionState -> rewriteActiveSession(sessionCache, sessionState))
                        .cache()
                        .onErrorResumeNext(ex -> addDiagnosticCode(isTimeoutException(ex) ?
                                DiagnosticCode.NEXT_TRANSFER_BLOCK_TIMED_OUT :
                                DiagnosticCode.NEXT_TRANSFER_BLOCK_FAILED).andThen(Single.error(ex))
                        );

        return Optional2.of(nextBlockRequest);
    }

    /**
     * During slice records requesting, we require responses from a char for slice records and racp char.
     * {@link TransferBlockDownloadParams} goes through a slice request chain multiple times until
     * all slices are received.
     */
    private Completable requestSliceRecords(Optional2<TransferBlockDownloadParams> transferBlockDownloadParamsOptional,
            CacheHandle<SliceRecord> sliceRecordCache,
            CacheHandle<SliceMetric> sliceMetricCache,
            CacheHandle<TransferBlockReadMetric> tbReadMetricCache) {
        // An empty Optional2 means every slice is already cached, so no request is made and no
        // read metric is written. Otherwise the request chain alternates between requesting a
        // range and checking the cache for the next missing range. A read metric is written once
        // on success or once on failure. Completable.defer makes the success write read
        // elapsedMillis() when the chain completes, not when it is assembled before the timer
        // starts.
        return transferBlockDownloadParamsOptional
                .map(transferBlockDownloadParams -> new SliceRecordsRequestChain<>(transferBlockDownloadParams,
                        requestParams -> newReportRecordsRequest(sliceRecordCache, requestParams),
                        requestParams -> validateSlicesReceived(sliceRecordCache, sliceMetricCache, requestParams))
                        .ignoreElements()
                        .doOnSubscribe(disp -> timer.start())
                        .onErrorResumeNext(throwable -> tbReadMetricCache
                                .write(new TransferBlockReadMetric(timer.elapsedMillis()))
                                .andThen(Completable.error(throwable)))
                        .andThen(Completable.defer(() -> tbReadMetricCache.write(
                                new TransferBlockReadMetric(timer.elapsedMillis()))))
                ).orElse(Completable.complete());
    }

    /**
     * Requests the slice records in the index range given by the download parameters.
     */
    private Flowable<SliceRecord> newReportRecordsRequest(CacheHandle<SliceRecord> sliceRecordCache,
            TransferBlockDownloadParams transferBlockDownloadParams) {
        // startIndex and endIndex are inclusive. They are passed to the operator together with the
        // slice record cache.
        return operator.downloadTransferBlockData(
                transferBlockDownloadParams.transferSessionId,
                transferBlockDownloadParams.blockNumber,
                transferBlockDownloadParams.startIndex,
                transferBlockDownloadParams.endIndex,
                sliceRecordCache)
                .toFlowable();
    }

    /**
     * Checks which slices are still missing and returns the download parameters for the first missing range,
     * or nothing when all slices are received. Slice metrics are stored when a metric cache is given.
     */
    private static Optional2<TransferBlockDownloadParams> validateSlicesReceived(CacheHandle<SliceRecord> sliceRecordCache,
            CacheHandle<SliceMetric> sliceMetricCache,
            TransferBlockDownloadParams transferBlockDownloadParams) {
        // The cache read uses blockingGet, so this waits for the records. Building the sorted set
        // drops duplicate sequence numbers, so a slice received twice counts only once.
        Range<Integer> missingSlicesRange = defineMissingRange(
                retrieveRecordsFromCache(sliceRecordCache).blockingGet(),
                transferBlockDownloadParams.numberOfSlices);

        // Each check made inside the request chain writes a metric for the range that was just
        // requested. downloadTransferBlock passes null for its first check, so that check writes
        // none.
        if (sliceMetricCache != null) {
            calculateSliceMetric(transferBlockDownloadParams, missingSlicesRange)
                    .flatMapCompletable(sliceMetricCache::write)
                    .blockingAwait();
        }

        // The next request keeps the session, block and slice count, and covers only the first
        // missing range, so a block with several gaps takes several rounds. Example: with 10
        // slices and slices 0 to 2 and 5 to 6 cached, the next request uses startIndex 3 and
        // endIndex 4.
        return Objects.nonNull(missingSlicesRange) ?
                Optional2.of(new TransferBlockDownloadParams(
                        transferBlockDownloadParams.transferSessionId,
                        transferBlockDownloadParams.blockNumber,
                        transferBlockDownloadParams.numberOfSlices,
                        missingSlicesRange.getLower(),
                        missingSlicesRange.getUpper())) :
                Optional2.empty();
    }

    /**
     * Look for missing slice in a range between 0 and the number of slices.
     *
     * @param sliceRecords   Downloaded sorted slice records so far
     * @param numberOfSlices Number of all slices expected
     * @return First range of missing slice indices
     */
    private static Range<Integer> defineMissingRange(SortedSet<SliceRecord> sliceRecords, int numberOfSlices) {
        // Returns null, meaning nothing is missing, once at least numberOfSlices distinct slices
        // are cached. Only the count is compared, so slices whose sequence lies outside 0 to
        // numberOfSlices - 1 still count.
        return sliceRecords.size() < numberOfSlices ? getFirstRangeOfMissingSlices(sliceRecords, numberOfSlices) : null;
    }

    private static Range<Integer> getFirstRangeOfMissingSlices(SortedSet<SliceRecord> sliceRecords,
            int numberOfSlices) {
        // Nothing is cached yet, so the whole block is missing.
        if (sliceRecords.isEmpty()) {
            return new Range<>(0, numberOfSlices - 1);
        }
        // Walks the sorted sequences from 0. The first sequence that differs from the expected
        // index ends a gap just before it. Example: sequences 0, 1, 2 and 5 give the range 3 to 4.
        int expectedIndex = 0;

        for (SliceRecord slRecord : sliceRecords) {
            if (slRecord.getSequence() != expectedIndex) {
                return new Range<>(expectedIndex, slRecord.getSequence() - 1);
            }

            expectedIndex++;
        }

        // There is no gap among the cached slices, so the missing part is the tail. Example:
        // sequences 0 to 6 with 10 slices give 7 to 9.
        SliceRecord lastRecord = sliceRecords.last();

        return new Range<>(lastRecord.getSequence() + 1, numberOfSlices - 1);
    }

    /**
     * Counts the requested slices and the slices still missing from them.
     */
    private static Single<SliceMetric> calculateSliceMetric(TransferBlockDownloadParams bd, Range<Integer> diff) {
        // Both bounds are inclusive, and missedSlices counts only the first gap. Example: a
        // request for 0 to 9 whose first gap is 3 to 4 gives totalSlices 10 and missedSlices 2.
        int totalSlices = bd.endIndex - bd.startIndex + 1;
        int missedSlices = Objects.nonNull(diff) ? (diff.getUpper() - diff.getLower() + 1) : 0;

        return Single.just(new SliceMetric(totalSlices, missedSlices));
    }

    private Single<TransferBlockData> downloadTransferBlock(long transferSessionId, int blockNumber,
            int numberOfSlices,
            CacheHandle<SliceRecord> sliceRecordCache,
            CacheHandle<SliceMetric> sliceMetricCache,
            CacheHandle<TransferBlockReadMetric> tbReadMetricCache) {
        // The first request covers the whole block, indices 0 to numberOfSlices - 1.
        TransferBlockDownloadParams transferBlockDownloadParams = new TransferBlockDownloadParams(
                transferSessionId, blockNumber, numberOfSlices, 0, numberOfSlices - 1);

        // The first check reads the cache before anything is requested, so slices kept from an
        // interrupted attempt are not fetched again. The slice cache is cleared only after
        // reconstruction succeeds, so the next block starts empty, and on failure the slices are
        // kept. With zero slices no request is made, and reconstructBlockSlices gets an empty set
        // whose first() throws NoSuchElementException. Any error records
        // DOWNLOAD_TRANSFER_BLOCK_FAILED and is emitted again.
        return Maybe.fromCallable(() -> validateSlicesReceived(sliceRecordCache, null,
                transferBlockDownloadParams))
                .flatMapCompletable(requestParams -> requestSliceRecords(requestParams,
                        sliceRecordCache, sliceMetricCache, tbReadMetricCache))
                .andThen(retrieveRecordsFromCache(sliceRecordCache))
                .map(this::reconstructBlockSlices)
                .flatMap(tbData -> sliceRecordCache.clear().andThen(Single.just(tbData)))
                .doOnError(
                        ex -> LOGGER.debug(
                                String.format(Locale.getDefault(), "Failed to download transfer block #%d",
                                        blockNumber)))
                .onErrorResumeNext(
                        ex -> addDiagnosticCode(DiagnosticCode.DOWNLOAD_TRANSFER_BLOCK_FAILED)
                                .andThen(Single.error(ex))
                );
    }

    private Flowable<TransferBlockData> downloadTransferBlockAndMetrics(
            Single<TransferSessionState> transferSessionState,
            CacheHandle<SliceRecord> sliceRecordCache,
            CacheHandle<SliceMetric> sliceMetricCache,
            CacheHandle<TransferBlockReadMetric> tbReadMetricCache,
            CacheHandle<TransferBlockCreationMetric> tbCreationMetricCache) {
        // The state must already carry its slice count, because get() is called on it. After the
        // block is downloaded, the pump's creation metrics are fetched, and the block is emitted
        // as a one-item Flowable.
        return transferSessionState
                .flatMap(sessionState -> downloadTransferBlock(sessionState.id, sessionState.blockNumber,
                        sessionState.numberOfSliceRecordsOptional.get(),
                        sliceRecordCache,
                        sliceMetricCache,
                        tbReadMetricCache)
                        .flatMap(tbData -> storeTransferBlockCreationMetrics(tbCreationMetricCache)
                                .andThen(Single.just(tbData))))
                .toFlowable();
    }

    /**
     * A failure to fetch or store the creation metrics is logged at debug level and swallowed, so
     * missing metrics never fail a block download.
     */
    private Completable storeTransferBlockCreationMetrics(CacheHandle<TransferBlockCreationMetric> cacheHandle) {
        return operator.getSessionMetrics(SessionMetricId.TRANSFER_BLOCK_CREATION)
                .flatMapCompletable(
                        l -> cacheHandle.write(new TransferBlockCreationMetric(l.getCompressionTime(),
                                l.getEncryptionTime())))
                .onErrorResumeNext(
                        error -> Completable.fromAction(
                                () -> LOGGER.debug("Cannot retrieve transfer block creation metrics.", error)));
    }

    /**
     * Adds every cached slice metric to the state's totals, then returns the same changed
     * instance. Resuming does not clear this cache, so after a resume the totals also include the
     * earlier attempt's rounds.
     */
    private static Single<TransferSessionState> storeSliceMetrics(TransferSessionState sessionState,
            DownloaderCachesProvider cachesProvider) {
        return cachesProvider.getSliceMetricCache().getAll()
                .map(sliceMetrics -> {
                    for (SliceMetric metric : sliceMetrics) {
                        sessionState.totalSlices += metric.getTotalSlices();
                        sessionState.missedSlices += metric.getMissedSlices();
                    }
                    return sessionState;
                });
    }

    /**
     * Adds the durations of all cached read metrics to readRepositoryDuration; a metric is written
     * for each request chain that made requests.
     */
    private static Single<TransferSessionState> storeTransferBlockReadMetrics(TransferSessionState sessionState,
            DownloaderCachesProvider cachesProvider) {
        return cachesProvider.getTransferBlockReadMetricCache().getAll()
                .map(readMetrics -> {
                    for (TransferBlockReadMetric metric : readMetrics) {
                        sessionState.readRepositoryDuration += metric.getReadDuration();
                    }
                    return sessionState;
                });
    }

    /**
     * Adds the compression and encryption times from all cached creation metrics to the state; a
     * metric is written for each block whose metrics could be fetched.
     */
    private static Single<TransferSessionState> storeTransferBlockCreationMetrics(TransferSessionState sessionState,
            DownloaderCachesProvider cachesProvider) {
        return cachesProvider.getTransferBlockCreationMetricCache().getAll()
                .map(creationMetrics -> {
                    for (TransferBlockCreationMetric metric : creationMetrics) {
                        sessionState.compressionTime += metric.getCompressionTime();
                        sessionState.encryptionTime += metric.getEncryptionTime();
                    }
                    return sessionState;
                });
    }

    /**
     * RSSI is optional. On failure it is logged and the state is returned unchanged, so the
     * download still succeeds.
     */
    private static Single<TransferSessionState> storeRssi(TransferSessionState sessionState,
            PumpConnectionRssiProvider rssiProvider) {
        return rssiProvider.connectionRssi()
                .map(rssi -> {
                    sessionState.rssi = rssi;
                    return sessionState;
                })
                .onErrorResumeNext(ex -> {
                    LOGGER.debug("Cannot retrieve rssi.", ex);
                    return Single.just(sessionState);
                });
    }

    /**
     * Unpacking slices
     */
    private TransferBlockData reconstructBlockSlices(SortedSet<SliceRecord> sliceRecords) throws InternalHatsException {
        // Assumes that every slice except the last has the same length as the first. Example:
        // lengths 100, 100 and 30 give 100 times 2 plus 30, which is 230 bytes. A middle slice
        // longer than the first makes arraycopy throw IndexOutOfBoundsException, and a shorter one
        // leaves zero bytes at the end. The set must not be empty.
        int blockSize = sliceRecords.first().getData().length * (sliceRecords.size() - 1) + sliceRecords.last()
                .getData().length;
        byte[] reconstructedDataStream = new byte[blockSize];
        int startPos = 0;

        for (SliceRecord slice : sliceRecords) {
            byte[] ssData = slice.getData();
            // Slices are copied in ascending sequence order, as given by the set's comparator.
            System.arraycopy(ssData, 0, reconstructedDataStream, startPos, ssData.length);
            startPos += ssData.length;
        }

        // The converter's TypeConversionException is rethrown as InternalHatsException; since this
        // runs inside map, it becomes the chain's error.
        try {
            return transferBlockDataConverter.unpack(new BlePayload(reconstructedDataStream));
        } catch (TypeConversionException e) {
            throw new InternalHatsException("Exception occurred in transfer block parsing.", e);
        }
    }

    /**
     * Orders slices by sequence number. Two slices with the same number count as equal, so the set
     * keeps only the one added first.
     */
    private static SortedSet<SliceRecord> createSortedSet() {
        return new TreeSet<>((lhs, rhs) -> Integer.compare(lhs.getSequence(), rhs.getSequence()));
    }

    /**
     * Builds a new sorted set on each cache read, so callers get a copy of the records in sequence
     * order.
     */
    private static Single<SortedSet<SliceRecord>> retrieveRecordsFromCache(CacheHandle<SliceRecord> sliceRecordCache) {
        return sliceRecordCache.getAll()
                .map(l -> {
                    SortedSet<SliceRecord> sliceRecords = createSortedSet();
                    sliceRecords.addAll(l);

                    return sliceRecords;
                });
    }

    private Single<TransferSessionState> getRepositoryRequestStatus(TransferSessionState activeSession,
            DownloaderCachesProvider cachesProvider) {
        // It listens for the status the pump reports instead of sending a request, and skips
        // pending statuses as performRepositoryRequest does. The cache is rewritten only after the
        // session match check and the pending check both pass. A timeout records the timed-out
        // code and becomes TransferError. Any other error records
        // GET_REPOSITORY_REQUEST_STATUS_FAILED and becomes FatalError; this includes a mismatch or
        // a status error from mapRepositoryStateResponse.
        return operator.listenRepositoryRequestStatus()
                .distinctUntilChanged()
                .compose(repositoryRequestStatusFlowable ->
                        handleRepositoryStatus(
                                repositoryRequestStatusFlowable,
                                cachesProvider.getTransferSessionStateCache()))
                .firstOrError()
                .flatMap(this::mapRepositoryStateResponse)
                .flatMap(requestStatus -> checkTransferSession(activeSession, requestStatus))
                .map(HistoryAndTraceDownloaderImpl::errorIfPendingSession)
                .flatMap(sessionState -> rewriteActiveSession(cachesProvider.getTransferSessionStateCache(),
                        sessionState))
                .onErrorResumeNext(ex -> addDiagnosticCode(isTimeoutException(ex) ?
                        DiagnosticCode.GET_REPOSITORY_REQUEST_STATUS_TIMED_OUT :
                        DiagnosticCode.GET_REPOSITORY_REQUEST_STATUS_FAILED).andThen(Single.error(isTimeoutException(ex) ?
                        new TransferError("Repository Request Status timed out.", ex) :
                        new FatalError("Repository Request Status has failed.", ex))));
    }

    private static Single<TransferSessionState> checkTransferSession(TransferSessionState activeSession,
            TransferSessionState requestStatus) {
        // Example: resuming session 7 at block 2 while the pump reports session 7 at block 3 fails
        // with an InvalidSessionException carrying 7, 2, 7 and 3.
        return isValidTransferSession(activeSession, requestStatus) ? Single.just(requestStatus) :
                Single.error(new InvalidSessionException(activeSession.id, activeSession.blockNumber,
                        requestStatus.id, requestStatus.blockNumber));
    }

    private static boolean isValidTransferSession(TransferSessionState activeSession,
            TransferSessionState requestStatus) {
        // Both the session id and the block number must match; a matching id alone is rejected.
        return activeSession.id == requestStatus.id && activeSession.blockNumber == requestStatus.blockNumber;
    }

    /**
     * Pending statuses are turned into session states, written to the session cache and then
     * dropped from the stream. Downstream operators such as firstOrError therefore see only
     * statuses that are not pending.
     */
    private Flowable<RepositoryRequestStatusResponseOperand> handleRepositoryStatus(Flowable<RepositoryRequestStatusResponseOperand> upstream,
            CacheHandle<TransferSessionState> sessionCache) {
        return upstream.flatMap(requestStatus -> {
            if (requestStatus.repositoryRequestStatus == RepositoryRequestStatus.TRANSFER_BLOCK_PENDING) {
                return Flowable.just(requestStatus)
                        .flatMapSingle(this::mapRepositoryStateResponse)
                        .doOnNext(sessionState -> LOGGER.debug("Saving new transfer session state: {}", sessionState))
                        .flatMapCompletable(sessionCache::write)
                        .andThen(Flowable.<RepositoryRequestStatusResponseOperand>empty());
            }

            return Flowable.just(requestStatus);
        });
    }

    /**
     * Stores the code through the repository and ignores the stored result. If storing fails, that
     * error replaces the one the caller was about to emit.
     */
    private Completable addDiagnosticCode(DiagnosticCode code) {
        return repository.add(code).ignoreElement();
    }

    /**
     * Works like addDiagnosticCode, but for developer diagnostic codes.
     */
    private Completable addDevDiagnosticCode(DevDiagnosticCode code) {
        return repository.add(code).ignoreElement();
    }

    /**
     * Describes one slice request. The session, block and total slice count stay fixed across
     * rounds, while startIndex and endIndex give the inclusive range to fetch, which is 0 to
     * numberOfSlices - 1 on the first round.
     */
    private static final class TransferBlockDownloadParams {

        private final long transferSessionId;
        private final int blockNumber;
        private final int numberOfSlices;
        private final int startIndex;
        private final int endIndex;

        private TransferBlockDownloadParams(long transferSessionId,
                int blockNumber,
                int numberOfSlices,
                int startIndex,
                int endIndex) {
            this.transferSessionId = transferSessionId;
            this.blockNumber = blockNumber;
            this.numberOfSlices = numberOfSlices;
            this.startIndex = startIndex;
            this.endIndex = endIndex;
        }
    }
}
