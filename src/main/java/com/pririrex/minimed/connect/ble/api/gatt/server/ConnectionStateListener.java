/*
 * Turns GATT server callbacks into DeviceState events for one reactive subscriber. Each overridden
 * callback moves onto the server's scheduler and emits the client's UUID with a CONNECTED or
 * DISCONNECTED state.
 */
package com.pririrex.minimed.connect.ble.api.gatt.server;

import android.bluetooth.BluetoothProfile;

import gatt.ServiceDefinition;

import io.reactivex.FlowableEmitter;

class ConnectionStateListener extends BaseGattServerCallback {

    final RxGattServerImpl rxServer;
    final FlowableEmitter emitter;

    ConnectionStateListener(RxGattServerImpl rxServer, FlowableEmitter emitter) {
        this.rxServer = rxServer;
        this.emitter = emitter;
    }

    /**
     * Nothing is emitted once the subscriber has cancelled. Any state other than
     * BluetoothProfile.STATE_CONNECTED maps to DISCONNECTED.
     */
    private static void emitConnectionState(FlowableEmitter emitter, int newState, ServiceDefinition device) {
        if (!emitter.isCancelled()) {
            ConnectionState2 connectionState = newState == BluetoothProfile.STATE_CONNECTED
                    ? ConnectionState2.CONNECTED : ConnectionState2.DISCONNECTED;
            DeviceState deviceState = new DeviceState(device.getUuid(), connectionState);
            emitter.onNext(deviceState);
        }
    }

    @Override
    public void onMtuChanged(ServiceDefinition device, int status, int newState) {
        rxServer.scheduler.scheduleDirect(() -> emitConnectionState(emitter, newState, device));
    }
}
