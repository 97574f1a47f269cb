/*
 * Declares the callbacks a GATT server consumer receives. These cover characteristic and
 * descriptor read and write requests, execute-write, notification delivery, and the lifecycle
 * events onReady, onError and onClosed. The request and notification handlers return a boolean,
 * while the lifecycle and execute-write handlers return nothing.
 */
package com.pririrex.minimed.connect.ble.api.gatt.server;

import app.bluetooth.gatt.BluetoothGattCharacteristicProxy;
import app.bluetooth.gatt.BluetoothGattDescriptorProxy;
import gatt.ServiceDefinition;

public interface GattServerListener {

    boolean onCharacteristicReadRequest(ServiceDefinition device, int requestId, int offset, BluetoothGattCharacteristicProxy characteristic);

    void onReady();

    void onExecuteWrite(ServiceDefinition device, int requestId, boolean execute);

    boolean onDescriptorWriteRequest(ServiceDefinition device, int requestId,
                                     BluetoothGattDescriptorProxy descriptor,
                                     boolean preparedWrite, boolean responseNeeded,
                                     int offset, byte[] value);

    void onError(String message);

    void onClosed();

    boolean onDescriptorReadRequest(ServiceDefinition device, int requestId, int offset, BluetoothGattDescriptorProxy descriptor);

    boolean onNotificationSent(ServiceDefinition device, int status);

    boolean onCharacteristicWriteRequest(ServiceDefinition device, int requestId,
                                         BluetoothGattCharacteristicProxy characteristic,
                                         boolean preparedWrite, boolean responseNeeded,
                                         int offset, byte[] value);
}
