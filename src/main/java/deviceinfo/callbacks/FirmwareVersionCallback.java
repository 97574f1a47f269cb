package deviceinfo.callbacks;

import app.ble.characteristic.CharacteristicApi;

/**
 * @implNote Callback for Firmware version string characteristics
 */
public interface FirmwareVersionCallback extends CharacteristicApi<String, Void, Void> {
}
