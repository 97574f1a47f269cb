package com.pririrex.minimed.data.pump.ble.exchange.ids;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint.ControlPointOperation;

import io.reactivex.c0_2;
import io.reactivex.c_2;
import io.reactivex.j_2;

/**
 * This has the same shape as IddCommandControlPoint, but here the flag of execute and
 * requestRecord is named isRequestEmbedded.
 */
public interface IddRecordAccessControlPoint extends ControlPointOperation {
    String NAME = "IddRecordAccessControlPoint";

    c_2 subscribe();

    c_2 unsubscribe();

    @Override
    c0_2 execute(Object request, boolean isRequestEmbedded);

    c0_2 requestRecord(Object request, boolean isRequestEmbedded);

    j_2 requestRecords(Object request, boolean requiresAcknowledgement);

    @Override
    j_2 executeWithProgress(Object inputCommand, boolean requiresAcknowledgement);
}
