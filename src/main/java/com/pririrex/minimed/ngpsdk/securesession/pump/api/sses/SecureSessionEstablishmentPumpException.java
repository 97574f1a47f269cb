package com.pririrex.minimed.ngpsdk.securesession.pump.api.sses;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.ExchangeProtocolException;

/**
 * The pump answered a secure session establishment request with an unexpected or failed
 * response.
 */
public class SecureSessionEstablishmentPumpException extends ExchangeProtocolException {

    public SecureSessionEstablishmentPumpException(String message) {
        super(message);
    }
}
