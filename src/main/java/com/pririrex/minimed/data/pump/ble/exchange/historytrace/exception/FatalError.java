/*
 * Defines a HatsException subtype that is always built from a message and a cause.
 */
package com.pririrex.minimed.data.pump.ble.exchange.historytrace.exception;

public class FatalError extends HatsException {

    public FatalError(String s, Throwable t) {
        super(s, t);
    }
}
