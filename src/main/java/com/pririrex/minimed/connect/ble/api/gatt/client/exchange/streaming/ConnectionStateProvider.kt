package com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming

import io.reactivex.j_2

public interface ConnectionStateProvider {
    /**
     * Each emitted Boolean is one connection state value.
     */
    fun observeState(): j_2<Boolean>
}
