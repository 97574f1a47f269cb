package deviceinfo.callbacks;

import app.ble.characteristic.CharacteristicApi;

/**
 * @implNote Callback for Serial Number characteristics
 */
public interface SerialNumberCallback extends CharacteristicApi<String, Void, Void> {
}
