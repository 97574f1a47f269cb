package com.pririrex.minimed.data.pump.ble.exchange.util;

import io.reactivex.Completable;

/**
 * Unified approach to initialization via an RxJava2 {@link Completable}.
 *
 */
public interface Initializable {

    /**
     * The returned Completable's completion or error reports how initialization ended.
     */
    Completable initialize();
}
