package com.pririrex.minimed.connect.ble.api.gatt.converter;

/**
 * The converter does not convert in the asked direction.
 */
public class ConversionNotSupportedException extends TypeConversionException {

    public ConversionNotSupportedException() {
        super();
    }

    public ConversionNotSupportedException(String message) {
        super(message);
    }

    public ConversionNotSupportedException(String message, Throwable cause) {
        super(message, cause);
    }
}
