package sakeport;

import com.pririrex.minimed.connect.ble.api.gatt.server.GattServerApi;

/**
 * The SAKE port of the phone's GATT server: the pump writes its handshake messages to it and the
 * phone's replies go back as notifications.
 */
public interface SakePortCharacteristic extends GattServerApi<Void, byte[], byte[]> {
}
