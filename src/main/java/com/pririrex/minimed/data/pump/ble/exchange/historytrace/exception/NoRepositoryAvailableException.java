/*
 * Defines a HatsException subtype that takes only a message and no cause.
 */
package com.pririrex.minimed.data.pump.ble.exchange.historytrace.exception;

public class NoRepositoryAvailableException extends HatsException {
    public NoRepositoryAvailableException(String s) {
        super(s);
    }
}
