/*
 * Gives a stream of boolean connection states to whoever subscribes.
 */
package com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming

import io.reactivex.Flowable

public interface ConnectionStateProvider {
    fun observeState(): Flowable<Boolean>
}
