package com.pririrex.minimed.data.pump.ble.exchange.historytrace

import io.reactivex.c0_2

/**
 * Interface for observing pump connection RSSI.
 */
interface PumpConnectionRssiProvider {

    /**
     * Retrieves connection RSSI.
     */
    fun connectionRssi(): c0_2<Int>
}
