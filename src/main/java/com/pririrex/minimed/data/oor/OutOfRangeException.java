package com.pririrex.minimed.data.oor;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.ExchangeException;

/**
 * Indicates that an exchange failed because the devices are out of range of each other.
 */
public class OutOfRangeException extends ExchangeException {
    /**
     * Being an ExchangeException, this counts as a pump communication error in
     * isPumpCommunicationError.
     */
    public OutOfRangeException(String msg) {
        super(msg);
    }
}
