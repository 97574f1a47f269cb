/*
 * Translates between Android's native GATT objects and the app's proxy types in both directions.
 * The find methods resolve a proxy against a connected BluetoothGatt by service, characteristic
 * and descriptor UUIDs and push the proxy's value onto the native object they return. The
 * fromNative methods copy UUIDs, properties, permissions, values and descriptors into new proxies,
 * and for a single characteristic or descriptor they rebuild a minimal parent proxy chain.
 * toNativeService works the other way for a GattServer: it reuses a service the server already
 * knows, or builds one recursively.
 */
package bluetooth.gatt2;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;

import gatt.ServiceDefinition;

import app.bluetooth.gatt.BluetoothGattCharacteristicProxy;
import app.bluetooth.gatt.BluetoothGattCharacteristicProxyImpl;
import app.bluetooth.gatt.BluetoothGattDescriptorProxy;
import app.bluetooth.gatt.BluetoothGattDescriptorProxyImpl;
import app.bluetooth.gatt.BluetoothGattServiceProxy;
import app.bluetooth.gatt.BluetoothGattServiceProxyImpl;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.UUID;

public final class GattConverter {

    /**
     * Returns null when the proxy has no parent service; otherwise the service and characteristic
     * UUIDs must both be present on gatt, because the lookup chain dereferences each result.
     */
    public static BluetoothGattCharacteristic findCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristicProxy characteristicProxy, boolean copy) {
        var serviceProxy = characteristicProxy.getService();
        if (serviceProxy != null) {
            var characteristic = gatt.getService(serviceProxy.getUuid()).getCharacteristic(characteristicProxy.getUuid());
            // With copy set, the proxy's value lands on a separate object carrying the same
            // service and instance id, and the characteristic held by gatt stays unchanged.
            if (copy) {
                characteristic = copyCharacteristic(characteristic);
            }
            characteristic.setValue(characteristicProxy.getValue());
            return characteristic;
        }
        return null;
    }

    /**
     * Builds a standalone characteristic from the proxy, with its value, its write type and a
     * freshly converted native descriptor for each descriptor proxy.
     */
    private static BluetoothGattCharacteristic toNativeCharacteristic(BluetoothGattCharacteristicProxy characteristicProxy) {
        var c = new BluetoothGattCharacteristic(characteristicProxy.getUuid(), characteristicProxy.getProperties(), characteristicProxy.getPermissions());
        c.setValue(characteristicProxy.getValue());
        c.setWriteType(characteristicProxy.getWriteType());
        for (var descriptorProxy : characteristicProxy.getDescriptors()) {
            c.addDescriptor(toNativeDescriptor(descriptorProxy));
        }
        return c;
    }

    // Uses the hidden constructor to create a detached copy bound to the same service and instance id
    private static BluetoothGattCharacteristic copyCharacteristic(BluetoothGattCharacteristic characteristic) {
        try {
            Constructor<BluetoothGattCharacteristic> c = BluetoothGattCharacteristic.class.getDeclaredConstructor(BluetoothGattService.class, UUID.class, int.class, int.class, int.class);
            c.setAccessible(true);
            return c.newInstance(characteristic.getService(), characteristic.getUuid(), characteristic.getInstanceId(), characteristic.getProperties(), characteristic.getPermissions());
        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            // Any reflection failure, such as the constructor being absent on the running
            // platform, reaches findCharacteristic's caller as an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * Needs both the proxy's parent characteristic and that characteristic's service, and returns
     * null otherwise. The descriptor is found by walking the service, characteristic and
     * descriptor UUIDs on gatt. Unlike findCharacteristic there is no copy option, so the value is
     * set on gatt's own descriptor.
     */
    public static BluetoothGattDescriptor findDescriptor(BluetoothGatt gatt, BluetoothGattDescriptorProxy descriptorProxy) {
        if (descriptorProxy.getCharacteristic() != null && descriptorProxy.getCharacteristic().getService() != null) {
            BluetoothGattDescriptor descriptor = gatt.getService(descriptorProxy.getCharacteristic().getService().getUuid()).getCharacteristic(descriptorProxy.getCharacteristic().getUuid()).getDescriptor(descriptorProxy.getUuid());
            descriptor.setValue(descriptorProxy.getValue());
            return descriptor;
        }
        return null;
    }

    private static BluetoothGattDescriptor toNativeDescriptor(BluetoothGattDescriptorProxy descriptorProxy) {
        var d = new BluetoothGattDescriptor(descriptorProxy.getUuid(), descriptorProxy.getPermissions());
        d.setValue(descriptorProxy.getValue());
        return d;
    }

    /**
     * Passes the definition's getUuid() value to the adapter as the remote device address.
     */
    public static BluetoothDevice getRemoteDevice(BluetoothManager bluetoothManager, ServiceDefinition serviceDefinition) {
        return bluetoothManager.getAdapter().getRemoteDevice(serviceDefinition.getUuid());
    }

    /**
     * Unlike the NoService variant, this also builds a service proxy from the native parent's UUID
     * and type and adds this characteristic to it. That service proxy therefore holds only this
     * one characteristic, not its siblings.
     */
    public static BluetoothGattCharacteristicProxy fromNativeCharacteristic(BluetoothGattCharacteristic characteristic) {
        BluetoothGattCharacteristicProxy characteristicProxy = new BluetoothGattCharacteristicProxyImpl(characteristic.getUuid(), characteristic.getProperties(), characteristic.getPermissions());
        characteristicProxy.setValue(characteristic.getValue());
        characteristicProxy.setWriteType(characteristic.getWriteType());

        // Descriptors use the variant without a characteristic proxy, so no extra parent chain is
        // built for each descriptor.
        for (BluetoothGattDescriptor descriptor : characteristic.getDescriptors()) {
            characteristicProxy.addDescriptor(fromNativeDescriptorNoCharacteristic(descriptor));
        }

        var serviceProxy = characteristic.getService();
        if (serviceProxy != null) {
            new BluetoothGattServiceProxyImpl(serviceProxy.getUuid(), serviceProxy.getType()).addCharacteristic(characteristicProxy);
        }

        return characteristicProxy;
    }

    /**
     * Used by fromNativeService, which adds the result to the full service proxy itself, so no
     * parent is built here.
     */
    private static BluetoothGattCharacteristicProxy fromNativeCharacteristicNoService(BluetoothGattCharacteristic characteristic) {
        BluetoothGattCharacteristicProxy characteristicProxy = new BluetoothGattCharacteristicProxyImpl(characteristic.getUuid(), characteristic.getProperties(), characteristic.getPermissions());
        characteristicProxy.setValue(characteristic.getValue());
        characteristicProxy.setWriteType(characteristic.getWriteType());

        for (BluetoothGattDescriptor descriptor : characteristic.getDescriptors()) {
            characteristicProxy.addDescriptor(fromNativeDescriptorNoCharacteristic(descriptor));
        }

        return characteristicProxy;
    }

    /**
     * Builds a parent characteristic proxy holding only this descriptor, plus a service proxy
     * above it when the native characteristic has a service. The parent gets UUID, properties,
     * permissions and write type, but not the characteristic's value.
     */
    public static BluetoothGattDescriptorProxy fromNativeDescriptor(BluetoothGattDescriptor descriptor) {
        BluetoothGattDescriptorProxy descriptorProxy = new BluetoothGattDescriptorProxyImpl(descriptor.getUuid(), descriptor.getPermissions());
        descriptorProxy.setValue(descriptor.getValue());

        BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
        if (characteristic != null) {
            BluetoothGattCharacteristicProxy characteristicProxy = new BluetoothGattCharacteristicProxyImpl(characteristic.getUuid(), characteristic.getProperties(), characteristic.getPermissions());
            characteristicProxy.addDescriptor(descriptorProxy);
            characteristicProxy.setWriteType(characteristic.getWriteType());

            var serviceProxy = characteristic.getService();
            if (serviceProxy != null) {
                new BluetoothGattServiceProxyImpl(serviceProxy.getUuid(), serviceProxy.getType()).addCharacteristic(characteristicProxy);
            }
        }

        return descriptorProxy;
    }

    private static BluetoothGattDescriptorProxy fromNativeDescriptorNoCharacteristic(BluetoothGattDescriptor descriptor) {
        BluetoothGattDescriptorProxy descriptorProxy = new BluetoothGattDescriptorProxyImpl(descriptor.getUuid(), descriptor.getPermissions());
        descriptorProxy.setValue(descriptor.getValue());
        return descriptorProxy;
    }

    /**
     * Returns null for a null service. Included services are converted recursively and skipped if
     * their result is null; characteristics use the NoService variant because this service proxy
     * receives them directly.
     */
    public static BluetoothGattServiceProxy fromNativeService(BluetoothGattService service) {
        if (service != null) {
            BluetoothGattServiceProxy serviceProxy = new BluetoothGattServiceProxyImpl(service.getUuid(), service.getType());
            for (var includedService : service.getIncludedServices()) {
                var includedServiceProxy = fromNativeService(includedService);
                if (includedServiceProxy != null) {
                    serviceProxy.addIncludedService(includedServiceProxy);
                }
            }
            for (var characteristic : service.getCharacteristics()) {
                serviceProxy.addCharacteristic(fromNativeCharacteristicNoService(characteristic));
            }
            return serviceProxy;
        } else {
            return null;
        }
    }

    /**
     * If the server already has a service under the same UUID, that service is returned as is and
     * the proxy's included services and characteristics are not applied to it. Otherwise a new
     * service is built, and it is not registered with the server here.
     */
    public static BluetoothGattService toNativeService(BluetoothGattServer bluetoothGattServer, BluetoothGattServiceProxy serviceProxy) {
        BluetoothGattService service = bluetoothGattServer.getService(serviceProxy.getUuid());
        if (service == null) {
            service = new BluetoothGattService(serviceProxy.getUuid(), serviceProxy.getType());
            for (BluetoothGattServiceProxy includedServiceProxy : serviceProxy.getIncludedServices()) {
                // The recursion also reuses server-registered instances for included services, so
                // an included service may be an existing server object rather than a new one.
                BluetoothGattService includedService = toNativeService(bluetoothGattServer, includedServiceProxy);
                service.addService(includedService);
            }

            for (BluetoothGattCharacteristicProxy characteristicProxy : serviceProxy.getCharacteristics()) {
                BluetoothGattCharacteristic characteristic = toNativeCharacteristic(characteristicProxy);
                service.addCharacteristic(characteristic);
            }
        }
        return service;
    }
}
