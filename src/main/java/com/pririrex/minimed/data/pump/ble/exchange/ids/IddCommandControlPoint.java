package com.pririrex.minimed.data.pump.ble.exchange.ids;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint.ControlPointOperation;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.Flowable;

/**
 * Single-reply calls return Single and multi-reply calls return Flowable. Each takes a flag for whether
 * acknowledgement is required.
 */
public interface IddCommandControlPoint extends ControlPointOperation {
    String NAME = "IddCommandControlPoint";

    Completable subscribe();

    Completable unsubscribe();

    @Override
    Single execute(Object request, boolean requiresAcknowledgement);

    Single requestRecord(Object request, boolean requiresAcknowledgement);

    Flowable requestRecords(Object request, boolean requiresAcknowledgement);

    @Override
    Flowable executeWithProgress(Object inputCommand, boolean requiresAcknowledgement);
}
