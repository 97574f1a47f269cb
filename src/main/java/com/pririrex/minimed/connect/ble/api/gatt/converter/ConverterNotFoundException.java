/*
 * Unchecked exception for a type that has no converter; the Class constructor puts the class into
 * the message, and the String constructor uses the message as given.
 */
package com.pririrex.minimed.connect.ble.api.gatt.converter;

public class ConverterNotFoundException extends RuntimeException {
    public ConverterNotFoundException(Class<?> clazz) {
        super("Converter not found for '" + clazz + "' type");
    }

    public ConverterNotFoundException(String s) {
        super(s);
    }
}
