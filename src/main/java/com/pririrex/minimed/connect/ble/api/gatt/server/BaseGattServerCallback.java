/*
 * Abstract GattEventListener whose nine callbacks all have empty bodies, so a subclass overrides
 * only the events it handles and every other event is ignored. It can serve as the client callback
 * that SerializedGattServer forwards server events to.
 */
package com.pririrex.minimed.connect.ble.api.gatt.server;

import app.bluetooth.gatt.BluetoothGattCharacteristicProxy;
import app.bluetooth.gatt.BluetoothGattDescriptorProxy;
import app.bluetooth.gatt.BluetoothGattServiceProxy;
import app.bluetooth.gatt.GattEventListener;
import gatt.ServiceDefinition;

/**
 * Provides empty method implementations of {@link GattEventListener}.
 * Extend this class to monitor only specified callbacks. The rest callback
 * overrides are provided.
 */

public abstract class BaseGattServerCallback implements GattEventListener {
    @Override
    public void onConnectionChanged(ServiceDefinition device, int status, boolean newState) {}
    @Override
    public void onCharacteristicRead(ServiceDefinition device, int requestId, BluetoothGattCharacteristicProxy characteristic, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {}
    @Override
    public void onServicesDiscovered(ServiceDefinition device, int requestId) {}
    @Override
    public void onDescriptorRead(ServiceDefinition device, int requestId, BluetoothGattDescriptorProxy characteristic, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {}
    @Override
    public void onDescriptorWrite(ServiceDefinition device, int requestId, int offset, BluetoothGattDescriptorProxy descriptor) {}
    /**
     * SerializedGattServer also calls this with its STATE_INTERRUPTED status when a notification
     * cannot be sent or no completion arrives in time.
     */
    @Override
    public void onReliableWriteCompleted(ServiceDefinition device, int requestId) {}
    /**
     * An override must handle a null service: SerializedGattServer passes STATE_INTERRUPTED and
     * null when adding a service is refused or times out.
     */
    @Override
    public void onServiceAdded(int state,BluetoothGattServiceProxy service) {}
    @Override
    public void onMtuChanged(ServiceDefinition device, int state, int newState) {}
    @Override
    public void onCharacteristicWrite(ServiceDefinition device, int requestId, int offset, BluetoothGattCharacteristicProxy characteristic) {}
}
