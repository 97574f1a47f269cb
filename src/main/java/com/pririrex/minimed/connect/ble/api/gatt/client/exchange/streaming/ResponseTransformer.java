package com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming;

import io.reactivex.Flowable;

/**
 * Transforms a {@link Flowable} using a context object.
 */
public interface ResponseTransformer<C, R> {

    /**
     * Method applied to source input to transform to another {@link Flowable}.
     * @param source the input
     * @param context object not contained within source Flowable
     * @return a resulting Flowable
     */
    Flowable<R> apply(Flowable<R> source, C context);

}
