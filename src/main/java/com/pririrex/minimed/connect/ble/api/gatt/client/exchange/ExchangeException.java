package com.pririrex.minimed.connect.ble.api.gatt.client.exchange;

/**
 * A data exchange with the pump failed: a request was refused, answered wrongly, or not answered.
 */
public class ExchangeException extends Exception {

    public ExchangeException(String message) {
        super(message);
    }

    public ExchangeException(String message, Throwable cause) {
        super(message, cause);
    }
}
