package com.pririrex.minimed.connect.ble.api.gatt.client.exchange;

/**
 * A GATT exchange got no response, data or progress in the time it allows.
 */
public class ExchangeTimeoutException extends ExchangeException {

    public ExchangeTimeoutException(String message) {
        super(message);
    }
}
