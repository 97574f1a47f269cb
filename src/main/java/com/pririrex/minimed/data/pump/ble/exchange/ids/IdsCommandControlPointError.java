/*
 * Error for a command control point reply whose response code reports failure. The message names
 * both the code and the request opcode, and getErrorCode hands the code back so callers can branch
 * on it without parsing text.
 */
package com.pririrex.minimed.data.pump.ble.exchange.ids;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.ExchangeProtocolException;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddCommandOpCode;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddCommandResponseCode;

public class IdsCommandControlPointError extends ExchangeProtocolException {
    private final IddCommandResponseCode errorCode;

    IdsCommandControlPointError(IddCommandOpCode code, IddCommandResponseCode errorCode) {
        super("Received error code " + errorCode + " for request " + code);
        this.errorCode = errorCode;
    }

    public IddCommandResponseCode getErrorCode() {
        return errorCode;
    }
}
