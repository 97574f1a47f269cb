package mapping;

import android.bluetooth.BluetoothGattService;

import app.bluetooth.gatt.BluetoothGattCharacteristicProxy;
import app.bluetooth.gatt.BluetoothGattCharacteristicProxyImpl;
import app.bluetooth.gatt.BluetoothGattDescriptorProxy;
import app.bluetooth.gatt.BluetoothGattDescriptorProxyImpl;
import app.bluetooth.gatt.BluetoothGattServiceProxy;
import app.bluetooth.gatt.BluetoothGattServiceProxyImpl;
import ble.model.BluetoothGattCharacteristicModel;
import ble.model.GattDescriptorModel;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The GATT attributes of one BLE-over-TCP session, by UUID, so that every message about the same
 * attribute yields the same proxy. An attribute the peer names that is not known yet is added with
 * its service.
 */
public class GattRegistry {
    private final Map<UUID, BluetoothGattServiceProxy> services = new ConcurrentHashMap<>();

    public void add(BluetoothGattServiceProxy service) {
        services.put(service.getUuid(), service);
    }

    public void clear() {
        services.clear();
    }

    /**
     * Null when no service has this UUID.
     */
    public BluetoothGattServiceProxy getService(UUID uuid) {
        return services.get(uuid);
    }

    public BluetoothGattCharacteristicProxy getCharacteristic(BluetoothGattCharacteristicModel model) {
        return characteristic(model.getServiceUuid(), model.getUuid());
    }

    public BluetoothGattDescriptorProxy getDescriptor(GattDescriptorModel model) {
        BluetoothGattCharacteristicProxy characteristic = characteristic(model.getServiceUuid(), model.getCharacteristicUuid());
        synchronized (characteristic) {
            BluetoothGattDescriptorProxy descriptor = characteristic.findDescriptor(model.getDescriptorUuid());
            if (descriptor == null) {
                descriptor = new BluetoothGattDescriptorProxyImpl(model.getDescriptorUuid(), 0);
                characteristic.addDescriptor(descriptor);
            }
            return descriptor;
        }
    }

    private BluetoothGattCharacteristicProxy characteristic(UUID serviceUuid, UUID characteristicUuid) {
        BluetoothGattServiceProxy service = services.computeIfAbsent(serviceUuid,
                uuid -> new BluetoothGattServiceProxyImpl(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY));
        synchronized (service) {
            BluetoothGattCharacteristicProxy characteristic = service.findCharacteristic(characteristicUuid);
            if (characteristic == null) {
                characteristic = new BluetoothGattCharacteristicProxyImpl(characteristicUuid, 0, 0);
                service.addCharacteristic(characteristic);
            }
            return characteristic;
        }
    }
}
