/*
 * Implements HatServiceOperator with no pump link. Setup, teardown, session end and the four
 * characteristic switches complete at once, the two parameter setters echo their inputs, and
 * session metrics return zeros. The five data calls fail with an exchange exception that carries a
 * built protocol response. Each response pairs that call's own opcode with a fixed error code, so
 * error handling can tell which request was refused.
 */
package com.pririrex.minimed.data.pump.ble.exchange.historytrace;

import com.pririrex.minimed.data.pump.ble.exchange.historytrace.exception.RtmcpExchangeException;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.exception.SliceRacpExchangeException;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.util.SliceRecordSize;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.CompressionSetting;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.EncryptionSetting;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.NumberOfRecordsResponseOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.RepositoryRequestStatusResponseOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.RtmcpOpCode;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.RtmcpResponse;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.RtmcpResponseCode;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.RtmcpResponseOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SessionMetricId;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SessionMetricsResponseOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceRacpOpCode;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceRacpResponse;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceRacpResponseCode;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceRacpResponseOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceRecord;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceTransportParamsOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.TransferBlockGenerationParametersResponse;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

public class HatServiceOperatorSimulation implements HatServiceOperator {

    /**
     * Shared message for all five failing calls; only the attached response differs between them.
     */
    private static final String ERROR_NOT_SUPPORTED = "Hats simulation is not supported.";

    /**
     * Package-private, so the operator is built only from within this package, as
     * HatServiceOperatorSimulation_Factory does.
     */
    HatServiceOperatorSimulation() {

    }

    @Override
    public Completable initialize() {
        return Completable.complete();
    }

    @Override
    public Single<SessionMetricsResponseOperand> getSessionMetrics(SessionMetricId metricId) {
        // Both constructor arguments are 0L, so every metricId yields the same zeroed response.
        SessionMetricsResponseOperand response = new SessionMetricsResponseOperand(0L, 0L);

        return Single.just(response);
    }

    @Override
    public Flowable<RepositoryRequestStatusResponseOperand> listenRepositoryRequestStatus() {
        // Emits an error on subscription instead of completing empty. A subscriber waiting for
        // status gets onError right away, with GET_REPOSITORY_REQUEST_STATUS and
        // PROCEDURE_NOT_APPLICABLE in the response.
        return Flowable.error(
                new RtmcpExchangeException(ERROR_NOT_SUPPORTED,
                        buildRtmcpResponse(RtmcpOpCode.GET_REPOSITORY_REQUEST_STATUS,
                                RtmcpResponseCode.PROCEDURE_NOT_APPLICABLE)));
    }

    @Override
    public Flowable<RepositoryRequestStatusResponseOperand> repositoryRequest(byte[] crypto,
            boolean clearSession) {
        // crypto and clearSession are ignored; the REPOSITORY_REQUEST opcode marks which call
        // failed.
        return Flowable.error(
                new RtmcpExchangeException(ERROR_NOT_SUPPORTED,
                        buildRtmcpResponse(RtmcpOpCode.REPOSITORY_REQUEST,
                                RtmcpResponseCode.PROCEDURE_NOT_APPLICABLE)));
    }

    @Override
    public Flowable<RepositoryRequestStatusResponseOperand> nextBlockRequest(long sessionId,
            int nextBlockNumber) {
        // sessionId and nextBlockNumber are ignored; the opcode here is GET_NEXT_TRANSFER_BLOCK.
        return Flowable.error(
                new RtmcpExchangeException(ERROR_NOT_SUPPORTED,
                        buildRtmcpResponse(RtmcpOpCode.GET_NEXT_TRANSFER_BLOCK,
                                RtmcpResponseCode.PROCEDURE_NOT_APPLICABLE)));
    }

    @Override
    public Single<SliceTransportParamsOperand> setSliceTransportParams(SliceRecordSize sliceRecordSize) {
        // Reports the requested size as accepted by wrapping sliceRecordSize.getValue() unchanged.
        // A null sliceRecordSize throws NullPointerException here, before any Single exists.
        return Single.just(new SliceTransportParamsOperand(sliceRecordSize.getValue()));
    }

    @Override
    public Single<TransferBlockGenerationParametersResponse> setTransferBlockGenerationParams(
            CompressionSetting compressionType,
            EncryptionSetting encryptionType) {
        // Echoes both settings back unchanged, as if both were accepted exactly.
        return Single.just(new TransferBlockGenerationParametersResponse(compressionType, encryptionType));
    }

    @Override
    public Completable downloadTransferBlockData(long sessionId, int recordType, int startIndex, int count,
            CacheHandle<SliceRecord> sliceRecordStorage) {
        // Fails with the slice RACP exception and NO_RECORDS_FOUND, and nothing is ever written to
        // sliceRecordStorage.
        return Completable.error(
                new SliceRacpExchangeException(ERROR_NOT_SUPPORTED,
                        buildSliceRacpResponse(SliceRacpOpCode.REPORT_STORED_RECORDS,
                                SliceRacpResponseCode.NO_RECORDS_FOUND)));
    }

    @Override
    public Single<NumberOfRecordsResponseOperand> getNumberOfRecords(long sessionId, int recordType) {
        // Same failure as the download, but under the REPORT_NUMBER_OF_STORED_RECORDS opcode, so
        // no count is ever produced.
        return Single.error(
                new SliceRacpExchangeException(ERROR_NOT_SUPPORTED,
                        buildSliceRacpResponse(SliceRacpOpCode.REPORT_NUMBER_OF_STORED_RECORDS,
                                SliceRacpResponseCode.NO_RECORDS_FOUND)));
    }

    @Override
    public Completable endTransferSession(long sessionId) {
        // Completes for any sessionId, including one never opened, since no session is tracked.
        return Completable.complete();
    }

    @Override
    public Completable sliceRecordCharCommunication(boolean enabled) {
        // The switches keep no state, so calling them in any order or repeatedly does nothing
        // beyond completing.
        return Completable.complete();
    }

    @Override
    public Completable sliceRacpCharCommunication(boolean enabled) {
        return Completable.complete();
    }

    @Override
    public Completable rmcpSeCharCommunication(boolean enabled) {
        return Completable.complete();
    }

    @Override
    public Completable rtmcpCharCommunication(boolean enabled) {
        return Completable.complete();
    }

    @Override
    public void close() {

    }

    /**
     * Wraps the generic operand built for this opcode and code into a new response on each call.
     */
    private static RtmcpResponse buildRtmcpResponse(RtmcpOpCode opCode, RtmcpResponseCode responseCode) {
        return new RtmcpResponse(opCode,
                RtmcpResponseOperand.buildGenericResponseOperand(opCode, responseCode));
    }

    /**
     * Slice RACP counterpart of buildRtmcpResponse, built the same way.
     */
    private static SliceRacpResponse buildSliceRacpResponse(SliceRacpOpCode opCode,
            SliceRacpResponseCode responseCode) {
        return new SliceRacpResponse(opCode,
                SliceRacpResponseOperand.buildGenericResponseOperand(opCode, responseCode));
    }
}
