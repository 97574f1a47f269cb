/*
 * Defines an exchange failure that carries the RtmcpResponse behind it, and extends
 * ExchangeException directly rather than HatsException.
 */
package com.pririrex.minimed.data.pump.ble.exchange.historytrace.exception;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.ExchangeException;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.RtmcpResponse;

public class RtmcpExchangeException extends ExchangeException {
    /**
     * Transient, so the response is left out when the exception is serialized and reads as null
     * afterward.
     */
    public final transient RtmcpResponse response;

    public RtmcpExchangeException(String detailMessage, RtmcpResponse response) {
        super(detailMessage);

        this.response = response;
    }
}
