package deviceinfo.callbacks;

import app.ble.characteristic.CharacteristicApi;

/**
 * @implNote Callback for Manufacturer name string characteristics
 */
public interface ManufacturerCallback extends CharacteristicApi<String, Void, Void> {
}
