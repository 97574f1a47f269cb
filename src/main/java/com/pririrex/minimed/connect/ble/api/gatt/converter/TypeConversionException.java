package com.pririrex.minimed.connect.ble.api.gatt.converter;

/**
 * A value could not be converted to or from its payload.
 */
public class TypeConversionException extends Exception {

    public TypeConversionException() {
        super();
    }

    public TypeConversionException(String message) {
        super(message);
    }

    public TypeConversionException(String message, Throwable cause) {
        super(message, cause);
    }
}
