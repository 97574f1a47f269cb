/*
 * Defines a HatsException subtype that always takes a message and a cause, so a cause must be
 * supplied.
 */
package com.pririrex.minimed.data.pump.ble.exchange.historytrace.exception;

public class TransferSessionInitializationError extends HatsException {

    public TransferSessionInitializationError(String s, Throwable t) {
        super(s, t);
    }

}
