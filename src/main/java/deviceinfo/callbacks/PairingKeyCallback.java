package deviceinfo.callbacks;

import app.ble.characteristic.CharacteristicApi;

/**
 * @implNote Callback for Pairing Key characteristics
 */
public interface PairingKeyCallback extends CharacteristicApi<String, Void, Void> {
}
