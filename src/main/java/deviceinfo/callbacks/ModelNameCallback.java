package deviceinfo.callbacks;

import app.ble.characteristic.CharacteristicApi;

/**
 * @implNote Callback for Model name characteristics
 */
public interface ModelNameCallback extends CharacteristicApi<String, Void, Void> {
}
