package com.pririrex.minimed.ngpsdk.connect.pump.connect.exception;

/**
 * Connecting to the pump, or keeping the connection, failed.
 */
public class PumpConnectionError extends Exception {

    public PumpConnectionError(String message) {
        super(message);
    }

    public PumpConnectionError(String message, Throwable cause) {
        super(message, cause);
    }
}
