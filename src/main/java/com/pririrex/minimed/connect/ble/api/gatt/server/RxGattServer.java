package com.pririrex.minimed.connect.ble.api.gatt.server;

import io.reactivex.Completable;
import io.reactivex.Flowable;

/**
 * Reactive control of the GATT server lifecycle and a stream of client connection changes.
 */
public interface RxGattServer {

    Completable startServer();

    Completable stopServer();

    /**
     * Listens to connection state events of GATT clients.
     *
     * @return flowable sending connection events.
     */
    Flowable<DeviceState> observeConnectionStates();
}
