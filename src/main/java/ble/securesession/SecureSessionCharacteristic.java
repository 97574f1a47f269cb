package ble.securesession;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.GattStreamingCharacteristic;

/**
 * Streaming BLE characteristic used for the secure session.
 *
 */
public interface SecureSessionCharacteristic extends GattStreamingCharacteristic {

}
