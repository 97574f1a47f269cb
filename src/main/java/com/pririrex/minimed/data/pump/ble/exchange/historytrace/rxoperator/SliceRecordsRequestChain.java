/*
 * Fixes the response type of RequestChainOperator to SliceRecord, so a chain of requests of type T
 * yields one stream of slice records. It adds no behavior of its own.
 */
package com.pririrex.minimed.data.pump.ble.exchange.historytrace.rxoperator;

import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceRecord;

import app.platform.Optional2;

import app.functional.ValueMapper;

import io.reactivex.Flowable;

/**
 * Represents a chain of slice record requests.
 */
public class SliceRecordsRequestChain<T> extends RequestChainOperator<T, SliceRecord> {

    /**
     * Each argument passes unchanged to the parent: the first request, a mapper from a request to
     * its record stream, and a mapper that gives the next request, or empty to end the chain.
     */
    public SliceRecordsRequestChain(final T initialRequest,
                                    final ValueMapper<T, Flowable<SliceRecord>> flowableSupplier,
                                    final ValueMapper<T, Optional2<T>> requestSupplier) {
        super(initialRequest, flowableSupplier, requestSupplier);
    }
}
