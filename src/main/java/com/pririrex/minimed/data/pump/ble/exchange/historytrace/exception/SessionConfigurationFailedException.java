/*
 * Defines a HatsException subtype for a failed session setup, built either from a message alone or
 * from a message and a cause.
 */
package com.pririrex.minimed.data.pump.ble.exchange.historytrace.exception;

/**
 * Raised when HATS session configuration fails
 */
public class SessionConfigurationFailedException extends HatsException {
    public SessionConfigurationFailedException(String s) {
        super(s);
    }

    public SessionConfigurationFailedException(String s, Throwable t) {
        super(s, t);
    }
}
