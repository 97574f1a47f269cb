package com.pririrex.minimed.data.pump.ble.exchange.historytrace.exception;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.ExchangeException;

/**
 * A generic HATS exception.
 */
public class HatsException extends ExchangeException {

    /**
     * Create HatsException exception instance with given description.
     *
     * @param detailMessage error message
     */
    public HatsException(String detailMessage) {
        // Passes straight to ExchangeException, so every HatsException subclass in this package is
        // also caught by handlers for ExchangeException.
        super(detailMessage);
    }

    /**
     * Create HatsException exception instance with given description and cause.
     *
     * @param detailMessage error message
     * @param cause exception cause
     */
    public HatsException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }
}
