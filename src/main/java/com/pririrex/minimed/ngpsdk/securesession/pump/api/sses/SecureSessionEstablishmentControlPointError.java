/*
 * Exception that carries the response code the pump returned for a secure-session control-point
 * request, with both codes folded into its message.
 */
package com.pririrex.minimed.ngpsdk.securesession.pump.api.sses;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.ExchangeProtocolException;

import ble.securesession.SecureSessionOpCode;
import ble.securesession.SecureSessionResponseCode;

public class SecureSessionEstablishmentControlPointError extends ExchangeProtocolException {

    private final SecureSessionResponseCode resultCode;

    /**
     * Package-private, so only code in this package raises it; the message reads "Received error
     * code X for request Y".
     */
    SecureSessionEstablishmentControlPointError(SecureSessionOpCode requestOpCode, SecureSessionResponseCode resultCode) {
        super("Received error code " + resultCode + " for request " + requestOpCode);
        this.resultCode = resultCode;
    }
}
