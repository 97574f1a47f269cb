/*
 * Decides whether a throwable is a pump communication error: a GATT, type conversion or exchange
 * exception, or a subclass such as OutOfRangeException, counts; any other throwable, or null,
 * yields false.
 */
package com.pririrex.minimed.data.pump;

import com.pririrex.minimed.connect.ble.api.gatt.GattException;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.ExchangeException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.TypeConversionException;

public class PumpCommunicationUtilities {
    public static boolean isPumpCommunicationError(Throwable throwable) {
        return throwable instanceof GattException
                || throwable instanceof TypeConversionException
                || throwable instanceof ExchangeException;
    }
}
