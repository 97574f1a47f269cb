/*
 * Declares the operations of a history-and-trace exchange. They cover reading session metrics,
 * sending repository and next-block requests whose status replies stream back, and setting slice
 * transport and block generation parameters. They also cover counting records, downloading records
 * into a cache, ending a session, and switching each of four characteristics on or off. Every
 * operation returns an RxJava type.
 */
package com.pririrex.minimed.data.pump.ble.exchange.historytrace;

import com.pririrex.minimed.data.pump.ble.exchange.historytrace.util.SliceRecordSize;
import com.pririrex.minimed.data.pump.ble.exchange.util.Initializable;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.CompressionSetting;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.EncryptionSetting;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.NumberOfRecordsResponseOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.RepositoryRequestStatusResponseOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SessionMetricId;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SessionMetricsResponseOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceRecord;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceTransportParamsOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.TransferBlockGenerationParametersResponse;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.io.Closeable;

/**
 * Adds initialize(), which returns a Completable, from Initializable and close() from Closeable to
 * these operations.
 */
public interface HatServiceOperator extends Initializable, Closeable {

    Single<SessionMetricsResponseOperand> getSessionMetrics(SessionMetricId metricId);

    Flowable<RepositoryRequestStatusResponseOperand> listenRepositoryRequestStatus();

    /**
     * The request bytes and clearSession go out together. Status replies stream as a Flowable,
     * not a single answer.
     */
    Flowable<RepositoryRequestStatusResponseOperand> repositoryRequest(byte[] crypto, boolean clearSession);

    /**
     * Answers come back the same way as for repositoryRequest, as a stream of status replies
     * rather than a single value.
     */
    Flowable<RepositoryRequestStatusResponseOperand> nextBlockRequest(long sessionId, int nextBlockNumber);

    Single<SliceTransportParamsOperand> setSliceTransportParams(SliceRecordSize sliceRecordSize);

    Single<TransferBlockGenerationParametersResponse> setTransferBlockGenerationParams(
            CompressionSetting compressionType, EncryptionSetting encryptionType);

    /**
     * The Completable carries no records. They are handed back through sliceRecordStorage, the
     * only output parameter.
     */
    Completable downloadTransferBlockData(long sessionId, int recordType, int startIndex, int count,
            CacheHandle<SliceRecord> sliceRecordStorage);

    Single<NumberOfRecordsResponseOperand> getNumberOfRecords(long sessionId, int recordType);

    Completable endTransferSession(long sessionId);

    /**
     * The four switches that follow each take one flag and return a Completable. There is one
     * switch per characteristic that the implementation factory injects: slice record, slice RACP,
     * RMCP SE and RTMCP.
     */
    Completable sliceRecordCharCommunication(boolean enabled);

    Completable sliceRacpCharCommunication(boolean enabled);

    Completable rmcpSeCharCommunication(boolean enabled);

    Completable rtmcpCharCommunication(boolean enabled);
}
