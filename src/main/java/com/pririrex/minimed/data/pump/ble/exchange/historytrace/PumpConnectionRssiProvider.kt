package com.pririrex.minimed.data.pump.ble.exchange.historytrace

import io.reactivex.Single

/**
 * Interface for observing pump connection RSSI.
 */
interface PumpConnectionRssiProvider {

    /**
     * Retrieves connection RSSI.
     */
    fun connectionRssi(): Single<Int>
}
