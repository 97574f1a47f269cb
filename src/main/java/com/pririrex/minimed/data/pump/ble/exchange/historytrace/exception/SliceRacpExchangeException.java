/*
 * Defines an exchange failure that keeps the SliceRacpResponse behind it, and extends
 * ExchangeException directly rather than HatsException.
 */
package com.pririrex.minimed.data.pump.ble.exchange.historytrace.exception;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.ExchangeException;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceRacpResponse;

public class SliceRacpExchangeException extends ExchangeException {
    /**
     * Transient, so the response is skipped during serialization and is null in a deserialized
     * copy.
     */
    public final transient SliceRacpResponse response;

    public SliceRacpExchangeException(String detailMessage, SliceRacpResponse response) {
        super(detailMessage);

        this.response = response;
    }
}
