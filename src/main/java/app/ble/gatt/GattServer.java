/*
 * Contract for a GATT server: register services and look them up by UUID, push characteristic
 * changes and answer requests for a device, then clear services and close. Adding and notifying
 * declare InterruptedException.
 */
package app.ble.gatt;

import android.annotation.SuppressLint;

import gatt.ServiceDefinition;

import app.bluetooth.gatt.BluetoothGattCharacteristicProxy;
import app.bluetooth.gatt.BluetoothGattServiceProxy;

import java.util.List;
import java.util.UUID;

public interface GattServer {
    boolean addService(BluetoothGattServiceProxy service) throws InterruptedException;

    BluetoothGattServiceProxy getService(UUID uuid);

    /**
     * The lint suppression only silences the missing nullness annotation on the returned list.
     */
    @SuppressLint("UnknownNullness")
    List<ServiceDefinition> getConnectedDevices();

    boolean sendNotification(ServiceDefinition device, BluetoothGattCharacteristicProxy characteristic, boolean confirm) throws InterruptedException;

    boolean sendResponse(ServiceDefinition device, int requestId, int status, int offset, byte[] value);

    void clearServices();

    void close();
}
