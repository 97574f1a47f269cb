/*
 * Protocol error raised when a record request finishes without collecting any record, carrying a
 * fixed message.
 */
package com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.ExchangeProtocolException;

public class NoRecordsReceivedException extends ExchangeProtocolException {

    public NoRecordsReceivedException() {
        super("Expected at least one record but none received.");
    }
}
