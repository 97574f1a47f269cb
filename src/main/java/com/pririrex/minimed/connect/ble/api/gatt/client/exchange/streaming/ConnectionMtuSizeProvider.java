package com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming;

import io.reactivex.Single;

/**
 * Supplies the connection's effective MTU size, emitted once as a single.
 */
public interface ConnectionMtuSizeProvider {

    /**
    * Provides effective MTU size.
    *
    * @return the single effective MTU size.
    */
    Single<Integer> effectiveMtuSize();
}
