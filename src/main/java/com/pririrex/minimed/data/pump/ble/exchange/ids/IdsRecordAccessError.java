/*
 * Error for a failed record access reply, built by the record access transformer in this package.
 * It keeps the IddRacpResponseCode, returned by getErrorCode, alongside a message naming the code
 * and the request opcode.
 */
package com.pririrex.minimed.data.pump.ble.exchange.ids;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.ExchangeProtocolException;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddRacpOpCode;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddRacpResponseCode;

public class IdsRecordAccessError extends ExchangeProtocolException {
    private final IddRacpResponseCode errorCode;

    IdsRecordAccessError(IddRacpOpCode code, IddRacpResponseCode errorCode) {
        super("Received error code " + errorCode + " for request " + code);
        this.errorCode = errorCode;
    }

    public IddRacpResponseCode getErrorCode() {
        return errorCode;
    }
}
