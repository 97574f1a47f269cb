/*
 * Contract for the status reader control point, typed by ControlPointOperation to send
 * IddStatusReaderCommand and receive IddStatusReaderResponse. It offers only subscribe,
 * unsubscribe, execute for a single reply and executeWithProgress, which wraps replies in
 * ControlPointEvent; there are no record-fetching calls.
 */
package com.pririrex.minimed.data.pump.ble.exchange.ids;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint.ControlPointOperation;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint.ControlPointEvent;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusReaderCommand;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusReaderResponse;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.Flowable;

public interface IddStatusReaderControlPoint extends ControlPointOperation<IddStatusReaderCommand, IddStatusReaderResponse> {
    /**
     * Fixed name string for this control point.
     */
    String NAME = "IddStatusReaderControlPoint";

    Completable subscribe();

    Completable unsubscribe();

    @Override
    Single<IddStatusReaderResponse> execute(IddStatusReaderCommand request, boolean requiresAcknowledgement);

    @Override
    Flowable<ControlPointEvent<IddStatusReaderResponse>> executeWithProgress(IddStatusReaderCommand inputCommand, boolean requiresAcknowledgement);

}
