/*
 * Package-private HatsException subtype with a message and a cause, so only code in this package
 * can create it or catch it by this type.
 */
package com.pririrex.minimed.data.pump.ble.exchange.historytrace;

import com.pririrex.minimed.data.pump.ble.exchange.historytrace.exception.HatsException;

class InternalHatsException extends HatsException {

    InternalHatsException(String message, Throwable cause) {
        super(message, cause);
    }

}
