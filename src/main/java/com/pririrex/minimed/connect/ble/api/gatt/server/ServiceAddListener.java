/*
 * Completes or fails one pending service addition. The service-added callback is moved onto the
 * server's scheduler and compared with the service this listener was created for.
 */
package com.pririrex.minimed.connect.ble.api.gatt.server;

import android.bluetooth.BluetoothGatt;

import app.bluetooth.gatt.BluetoothGattServiceProxy;

import io.reactivex.CompletableEmitter;

class ServiceAddListener extends BaseGattServerCallback {

    final RxGattServerImpl rxServer;
    final BluetoothGattServiceProxy service;
    final CompletableEmitter emitter;

    ServiceAddListener(RxGattServerImpl rxServer, CompletableEmitter emitter, BluetoothGattServiceProxy service) {
        this.rxServer = rxServer;
        this.emitter = emitter;
        this.service = service;
    }

    private static void emitServiceAdded(
            CompletableEmitter emitter, int status, BluetoothGattServiceProxy addedService,
            BluetoothGattServiceProxy service) {
        // Nothing is emitted after disposal. A success for a different service UUID still counts
        // as an error, so only the matching service completes the addition.
        if (!emitter.isDisposed()) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (addedService.getUuid().equals(service.getUuid())) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new BleGattServerError("Wrong GATT service is added."));
                }
            } else {
                emitter.onError(new BleGattServerError("GATT service was not added."));
            }
        }
    }

    @Override
    public void onServiceAdded(int status, BluetoothGattServiceProxy serviceProxy) {
        rxServer.scheduler.scheduleDirect(() -> emitServiceAdded(emitter, status, serviceProxy, this.service));
    }
}
