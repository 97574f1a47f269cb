package com.pririrex.minimed.data.pump.ble.exchange.ids;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint.ControlPointOperation;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.Flowable;

/**
 * Unlike the command and record-access control points, this one offers no requestRecord or
 * requestRecords.
 */
public interface IddStatusReaderControlPoint extends ControlPointOperation {
    String NAME = "IddStatusReaderControlPoint";

    Completable subscribe();

    Completable unsubscribe();

    @Override
    Single execute(Object request, boolean requiresAcknowledgement);

    @Override
    Flowable executeWithProgress(Object inputCommand, boolean requiresAcknowledgement);

}
