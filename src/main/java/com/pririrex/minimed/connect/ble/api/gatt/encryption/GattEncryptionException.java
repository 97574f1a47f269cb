package com.pririrex.minimed.connect.ble.api.gatt.encryption;

/**
 * A payload could not be encrypted or decrypted with the session keys.
 */
public class GattEncryptionException extends com.pririrex.minimed.connect.ble.api.gatt.GattException {

    public GattEncryptionException() {
        super();
    }

    public GattEncryptionException(String message) {
        super(message);
    }

    public GattEncryptionException(String message, Throwable cause) {
        super(message, cause);
    }
}
