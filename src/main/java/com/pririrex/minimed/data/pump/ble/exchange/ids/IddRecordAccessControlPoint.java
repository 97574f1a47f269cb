package com.pririrex.minimed.data.pump.ble.exchange.ids;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint.ControlPointOperation;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.Flowable;

/**
 * This has the same shape as IddCommandControlPoint, but here the flag of execute and
 * requestRecord is named isRequestEmbedded.
 */
public interface IddRecordAccessControlPoint extends ControlPointOperation {
    String NAME = "IddRecordAccessControlPoint";

    Completable subscribe();

    Completable unsubscribe();

    @Override
    Single execute(Object request, boolean isRequestEmbedded);

    Single requestRecord(Object request, boolean isRequestEmbedded);

    Flowable requestRecords(Object request, boolean requiresAcknowledgement);

    @Override
    Flowable executeWithProgress(Object inputCommand, boolean requiresAcknowledgement);
}
