package com.pririrex.minimed.data.syvador.mas;

import com.ca.mas.foundation.MASRequestBody;
import com.pririrex.minimed.data.syvador.model.BleNgpPeriodic;
import com.pririrex.minimed.data.syvador.model.BleNgpSnapshot;

import io.reactivex.Single;

import app.analytics3.AppAnalyticsData;

import diagnostics.DiagnosticLogData;

/**
 * Provides {@link MASRequestBody} builders for different API operations.
 */
public interface MasRequestBodyBuilder {
    /**
     * Creates MasRequestBody for request object {@link BleNgpSnapshot}.
     *
     * @param snapshot BleNgpSnapshot object
     * @return the {@link MASRequestBody}
     */
    Single<MASRequestBody> buildPostSecuredSnapshotBody(BleNgpSnapshot snapshot);

    /**
     * Creates MasRequestBody for request object {@link BleNgpSnapshot}.
     *
     * @param snapshot BleNgpSnapshot object
     * @return the {@link MASRequestBody}
     */
    Single<MASRequestBody> buildPostSecureSnapshotControlReposBody(BleNgpSnapshot snapshot);

    /**
     * Creates MasRequestBody for the control metadata resource.
     *
     * @param controlMetaDataResource controlMetaDataResource object
     * @return the {@link MASRequestBody}
     */
    Single<MASRequestBody> buildPostSecureSnapshotControlMetadataBody(String controlMetaDataResource);

    /**
     * Creates MasRequestBody for request object {@link BleNgpPeriodic}.
     *
     * @param periodic BleNgpPeriodic object
     * @return the {@link MASRequestBody}
     */
    Single<MASRequestBody> buildPostPeriodicBody(BleNgpPeriodic periodic);

    /**
     * Creates MasRequestBody for request object {@link AppAnalyticsData}.
     *
     * @param deviceId deviceId object
     * @param dataFromDevice deviceData object
     * @param analyticsData analyticsData object
     * @return the {@link MASRequestBody}
     */
    Single<MASRequestBody> buildPostAnalyticsDataBody(String deviceId,
                                                      String dataFromDevice,
                                                      AppAnalyticsData analyticsData);

    /**
     * Creates MasRequestBody for logs data described by {@link DiagnosticLogData}.
     *
     * @param deviceId device Id
     * @param dataFromDevice diagnostic/logs data
     * @param diagnosticLogData contains information of the log
     * @return the {@link MASRequestBody}
     */
    Single<MASRequestBody> buildPostDiagnosticLogsBody(String deviceId,
                                                       String dataFromDevice,
                                                       DiagnosticLogData diagnosticLogData);

    /**
     * Creates MasRequestBody for request object {@link Object}.
     *
     * @param object Object
     * @return the {@link MASRequestBody}
     */
    Single<MASRequestBody> buildPostUserUpdateConfirmationBody(Object object);
}
