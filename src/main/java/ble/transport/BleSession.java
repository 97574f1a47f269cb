/*
 * Contract for one GATT link: connection state and teardown, service lookup, notification
 * toggling, and read, write and send calls that may be interrupted.
 */
package ble.transport;

import app.bluetooth.gatt.BluetoothGattCharacteristicProxy;
import app.bluetooth.gatt.BluetoothGattDescriptorProxy;
import app.bluetooth.gatt.BluetoothGattServiceProxy;

import java.util.UUID;

public interface BleSession {
    boolean isConnected();
    void disconnect();
    void close();

    BluetoothGattServiceProxy findService(UUID serviceUuid);
    /**
     * Returns a boolean result, while the I/O calls below return nothing and may throw
     * InterruptedException.
     */
    boolean setNotify(BluetoothGattCharacteristicProxy characteristic, boolean enable);

    void read(BluetoothGattCharacteristicProxy characteristic) throws InterruptedException;
    void send(BluetoothGattDescriptorProxy descriptor) throws InterruptedException;
    void write(BluetoothGattCharacteristicProxy characteristic) throws InterruptedException;
    void writeCharacteristic(BluetoothGattDescriptorProxy descriptor) throws InterruptedException;

    void awaitReady() throws InterruptedException;
}
