/*
 * Callbacks for GATT connection, discovery, read, write, MTU and service-registration events. Most
 * pass the ServiceDefinition involved and a status code; the read callbacks also carry the value
 * and a success flag.
 */
package app.bluetooth.gatt;

import gatt.ServiceDefinition;

public interface GattEventListener {
    void onConnectionChanged(ServiceDefinition serverDefinition, int status, boolean connected);

    void onCharacteristicRead(ServiceDefinition serverDefinition, int status, BluetoothGattCharacteristicProxy characteristicProxy, boolean read, boolean success, int newState, byte[] value);

    void onServicesDiscovered(ServiceDefinition serverDefinition, int status);

    void onDescriptorRead(ServiceDefinition serverDefinition, int status, BluetoothGattDescriptorProxy descriptorProxy, boolean read, boolean success, int newState, byte[] value);

    void onDescriptorWrite(ServiceDefinition serverDefinition, int status, int write, BluetoothGattDescriptorProxy descriptorProxy);

    void onReliableWriteCompleted(ServiceDefinition serverDefinition, int status);

    /**
     * The one callback without a ServiceDefinition; it reports the status of registering the given
     * service.
     */
    void onServiceAdded(int status, BluetoothGattServiceProxy serviceProxy);

    void onMtuChanged(ServiceDefinition serverDefinition, int status, int mtu);

    void onCharacteristicWrite(ServiceDefinition serverDefinition, int status, int write, BluetoothGattCharacteristicProxy characteristicProxy);
}
