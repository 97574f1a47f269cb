package com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint;

import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * An operation, submitted to the BLE Control Point characteristic.
 * 
 * @param <W> the request type
 * @param <U> the response type
 */
public interface ControlPointOperation<W, U> {

    /**
     * Executes the operation and observes its result.
     *
     * @param request the request
     * @return the observable, providing just one value of type {@code <U>} if successful
     */
    Single<U> execute(W request, boolean subscribeForResponse);

    /**
     * Executes the operation and emits progress.
     */
    Flowable<ControlPointEvent<U>> executeWithProgress(W request, boolean subscribeForResponse);

}
