/*
 * Defines a HatsException subtype that is built from a message and a cause.
 */
package com.pririrex.minimed.data.pump.ble.exchange.historytrace.exception;

public class MaxAttemptsException extends HatsException {

    public MaxAttemptsException(String s, Throwable t) {
        super(s, t);
    }

}
