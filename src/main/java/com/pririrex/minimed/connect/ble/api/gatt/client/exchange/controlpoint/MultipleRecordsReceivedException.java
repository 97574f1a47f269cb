/*
 * Protocol error for an exchange that expected exactly one record but collected two or more
 * records.
 */
package com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.ExchangeProtocolException;

public class MultipleRecordsReceivedException extends ExchangeProtocolException {

    public MultipleRecordsReceivedException() {
        super("Expected only one record but received multiple ones.");
    }
}
