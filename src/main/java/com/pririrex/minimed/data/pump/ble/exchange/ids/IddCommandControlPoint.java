/*
 * Contract for the command control point, typed by ControlPointOperation to send IddCommand
 * requests and receive IddCommandResponse replies. Besides subscribe and unsubscribe, it offers
 * execute for a plain reply, requestRecord and requestRecords that return IddCommandData instead
 * of responses, and executeWithProgress, which wraps each reply in a ControlPointEvent.
 */
package com.pririrex.minimed.data.pump.ble.exchange.ids;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint.ControlPointOperation;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint.ControlPointEvent;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddCommand;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddCommandData;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddCommandResponse;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.Flowable;

/**
 * Single-reply calls return Single and multi-reply calls return Flowable. Each takes a flag for whether
 * acknowledgement is required.
 */
public interface IddCommandControlPoint extends ControlPointOperation<IddCommand, IddCommandResponse> {
    /**
     * Fixed name string for this control point.
     */
    String NAME = "IddCommandControlPoint";

    Completable subscribe();

    Completable unsubscribe();

    @Override
    Single<IddCommandResponse> execute(IddCommand request, boolean requiresAcknowledgement);

    /**
     * Yields the data payload rather than the response; requestRecords is the variant for several
     * records.
     */
    Single<IddCommandData> requestRecord(IddCommand request, boolean requiresAcknowledgement);

    Flowable<IddCommandData> requestRecords(IddCommand request, boolean requiresAcknowledgement);

    @Override
    Flowable<ControlPointEvent<IddCommandResponse>> executeWithProgress(IddCommand inputCommand, boolean requiresAcknowledgement);
}
