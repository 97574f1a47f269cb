package com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint;

import io.reactivex.Flowable;

/**
 * Represents a transformation applied to a BLE response, received as an {@link Flowable}
 * for a BLE Control Point write.
 * 
 * @param <W> the type of the request
 * @param <U> the type of the response
 */
public interface ControlPointResponseTransformer<W, U> {

    /**
     * Returns a transformed stream for BLE Control Point responses.
     * 
     * @param responses the stream of responses, coming from the gatt client
     * @param request the request, to which the response is sent
     */
    Flowable<U> apply(Flowable<U> responses, W request);

}
