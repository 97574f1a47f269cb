/*
 * Classifies a throwable as a GATT-layer failure when it is a GattException,
 * TypeConversionException or ExchangeException, or a subclass of one; null gives false, because
 * instanceof is false for null.
 */
package gatt.exceptions;

import com.pririrex.minimed.connect.ble.api.gatt.GattException;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.ExchangeException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.TypeConversionException;

public class GattExceptions {

    public static boolean isGattException(Throwable throwable) {
        return throwable instanceof GattException ||
                throwable instanceof TypeConversionException ||
                throwable instanceof ExchangeException;
    }
}
