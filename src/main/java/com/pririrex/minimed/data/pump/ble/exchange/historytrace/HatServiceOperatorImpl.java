/*
 * Drives a history-and-trace transfer over four BLE GATT characteristics with RxJava. Two control
 * points (RTMCP and RTMCP-SE) carry session and repository requests, a Slice RACP control point
 * carries record queries, and a slice record characteristic streams the records. Each request
 * subscribes to the characteristic's stream before writing its command, then takes the first reply
 * that an op-code matcher accepts. Error response codes become exceptions after a diagnostic code
 * is stored, and each wait is raced against a timeout. Callers are expected to call initialize()
 * first so indications and notifications are on; close() ends only the trace-logging subscriptions
 * made in the constructor.
 */
package com.pririrex.minimed.data.pump.ble.exchange.historytrace;

import com.pririrex.minimed.connect.ble.api.gatt.GattTimeoutException;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.exception.HatsException;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.exception.RtmcpExchangeException;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.exception.SliceRacpExchangeException;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.rxoperator.SliceRecordTransactionLogger;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.util.SliceRecordSize;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.RepositoryAndTransferManagementControlPointChar;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.RepositoryManagementControlPointSeChar;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.SliceRecordAccessControlPointChar;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.SliceRecordChar;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.CompressionSetting;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.EncryptionSetting;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.NumberOfRecordsResponseOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.RepositoryRequestStatus;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.RepositoryRequestStatusResponseOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.RtmcpCommand;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.RtmcpGenericResponseOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.RtmcpOpCode;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.RtmcpResponse;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.RtmcpResponseCode;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.RtmcpSecureRepositoryRequest;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SessionMetricId;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SessionMetricsResponseOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceRacpCommand;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceRacpGenericResponseOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceRacpOpCode;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceRacpResponse;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceRacpResponseCode;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceRecord;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceTransportParamsOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.TransferBlockGenerationParametersResponse;
import com.pririrex.minimed.data.repository.TypedRepository;

import app.ble.characteristic.CharacteristicApi;

import gatt.CccdConfig;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import io.reactivex.functions.Predicate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds no per-transfer state. Transfer ids, block ids and sequence numbers are passed in on each
 * call, and the only mutable member is the set of logging subscriptions.
 */
public class HatServiceOperatorImpl implements HatServiceOperator {

    /**
     * Shared by the write timeout and the overall timer of repositoryRequest, so both failures
     * carry the same text and differ only in exception type (HatsException versus
     * TimeoutException).
     */
    private static final String REPOSITORY_FAILED_MESSAGE = "Secure repository request failed";
    private static final Logger LOGGER = LoggerFactory.getLogger(HatServiceOperatorImpl.class.getSimpleName());

    /**
     * 35000 ms is the default wait for one command's reply and is used by most requests here.
     */
    private static final long MESSAGE_TIMEOUT = TimeUnit.SECONDS.toMillis(35);
    private static final long REPOSITORY_REQUEST_STATUS_TIMEOUT = TimeUnit.SECONDS.toMillis(120);
    /**
     * 300000 ms is the overall limit for the three status-following streams. After it, the merged
     * timer branch fails the stream with a TimeoutException unless a non-pending status has
     * already ended it.
     */
    private static final long TRANSFER_BLOCK_CREATION_TIMEOUT = TimeUnit.MINUTES.toMillis(5);
    /**
     * 1200000 ms is how long downloadTransferBlockData waits for the Slice RACP reply that ends a
     * record download.
     */
    private static final long BLOCK_TRANSFER_TIMEOUT = TimeUnit.MINUTES.toMillis(20);

    private static final TimeUnit TIMEOUT_UNITS = TimeUnit.MILLISECONDS;

    private final RepositoryAndTransferManagementControlPointChar rtmcpChar;
    private final RepositoryManagementControlPointSeChar rmcpSeChar;
    private final SliceRecordChar sliceRecordChar;
    private final TypedRepository identityRepository;
    private final SliceRecordAccessControlPointChar sliceRacpChar;

    /**
     * Filled only by setCommunicationLogging and emptied only by close().
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Package-private, so instances are created from within this package. Trace logging is
     * attached to three characteristics; the slice record characteristic gets none, so its
     * notifications are not traced.
     */
    HatServiceOperatorImpl(RepositoryAndTransferManagementControlPointChar rtmcpChar,
            RepositoryManagementControlPointSeChar rmcpSeChar,
            SliceRecordAccessControlPointChar sliceRacpChar, SliceRecordChar sliceRecordChar,
            TypedRepository identityRepository) {

        this.rtmcpChar = rtmcpChar;
        this.rmcpSeChar = rmcpSeChar;
        this.sliceRacpChar = sliceRacpChar;
        this.sliceRecordChar = sliceRecordChar;
        this.identityRepository = identityRepository;

        setCommunicationLogging(rtmcpChar);
        setCommunicationLogging(rmcpSeChar);
        setCommunicationLogging(sliceRacpChar);
    }

    @Override
    public void close() {
        // Stops only the logging subscriptions. Requests already subscribed by callers, and the
        // fire-and-forget cancel request, keep running until they finish or their own subscription
        // is disposed.
        compositeDisposable.dispose();
    }

    @Override
    public Completable initialize() {
        // Writes the client configuration descriptors one after another: indications for the three
        // control points and notifications for the record stream. andThen subscribes each write
        // only after the previous one completes, so a failed write skips the rest and fails the
        // Completable.
        return rtmcpChar.rxWriteConfiguration(CccdConfig.indications())
                .andThen(rmcpSeChar.rxWriteConfiguration(CccdConfig.indications()))
                .andThen(sliceRacpChar.rxWriteConfiguration(CccdConfig.indications()))
                .andThen(sliceRecordChar.rxWriteConfiguration(CccdConfig.notifications()));
    }

    @Override
    public Completable rtmcpCharCommunication(boolean notification) {
        // enableNotifications runs only when the returned Completable is subscribed, not when this
        // method is called; the same holds for the three methods below. The flag both enables and
        // disables.
        return Completable.fromAction(() -> rtmcpChar.enableNotifications(notification)).doOnComplete(
                () -> LOGGER.debug("Changed RTMCP indications state: {}", notification));
    }

    @Override
    public Completable rmcpSeCharCommunication(boolean notification) {
        return Completable.fromAction(() -> rmcpSeChar.enableNotifications(notification)).doOnComplete(
                () -> LOGGER.debug("Changed RTMCP-SE indications state: {}", notification));
    }

    @Override
    public Completable sliceRacpCharCommunication(boolean notification) {
        return Completable.fromAction(() -> sliceRacpChar.enableNotifications(notification)).doOnComplete(
                () -> LOGGER.debug("Changed Slice RACP indications state: {}", notification));
    }

    @Override
    public Completable sliceRecordCharCommunication(boolean notification) {
        return Completable.fromAction(() -> sliceRecordChar.enableNotifications(notification)).doOnComplete(
                () -> LOGGER.debug("Changed Slice Record notifications state: {}", notification));
    }

    @Override
    public Single<SliceTransportParamsOperand> setSliceTransportParams(SliceRecordSize sliceRecordSize) {
        // The reply must be a SLICE_TRANSPORT_PARAMETERS_RESPONSE with its operand, or a response
        // code naming this command. An error code fails the Single after a diagnostic code is
        // stored.
        RtmcpCommand cmd = RtmcpCommand.buildSetSliceTransportParamsCommand(sliceRecordSize.getValue());
        return executeRtmcpCommand(cmd)
                .timeout(MESSAGE_TIMEOUT, TIMEOUT_UNITS, timeoutErrorSource("SetSliceTransportParams failed"))
                .map(RtmcpResponse::getSliceTransportParamsOperand);
    }

    @Override
    public Single<SessionMetricsResponseOperand> getSessionMetrics(SessionMetricId sessionMetricId) {
        RtmcpCommand cmd = RtmcpCommand.buildGetSessionMetricsCommand(sessionMetricId.getValue());
        return executeRtmcpCommand(cmd)
                .timeout(MESSAGE_TIMEOUT, TIMEOUT_UNITS, timeoutErrorSource("GetSessionMetrics failed"))
                .map(RtmcpResponse::getSessionMetricsResponseOperand);
    }

    @Override
    public Single<TransferBlockGenerationParametersResponse> setTransferBlockGenerationParams(
            CompressionSetting targetCompressionSetting, EncryptionSetting targetEncryptionSetting) {

        // Reads the current settings first and sends a set command only for each setting that
        // differs from the target. Encryption is checked before compression, and each update is
        // chained after the previous one with ignoreElement. The Single therefore yields the
        // response of the last update sent, or the read response when both settings already match.
        // Example: encryption matches and compression differs, so one compression update runs and
        // its response is returned.
        RtmcpCommand getTransferBlockParamsCmd = RtmcpCommand.buildGetTransferBlockParamsCommand();
        return executeRtmcpCommand(getTransferBlockParamsCmd)
                .timeout(MESSAGE_TIMEOUT, TIMEOUT_UNITS, timeoutErrorSource("SetTransferBlockGenerationParams failed"))
                .map(RtmcpResponse::getTransferBlockParamsOperand)
                .flatMap(transferBlockGenerationParamsResponse -> {
                    Single<TransferBlockGenerationParametersResponse> result = Single.just(
                            transferBlockGenerationParamsResponse);
                    if (!transferBlockGenerationParamsResponse.encryptionSetting.equals(targetEncryptionSetting)) {
                        result = result.ignoreElement().andThen(requestParamsUpdate(targetEncryptionSetting));
                    }
                    if (!transferBlockGenerationParamsResponse.compressionSetting.equals(targetCompressionSetting)) {
                        result = result.ignoreElement().andThen(requestParamsUpdate(targetCompressionSetting));
                    }
                    return result;
                });
    }

    @Override
    public Single<NumberOfRecordsResponseOperand> getNumberOfRecords(long transferId, int recordType) {
        // Only a NUMBER_OF_STORED_RECORDS_RESPONSE with its operand, or a response code naming
        // this op code, is accepted as the answer.
        SliceRacpCommand cmd = SliceRacpCommand.buildReportNumberOfRecordsCommand(transferId, recordType, 0);

        return executeSliceRacpCommand(cmd)
                .timeout(MESSAGE_TIMEOUT, TIMEOUT_UNITS, timeoutErrorSource("GetNumberOfRecords failed"))
                .map(SliceRacpResponse::getNumberOfRecordsOperand);
    }

    @Override
    public Completable downloadTransferBlockData(long transferId, int recordType, int startSeq, int endSeq,
            CacheHandle<SliceRecord> cacheHandle) {

        // Records arrive on the slice record characteristic, while this command's reply on the
        // Slice RACP marks the end of the transfer.
        SliceRacpCommand cmd = SliceRacpCommand.buildReportRecordsCommand(transferId, recordType, startSeq, endSeq);

        // takeUntil completes the record stream when the RACP reply arrives. It also forwards that
        // reply's error, such as an error response code or the 1200000 ms timeout, to the caller.
        // Each record is written to the cache in flatMapCompletable, so a failed write fails the
        // whole download. The transaction count includes both ends: startSeq 1 and endSeq 10 give
        // 10 records. Disposing the returned Completable sends a cancel repository request.
        return new SliceRecordTransactionLogger(
                new SliceRecordTransactionLogger.TransactionInfo(transferId, recordType, endSeq - startSeq + 1),
                sliceRecordChar.rxObserve()
                        .takeUntil(
                                executeSliceRacpCommand(cmd).toFlowable()
                                        .timeout(BLOCK_TRANSFER_TIMEOUT, TIMEOUT_UNITS,
                                                HatServiceOperatorImpl.<SliceRacpResponse>timeoutErrorSource("Transfer block data downloading failed")
                                                        .toFlowable())
                        )
                        .doOnSubscribe(
                                __ -> LOGGER.debug("Starting slice record transaction."))
                        .doOnComplete(
                                () -> LOGGER.debug("Slice record transaction completed."))
                        .doOnError(throwable -> LOGGER.warn("Error during slice record transaction: {}",
                                throwable.getMessage())))
                .flatMapCompletable(cacheHandle::write)
                .doOnDispose(this::cancelRepositoryRequest);
    }

    @Override
    public Flowable<RepositoryRequestStatusResponseOperand> repositoryRequest(byte[] encryptedSliceBytes,
            boolean streaming) {

        // Sends the encrypted request on RTMCP-SE and then queries the repository request status
        // on RTMCP. Status replies reach the caller through respFlowable, which listens on both
        // characteristics.
        RtmcpSecureRepositoryRequest cmd = new RtmcpSecureRepositoryRequest(encryptedSliceBytes, streaming);
        RtmcpCommand getRepositoryRequestStatusCmd = RtmcpCommand.buildGetRepositoryRequestStatusCommand();

        // Passes on only status responses and secure repository request messages; everything else
        // seen on either characteristic is dropped.
        Flowable<RtmcpResponse> respFlowable = Flowable.merge(rtmcpChar.rxObserve(), rmcpSeChar.rxObserve())
                .doOnNext(response -> LOGGER.debug("Received response for Secure Repository Request operation: {}",
                        response))
                .filter(response -> response.opCode == RtmcpOpCode.REPOSITORY_REQUEST_STATUS_RESPONSE
                        || response.opCode == RtmcpOpCode.SECURE_REPOSITORY_REQUEST);

        // Three branches run at once: the reply stream, the command chain, and a 300000 ms timer
        // that fails the stream. ignoreElement drops the command chain's result, so that branch
        // can only add an error. takeUntil emits the first response whose status is not pending,
        // or that has no status operand, and then completes, which also cancels the other
        // branches. A GattTimeoutException from either command is wrapped in HatsException; other
        // errors pass unchanged.
        return Flowable.merge(
                respFlowable,
                executeRtmcpSeRequest(cmd)
                        .timeout(MESSAGE_TIMEOUT, TIMEOUT_UNITS, timeoutHatsErrorSource(REPOSITORY_FAILED_MESSAGE))
                        .flatMap(__ -> executeRtmcpCommand(getRepositoryRequestStatusCmd)
                                .timeout(MESSAGE_TIMEOUT, TIMEOUT_UNITS,
                                        timeoutHatsErrorSource("Get Repository Request Status request failed"))
                        )
                        .onErrorResumeNext(exc -> Single.error(exc instanceof GattTimeoutException
                                ? new HatsException("Repository request failed.", exc) : exc)
                        )
                        .ignoreElement().toFlowable(),
                Completable.timer(TRANSFER_BLOCK_CREATION_TIMEOUT, TIMEOUT_UNITS)
                        .andThen(HatServiceOperatorImpl.<RtmcpResponse>timeoutErrorSource(REPOSITORY_FAILED_MESSAGE)
                                .toFlowable()))
                .takeUntil(HatServiceOperatorImpl::requestStatusOtherThanPending)
                .map(RtmcpResponse::getRequestStatusOperand);
    }

    @Override
    public Flowable<RepositoryRequestStatusResponseOperand> nextBlockRequest(long transferId, int blockId) {

        RtmcpCommand getRepositoryRequestStatusCmd = RtmcpCommand.buildGetRepositoryRequestStatusCommand();

        RtmcpCommand cmd = RtmcpCommand.buildNextTransferBlockCommand(transferId, blockId);

        // Only status responses are passed on, and RTMCP-SE is not observed here.
        Flowable<RtmcpResponse> respFlowable = rtmcpChar.rxObserve()
                .doOnNext(response -> LOGGER.debug("Received response for Next Transfer Block operation: {}",
                        response))
                .filter(response -> response.opCode == RtmcpOpCode.REPOSITORY_REQUEST_STATUS_RESPONSE);

        // Same shape as repositoryRequest, but the Next Transfer Block reply is matched with the
        // one-argument matchRtmcpResponse. The first response code message is therefore taken
        // whatever command it names, even a success; responseOrError still turns a failing code
        // into an error. After it, a status query is sent, and statuses reach the caller until one
        // is not pending.
        return Flowable.merge(
                respFlowable,
                executeRtmcpCommand(cmd, HatServiceOperatorImpl::matchRtmcpResponse, false)
                        .timeout(MESSAGE_TIMEOUT, TIMEOUT_UNITS,
                                timeoutHatsErrorSource("Next Transfer Block request failed."))
                        .flatMap(__ -> executeRtmcpCommand(getRepositoryRequestStatusCmd)
                                .timeout(MESSAGE_TIMEOUT, TIMEOUT_UNITS,
                                        timeoutHatsErrorSource("Get Repository Request Status request failed"))
                        )
                        .onErrorResumeNext(ex -> Single.error(ex instanceof GattTimeoutException
                                ? new HatsException("Next Transfer Block request failed.", ex) : ex)
                        )
                        .ignoreElement().toFlowable(),
                Completable.timer(TRANSFER_BLOCK_CREATION_TIMEOUT, TIMEOUT_UNITS)
                        .andThen(HatServiceOperatorImpl.<RtmcpResponse>timeoutErrorSource("Next Transfer Block request failed").toFlowable()))
                .takeUntil(HatServiceOperatorImpl::requestStatusOtherThanPending)
                .map(RtmcpResponse::getRequestStatusOperand);
    }

    @Override
    public Flowable<RepositoryRequestStatusResponseOperand> listenRepositoryRequestStatus() {

        // This status query is the only request written. Its reply is emitted to the caller
        // directly, not dropped, alongside any status indications observed on RTMCP.
        RtmcpCommand getRepositoryRequestStatusCmd = RtmcpCommand.buildGetRepositoryRequestStatusCommand();

        // Messages without a status operand are skipped, so only a status other than pending
        // ends the stream. The status query gets 120000 ms instead of the usual 35000 ms.
        return Flowable.merge(
                rtmcpChar.rxObserve(),
                executeRtmcpCommand(getRepositoryRequestStatusCmd)
                        .timeout(REPOSITORY_REQUEST_STATUS_TIMEOUT, TIMEOUT_UNITS,
                                timeoutErrorSource("ListenRepositoryRequestStatus failed"))
                        .toFlowable(),
                Completable.timer(TRANSFER_BLOCK_CREATION_TIMEOUT, TIMEOUT_UNITS)
                        .andThen(HatServiceOperatorImpl.<RtmcpResponse>timeoutErrorSource("ListenRepositoryRequestStatus failed").toFlowable()))
                .filter(response -> response.getRequestStatusOperand() != null)
                .takeUntil(HatServiceOperatorImpl::requestStatusOtherThanPending)
                .map(RtmcpResponse::getRequestStatusOperand);
    }

    @Override
    public Completable endTransferSession(long transferId) {
        // A response code naming this command or a status response with an operand counts as the
        // reply (see matchRtmcpResponse). Only completion or failure reaches the caller.
        RtmcpCommand cmd = RtmcpCommand.buildEndTransferSessionCommand(transferId);
        return executeRtmcpCommand(cmd)
                .timeout(MESSAGE_TIMEOUT, TIMEOUT_UNITS, timeoutErrorSource("EndTransferSession failed"))
                .ignoreElement();
    }

    /**
     * Used as the takeUntil stop condition. Pending keeps the stream open, and any other status,
     * or a missing status operand, ends it with that response included.
     */
    private static boolean requestStatusOtherThanPending(RtmcpResponse rtmcpRepositoryRequestStatusResponse) {
        return rtmcpRepositoryRequestStatusResponse.getRequestStatusOperand() == null ||
                rtmcpRepositoryRequestStatusResponse.getRequestStatusOperand().repositoryRequestStatus
                        != RepositoryRequestStatus.TRANSFER_BLOCK_PENDING;
    }

    /**
     * Sends one set command for compression and returns the parameters the device reports back.
     * The reply may be a TRANSFER_BLOCK_PARAMETER_RESPONSE or a response code naming the set
     * command.
     */
    private Single<TransferBlockGenerationParametersResponse> requestParamsUpdate(CompressionSetting targetCompressionSetting) {
        return executeRtmcpCommand(RtmcpCommand.buildSetTransferBlockParamsCommand(targetCompressionSetting))
                .timeout(MESSAGE_TIMEOUT, TIMEOUT_UNITS,
                        timeoutErrorSource("SetTransferBlockParams(Compression) failed"))
                .map(RtmcpResponse::getTransferBlockParamsOperand);
    }

    /**
     * Encryption counterpart; its timeout message names encryption so the two failures can be told
     * apart.
     */
    private Single<TransferBlockGenerationParametersResponse> requestParamsUpdate(
            EncryptionSetting targetEncryptionSetting) {
        return executeRtmcpCommand(RtmcpCommand.buildSetTransferBlockParamsCommand(targetEncryptionSetting))
                .timeout(MESSAGE_TIMEOUT, TIMEOUT_UNITS,
                        timeoutErrorSource("SetTransferBlockParams(Encryption) failed"))
                .map(RtmcpResponse::getTransferBlockParamsOperand);
    }

    /**
     * Default matching keeps only replies that matchRtmcpResponse links to this command's op code,
     * with no further filter.
     */
    private Single<RtmcpResponse> executeRtmcpCommand(RtmcpCommand cmd) {
        return executeRtmcpCommand(cmd, r -> true, true);
    }

    /**
     * The observer comes first in the merge, so it is subscribed before the deferred write and a
     * reply sent right after the write is not missed. The write branch emits no items, only
     * completion or an error. With matchActualOpcodeOnly false, the op-code check is skipped and
     * filter alone decides. firstOrError takes the first accepted reply, and the timeout is left
     * to the caller.
     */
    private Single<RtmcpResponse> executeRtmcpCommand(RtmcpCommand cmd, Predicate<RtmcpResponse> filter,
            boolean matchActualOpcodeOnly) {
        return Flowable.merge( //Make sure to add a filter before publishing or resolving write command
                rtmcpChar.rxObserve()
                        .filter(
                                response -> !matchActualOpcodeOnly || matchRtmcpResponse(cmd.opCode, response)),
                Completable.fromAction(() -> LOGGER.debug("Starting writing command: {}", cmd))
                        .andThen(Completable.defer(() -> rtmcpChar.rxWrite(cmd)))
                        .doOnComplete(() -> LOGGER.debug("Write finished for RTMCP command: {}", cmd))
                        .toFlowable())
                .filter(filter)
                .firstOrError()
                .doOnSuccess(res -> LOGGER.debug("Received response from RTMCP: {}", res))
                .flatMap(this::responseOrError);
    }

    /**
     * Only a RESPONSE_CODE message can be an error. With no operand, or with a code other than
     * SUCCESS, a diagnostic code is stored first and then the Single fails with
     * RtmcpExchangeException; a missing operand is stored as MISSED_RESPONSE_OPERAND. A code the
     * mapper does not list throws IllegalArgumentException, which flatMap delivers as the error
     * instead. A failed store also replaces the error.
     */
    private Single<RtmcpResponse> responseOrError(RtmcpResponse response) {
        RtmcpGenericResponseOperand resp = response.getGenericOperand();
        if (response.opCode == RtmcpOpCode.RESPONSE_CODE && (resp == null || resp.responseCode != RtmcpResponseCode.SUCCESS)) {
            return addDevDiagnosticCode(mapToDevDiagnosticCode(resp)).andThen(Single.error(
                    new RtmcpExchangeException(
                            "Unexpected error response received when communicating with RTMCP characteristic",
                            response)));
        }
        return Single.just(response);
    }

    /**
     * Same pattern as executeRtmcpCommand, but always filtered by matchSliceRacpResponse. The
     * write is not deferred, so rxWrite is called when this method runs, while subscription still
     * starts with the observer.
     */
    private Single<SliceRacpResponse> executeSliceRacpCommand(SliceRacpCommand cmd) {
        return Flowable.merge(sliceRacpChar.rxObserve()
                        .filter(response -> matchSliceRacpResponse(cmd, response)),
                sliceRacpChar.rxWrite(cmd)
                        .doOnComplete(() -> LOGGER.debug("Write finished for Slice RACP command: {}", cmd))
                        .toFlowable()
        )
                .firstOrError().doOnSuccess(resp -> LOGGER.debug("Received response from Slice RACP: {}", resp))
                .flatMap(this::responseOrError);

    }

    /**
     * Slice RACP twin of the RTMCP check: a failing or operand-less RESPONSE_CODE stores a
     * diagnostic code and then fails with SliceRacpExchangeException. NO_RECORDS_FOUND is treated
     * as a failure too.
     */
    private Single<SliceRacpResponse> responseOrError(SliceRacpResponse response) {
        SliceRacpGenericResponseOperand resp = response.getGenericResponseOperand();
        if (response.opCode == SliceRacpOpCode.RESPONSE_CODE
                && (resp == null || resp.responseCode != SliceRacpResponseCode.SUCCESS)) {
            return addDevDiagnosticCode(mapToDevDiagnosticCode(resp)).andThen(Single.error(
                    new SliceRacpExchangeException(
                            "Unexpected error response received when communicating with Slice RACP characteristic.",
                            response)
            ));
        }
        return Single.just(response);
    }

    /**
     * Listens on both RTMCP and RTMCP-SE, so a reply on either is accepted. The request is written
     * to RTMCP-SE only at subscription through defer. Any RESPONSE_CODE message is taken as the
     * reply, whatever command it names.
     */
    private Single<RtmcpResponse> executeRtmcpSeRequest(
            RtmcpSecureRepositoryRequest cmd) {
        return Flowable.merge( //Make sure to add a filter before publishing or resolving write command
                rtmcpChar.rxObserve(),
                rmcpSeChar.rxObserve(),
                Completable.defer(
                        () -> rmcpSeChar.rxWrite(cmd))
                        .doOnComplete(() -> LOGGER.debug("Write finished for RTMCP-SE command: {}", cmd))
                        .toFlowable()
        ).filter(HatServiceOperatorImpl::matchRtmcpResponse)
                .firstOrError()
                .doOnSuccess(res -> LOGGER.debug("Received response from RTMCP-SE:{}", res))
                .flatMap(this::responseOrError);
    }

    /**
     * Subscribes a trace logger for the lifetime of this object, tagged with the characteristic's
     * class name. Errors are logged rather than left unhandled; as with any Rx error, this ends
     * that logging subscription.
     */
    private <R, W, U> void setCommunicationLogging(CharacteristicApi<R, W, U> characteristic) {
        String tag = characteristic.getClass().getSimpleName();
        compositeDisposable.add(characteristic.rxObserve()
                .subscribe(msg -> LOGGER.trace("Received message through {}: {}", tag, msg),
                        error -> LOGGER.trace("Received error through {}: {}", tag, error)));
    }

    private Completable addDevDiagnosticCode(DevDiagnosticCode devDiagnosticCode) {
        // Stores the code and drops the add result, so callers wait for the store to finish before
        // their error is signaled.
        return identityRepository.add(devDiagnosticCode).ignoreElement();
    }

    /**
     * A missing operand maps to MISSED_RESPONSE_OPERAND; otherwise the response code decides, and
     * the overload below does the same for RTMCP operands.
     */
    private static DevDiagnosticCode mapToDevDiagnosticCode(SliceRacpGenericResponseOperand operand) {
        return operand == null ? DevDiagnosticCode.MISSED_RESPONSE_OPERAND : mapToDevDiagnosticCode(operand.responseCode);
    }

    private static DevDiagnosticCode mapToDevDiagnosticCode(RtmcpGenericResponseOperand operand) {
        return operand == null ? DevDiagnosticCode.MISSED_RESPONSE_OPERAND : mapToDevDiagnosticCode(operand.responseCode);
    }

    /**
     * Accepts any response code message regardless of the command it names. Used where the reply
     * is matched loosely: Next Transfer Block and the secure repository request.
     */
    private static boolean matchRtmcpResponse(RtmcpResponse response) {
        return response.opCode == RtmcpOpCode.RESPONSE_CODE;
    }

    /**
     * A response code matches only when its operand names the command's op code. A record count
     * response matches only a Report Number Of Stored Records command and needs its operand. Every
     * other op code is ignored.
     */
    private static boolean matchSliceRacpResponse(SliceRacpCommand cmd, SliceRacpResponse response) {
        switch (response.opCode) {
            case RESPONSE_CODE:
                return response.getGenericResponseOperand() != null && cmd.opCode == response.getGenericResponseOperand().requestOpCode;
            case NUMBER_OF_STORED_RECORDS_RESPONSE:
                return (cmd.opCode == SliceRacpOpCode.REPORT_NUMBER_OF_STORED_RECORDS)
                        && response.getNumberOfRecordsOperand() != null;
            default:
                return false;
        }
    }

    // A successful response code to these requests is followed by a status response, so it is not the final answer.
    private static boolean isFirstOfDoubleResponse(RtmcpOpCode cmdOpCode, RtmcpResponseCode responseCode) {
        return oneOf(cmdOpCode, RtmcpOpCode.REPOSITORY_REQUEST, RtmcpOpCode.GET_NEXT_TRANSFER_BLOCK)
                && responseCode == RtmcpResponseCode.SUCCESS;
    }

    @SafeVarargs
    private static <T extends Enum<T>> boolean oneOf(T cmdEnum, T... theOne) {
        for (T t : theOne) {
            if (cmdEnum.equals(t)) {
                return true;
            }
        }
        return false;
    }

    // Tells whether the response answers a command with the given op code.
    private static boolean matchRtmcpResponse(RtmcpOpCode cmdOpCode, RtmcpResponse response) {
        // A response code with no operand is accepted for any command, which lets responseOrError
        // fail it with MISSED_RESPONSE_OPERAND rather than the caller waiting for the timeout.
        // Each other reply type is accepted only for the commands listed and only if its operand
        // parsed. Example: GET_NEXT_TRANSFER_BLOCK answered with SUCCESS is skipped, and the later
        // status response with an operand is accepted.
        switch (response.opCode) {
            case RESPONSE_CODE:
                return response.getGenericOperand() == null
                        || (response.getGenericOperand().requestCode == cmdOpCode
                        && !isFirstOfDoubleResponse(cmdOpCode, response.getGenericOperand().responseCode));
            case REPOSITORY_REQUEST_STATUS_RESPONSE:
                return oneOf(cmdOpCode, RtmcpOpCode.REPOSITORY_REQUEST,
                        RtmcpOpCode.GET_NEXT_TRANSFER_BLOCK,
                        RtmcpOpCode.SECURE_REPOSITORY_REQUEST,
                        RtmcpOpCode.GET_REPOSITORY_REQUEST_STATUS,
                        RtmcpOpCode.END_TRANSFER_SESSION)
                        && response.getRequestStatusOperand() != null;
            case SESSION_METRICS_RESPONSE:
                return cmdOpCode == RtmcpOpCode.GET_SESSION_METRICS
                        && response.getSessionMetricsResponseOperand() != null;
            case TRANSFER_BLOCK_PARAMETER_RESPONSE:
                return oneOf(cmdOpCode, RtmcpOpCode.SET_TRANSFER_BLOCK_PARAMETERS,
                        RtmcpOpCode.GET_TRANSFER_BLOCK_PARAMETERS)
                        && response.getTransferBlockParamsOperand() != null;
            case SLICE_TRANSPORT_PARAMETERS_RESPONSE:
                return oneOf(cmdOpCode, RtmcpOpCode.SET_SLICE_TRANSPORT_PARAMETERS,
                        RtmcpOpCode.GET_SLICE_TRANSPORT_PARAMETERS)
                        && response.getSliceTransportParamsOperand() != null;
            default:
                return false;
        }
    }

    /**
     * Lists failure codes only; any other value, SUCCESS included, throws
     * IllegalArgumentException. responseOrError calls it only for codes other than SUCCESS.
     */
    private static DevDiagnosticCode mapToDevDiagnosticCode(SliceRacpResponseCode responseCode) {
        switch (responseCode) {
            case PROCEDURE_NOT_COMPLETED:
                return DevDiagnosticCode.PROCEDURE_NOT_COMPLETED;
            case OP_CODE_NOT_SUPPORTED:
                return DevDiagnosticCode.OP_CODE_NOT_SUPPORTED;
            case INVALID_OPERAND:
                return DevDiagnosticCode.INVALID_OPERAND;
            case INVALID_OPERATOR:
                return DevDiagnosticCode.INVALID_OPERATOR;
            case NO_RECORDS_FOUND:
                return DevDiagnosticCode.NO_RECORDS_FOUND;
            case ABORT_UNSUCCESSFUL:
                return DevDiagnosticCode.ABORT_UNSUCCESSFUL;
            case OPERAND_NOT_SUPPORTED:
                return DevDiagnosticCode.OPERAND_NOT_SUPPORTED;
            case OPERATOR_NOT_SUPPORTED:
                return DevDiagnosticCode.OPERATOR_NOT_SUPPORTED;
            default:
                throw new IllegalArgumentException("Unsupported response code: " + responseCode);
        }
    }

    /**
     * RTMCP counterpart with its own code set; unlisted codes throw IllegalArgumentException the
     * same way.
     */
    private static DevDiagnosticCode mapToDevDiagnosticCode(RtmcpResponseCode responseCode) {
        switch (responseCode) {
            case OP_CODE_NOT_SUPPORTED:
                return DevDiagnosticCode.OP_CODE_NOT_SUPPORTED;
            case INVALID_OPERAND:
                return DevDiagnosticCode.INVALID_OPERAND;
            case PROCEDURE_NOT_COMPLETED:
                return DevDiagnosticCode.PROCEDURE_NOT_COMPLETED;
            case PARAMETERS_OUT_OF_RANGE:
                return DevDiagnosticCode.PARAMETERS_OUT_OF_RANGE;
            case PROCEDURE_NOT_APPLICABLE:
                return DevDiagnosticCode.PROCEDURE_NOT_APPLICABLE;
            default:
                throw new IllegalArgumentException("Unsupported response code: " + responseCode);
        }
    }

    /**
     * Builds the fallback for timeout(): a Single that fails with
     * java.util.concurrent.TimeoutException when subscribed, which happens only once the wait runs
     * out. Example: "EndTransferSession failed" becomes "EndTransferSession failed: request timed
     * out." It is not a GattTimeoutException, so the HatsException wrapping in the status methods
     * does not apply to it.
     */
    private static <T> Single<T> timeoutErrorSource(String message) {
        return Single.<T>error(new TimeoutException(String.format("%s: request timed out.", message)));
    }

    /**
     * Same timeout error, wrapped as the cause of a HatsException with a fixed message.
     */
    private static <T> Single<T> timeoutHatsErrorSource(String message) {
        return HatServiceOperatorImpl.<T>timeoutErrorSource(message)
                .onErrorResumeNext(ex -> Single.error(new HatsException("HATS communication failed.", ex)));
    }

    /**
     * Fire-and-forget, started from doOnDispose, so it runs on its own subscription that no caller
     * holds and that close() does not dispose. Failures, including its 35000 ms timeout, are
     * logged and swallowed, so disposal never surfaces an error.
     */
    private void cancelRepositoryRequest() {
        LOGGER.debug("CancelRepositoryRequest");
        executeRtmcpCommand(RtmcpCommand.buildCancelRepositoryRequestCommand())
                .timeout(MESSAGE_TIMEOUT, TIMEOUT_UNITS, timeoutErrorSource("CancelRepositoryRequest failed"))
                .ignoreElement()
                .doOnError(ex -> LOGGER.warn("Error during CancelRepositoryRequest.", ex))
                .onErrorComplete()
                .subscribe();
    }

}
