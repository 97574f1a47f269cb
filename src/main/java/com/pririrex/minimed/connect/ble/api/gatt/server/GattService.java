package com.pririrex.minimed.connect.ble.api.gatt.server;

import android.bluetooth.BluetoothGattService;

import app.bluetooth.gatt.BluetoothGattCharacteristicProxy;
import app.bluetooth.gatt.BluetoothGattServiceProxy;
import app.bluetooth.gatt.BluetoothGattServiceProxyImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A definition of GATT Service to be used for GATT service creation. It registers itself with the GATT server
 * on construction.
 *
 * <p>
 * Service entity may include other services as well as Characteristics. The hierarchy of objects represents the
 * logical structure of the Service hierarchy.
 * </p>
 */
public class GattService {

    private final GattServer server;
    private final ServiceType serviceType;
    private final UUID uuid;
    private final List<GattCharacteristicServer> characteristics = new ArrayList<>();
    private final List<GattService> includedServices = new ArrayList<>();

    /**
     * The lists are copied, so later changes to the caller's lists do not affect this service.
     * uuid must be in standard UUID string form, or UUID.fromString throws.
     */
    public GattService(GattServer server, ServiceType type, String uuid, List<GattService> includedServices,
                       List<GattCharacteristicServer> characteristics) {

        this.server = server;
        this.serviceType = type;
        this.uuid = UUID.fromString(uuid);
        this.includedServices.addAll(includedServices);
        this.characteristics.addAll(characteristics);
        // Registration comes last so the server receives a fully populated service.
        this.server.addService(this);
    }

    /**
     * Constructs a {@link BluetoothGattServiceProxyImpl} object for this definition, including the built included
     * services and the characteristics created from the characteristic definitions.
     *
     * @return built service for this service definition.
     */
    BluetoothGattServiceProxy buildService() {
        // Built fresh on every call, with included services built recursively. Included services
        // must not form a cycle, or the recursion never ends.
        BluetoothGattServiceProxy service = new BluetoothGattServiceProxyImpl(getUuid(), getServiceType().apiValue);

        for (GattService includedService : includedServices) {
            service.addIncludedService(includedService.buildService());
        }

        // A new characteristic instance is created for each characteristic definition.
        for (GattCharacteristicServer characteristicDefinition : characteristics) {
            BluetoothGattCharacteristicProxy characteristic = characteristicDefinition.createCharacteristic();
            service.addCharacteristic(characteristic);
        }

        return service;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public UUID getUuid() {
        return uuid;
    }

    /**
     * Service type to be created.
     */
    public enum ServiceType {
        PRIMARY(BluetoothGattService.SERVICE_TYPE_PRIMARY),
        SECONDARY(BluetoothGattService.SERVICE_TYPE_SECONDARY);

        /**
         * Android service type constant passed to the platform service.
         */
        final int apiValue;

        ServiceType(int apiSpecificValue) {
            this.apiValue = apiSpecificValue;
        }
    }
}
