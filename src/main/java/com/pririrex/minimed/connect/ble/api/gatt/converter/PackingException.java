package com.pririrex.minimed.connect.ble.api.gatt.converter;

/**
 * A value could not be packed into a payload.
 */
public class PackingException extends TypeConversionException {

    public PackingException() {
        super();
    }

    public PackingException(String message) {
        super(message);
    }

    public PackingException(String message, Throwable cause) {
        super(message, cause);
    }
}
