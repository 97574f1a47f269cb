/*
 * Error raised by the status reader transformer for a failure response code. It stores the
 * IddStatusReaderResponseCode for getErrorCode and puts both the code and the request opcode into
 * its message.
 */
package com.pririrex.minimed.data.pump.ble.exchange.ids;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.ExchangeProtocolException;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusReaderOpCode;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusReaderResponseCode;

public class IdsStatusReaderError extends ExchangeProtocolException {
    private final IddStatusReaderResponseCode errorCode;

    IdsStatusReaderError(IddStatusReaderOpCode code, IddStatusReaderResponseCode errorCode) {
        super("Received error code " + errorCode + " for request: " + code);
        this.errorCode = errorCode;
    }

    public IddStatusReaderResponseCode getErrorCode() {
        return errorCode;
    }
}
