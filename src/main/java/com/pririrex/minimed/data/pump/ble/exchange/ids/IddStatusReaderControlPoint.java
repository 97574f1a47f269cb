package com.pririrex.minimed.data.pump.ble.exchange.ids;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint.ControlPointOperation;

import io.reactivex.c0_2;
import io.reactivex.c_2;
import io.reactivex.j_2;

/**
 * Unlike the command and record-access control points, this one offers no requestRecord or
 * requestRecords.
 */
public interface IddStatusReaderControlPoint extends ControlPointOperation {
    String NAME = "IddStatusReaderControlPoint";

    c_2 subscribe();

    c_2 unsubscribe();

    @Override
    c0_2 execute(Object request, boolean requiresAcknowledgement);

    @Override
    j_2 executeWithProgress(Object inputCommand, boolean requiresAcknowledgement);

}
