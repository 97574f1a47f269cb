package ble.model;

import java.util.UUID;

/** Model of a GATT descriptor of a characteristic. Every accessor throws a NullPointerException. */
public class GattDescriptorModel {

    public UUID getDescriptorUuid() {
        throw null;
    }

    public UUID getCharacteristicUuid() {
        throw null;
    }

    public UUID getServiceUuid() {
        throw null;
    }

    public String getValue() {
        throw null;
    }
}
