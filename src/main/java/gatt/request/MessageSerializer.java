package gatt.request;

import app.advertise.AdvertiseDataProxy;
import app.advertise.AdvertiseSettingsProxy;
import app.bluetooth.gatt.BluetoothGattCharacteristicProxy;
import app.bluetooth.gatt.BluetoothGattDescriptorProxy;
import app.bluetooth.gatt.BluetoothGattServiceProxy;
import gatt.ServiceDefinition;

/**
 * Message serializer
 */
public interface MessageSerializer {

    /**
     * Serialize apdu message
     * @return apdu
     */
    String serializeSuccess();

    /**
     * Serialize characteristic
     * @param serviceProxy characteristic
     * @return protocol body
     */
    String serializeCharacteristic(BluetoothGattCharacteristicProxy serviceProxy);

    /**
     * Serialize a Gatt service
     * @param serviceProxy service
     * @return protocol body
     */
    String serializeService(BluetoothGattServiceProxy serviceProxy);

    /**
     * Serialize close gatt
     * @return protocol body
     */
    String serializeClose();

    /**
     * Serialize characteristic read
     * @param serviceProxy the characteristic to read
     */
    String serializeCharacteristicRead(BluetoothGattCharacteristicProxy serviceProxy);

    /**
     * Serialize descriptor
     * @param serviceProxy the descriptor to read
     */
    String serializeDescriptor(BluetoothGattDescriptorProxy serviceProxy);

    /**
     * Serialize adapter state
     * @return protocol body
     */
    String serializeAdapterState();

    /**
     * Serialize advertising state
     * @param serviceProxy the message body
     * @return protocol body
     */
    String serializeAdvertisingState(String serviceProxy);

    /**
     * Serialize Gatt Server
     * @return protocol body
     */
    String serializeGattServerState();

    /**
     * Serialize bound state
     * @return protocol body
     */
    String serializeBondState();

    /**
     * Serialize adapter enabled
     * @param enabled state
     * @return protocol body
     */
    String serializeAdapterEnabled(boolean enabled);

    /**
     * Serialize mtu
     * @return protocol body
     */
    String serializeMtu();

    /**
     * Serialize adapter enable
     * @return protocol body
     */
    String serializeAdapterEnable();

    /**
     * Serialize adapter notification
     * @return protocol body
     */
    String serializeNotification(ServiceDefinition device,int requestId, int status, int offset, byte[] bytes);

    /**
     * Serialize characteristic changed
     * @param device the device
     * @param proxy the characteristic to serialize
     * @param confirm flag passed with the change
     * @return protocol body
     */
    String serializeCharacteristicChanged(ServiceDefinition device, BluetoothGattCharacteristicProxy proxy, boolean confirm);

    /**
     * Serialize descriptor write
     *
     * @param serviceProxy the descriptor to serialize
     * @return protocol body
     */
    String serializeDescriptorWrite(BluetoothGattDescriptorProxy serviceProxy);

    /**
     * Serialize connection close
     * @return protocol body
     */
    String serializeConnectionClosed();

    /**
     * Serialize gatt services
     * @return protocol body
     */
    String serializeGattServices();

    /**
     * Serialize write request
     * @return protocol body
     */
    String serializeWriteRequest(AdvertiseSettingsProxy settings, AdvertiseDataProxy dataProxy, AdvertiseDataProxy responseProxy);

    /**
     * serialize gatt service added
     * @return protocol body
     */
    String serializeGattServiceAdded();

    /**
     * serialize service removed
     * @return protocol body
     */
    String serializeServiceRemoved();

    /**
     * serialize bond request
     * @return protocol body
     */
    String serializeBondRequest();

    /**
     * serialize bluetooth enabled
     * @return protocol body
     */
    String serializeBluetoothEnabled();
}
