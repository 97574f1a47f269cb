/*
 * Marker type for the firmware streaming characteristic; it adds nothing to
 * GattStreamingCharacteristic.
 */
package app.firmware2;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.GattStreamingCharacteristic;

public interface FirmwareStreamingCharacteristic extends GattStreamingCharacteristic {
}
