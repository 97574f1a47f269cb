package com.pririrex.minimed.data.pump.ble.exchange.ids;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint.ControlPointOperation;

import io.reactivex.c0_2;
import io.reactivex.c_2;
import io.reactivex.j_2;

/**
 * Single-reply calls return c0_2 and multi-reply calls return j_2. Each takes a flag for whether
 * acknowledgement is required.
 */
public interface IddCommandControlPoint extends ControlPointOperation {
    String NAME = "IddCommandControlPoint";

    c_2 subscribe();

    c_2 unsubscribe();

    @Override
    c0_2 execute(Object request, boolean requiresAcknowledgement);

    c0_2 requestRecord(Object request, boolean requiresAcknowledgement);

    j_2 requestRecords(Object request, boolean requiresAcknowledgement);

    @Override
    j_2 executeWithProgress(Object inputCommand, boolean requiresAcknowledgement);
}
