package deviceinfo.callbacks;

import app.ble.characteristic.CharacteristicApi;

/**
 * @implNote Callback for Hardware revision string characteristics
 */
public interface HardwareRevisionCallback extends CharacteristicApi<String, Void, Void> {
}
