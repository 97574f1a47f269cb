package com.pririrex.minimed.ngpsdk.connect.pump.sake;

import com.pririrex.minimed.connect.ble.api.gatt.encryption.GattEncryptionException;

/**
 * An encrypted payload too short to hold its header and tag; retrying the same payload cannot help.
 */
public class GattEncryptionInvalidLengthException extends GattEncryptionException {

    public GattEncryptionInvalidLengthException() {
        super();
    }
}
