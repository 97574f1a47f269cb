/*
 * Contract for the record access control point, typed by ControlPointOperation to send
 * IddRacpRequest and receive IddRacpResponse. Apart from subscribe and unsubscribe, it offers
 * execute for one reply, requestRecord for one IddHistoryData, requestRecords for a stream of
 * them, and executeWithProgress, which wraps replies in ControlPointEvent.
 */
package com.pririrex.minimed.data.pump.ble.exchange.ids;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint.ControlPointOperation;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint.ControlPointEvent;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddHistoryData;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddRacpRequest;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddRacpResponse;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.Flowable;

public interface IddRecordAccessControlPoint extends ControlPointOperation<IddRacpRequest, IddRacpResponse> {
    /**
     * Fixed name string for this control point.
     */
    String NAME = "IddRecordAccessControlPoint";

    Completable subscribe();

    Completable unsubscribe();

    /**
     * Its boolean is named isRequestEmbedded, as in requestRecord.
     */
    @Override
    Single<IddRacpResponse> execute(IddRacpRequest request, boolean isRequestEmbedded);

    Single<IddHistoryData> requestRecord(IddRacpRequest request, boolean isRequestEmbedded);

    Flowable<IddHistoryData> requestRecords(IddRacpRequest request, boolean requiresAcknowledgement);

    @Override
    Flowable<ControlPointEvent<IddRacpResponse>> executeWithProgress(IddRacpRequest inputCommand, boolean requiresAcknowledgement);
}
