/*
 * Defines a HatsException subtype for a suspended session, built either from a message alone or
 * from a message with a cause.
 */
package com.pririrex.minimed.data.pump.ble.exchange.historytrace.exception;

/**
 * Raised when HATS session is suspended
 */
public class SessionSuspendedException extends HatsException {
    public SessionSuspendedException(String s) {
        super(s);
    }

    public SessionSuspendedException(String s, Throwable t) {
        super(s, t);
    }
}
