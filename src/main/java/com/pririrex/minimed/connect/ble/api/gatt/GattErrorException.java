package com.pririrex.minimed.connect.ble.api.gatt;

/**
 * GATT exception with a specific {@code status} returned by the Bluetooth stack.
 */
public class GattErrorException extends GattException {

    private final int errorStatus;

    /**
     * Any int is accepted. The status is stored as given and also put into the message.
     */
    public GattErrorException(int errorStatus) {
        super("Bluetooth stack returned GATT error status " + errorStatus);
        this.errorStatus = errorStatus;
    }

    public int getErrorStatus() {
        return errorStatus;
    }
}
