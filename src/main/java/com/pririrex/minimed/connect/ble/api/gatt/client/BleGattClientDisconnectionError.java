package com.pririrex.minimed.connect.ble.api.gatt.client;

/**
 * Error indicating that the GATT client has disconnected, carrying the disconnection status.
 */
public class BleGattClientDisconnectionError extends BleGattClientError {

    private final int status;

    /**
     * The status is both put into the message and kept for getStatus, so callers need not parse
     * text.
     */
    public BleGattClientDisconnectionError(int status) {
        super("Gatt client disconnected: " + status);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
