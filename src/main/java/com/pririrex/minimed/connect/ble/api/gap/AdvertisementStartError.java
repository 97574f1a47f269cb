/*
 * Advertising start failure that carries the AdvertisementErrorCode and names it in the message
 * text.
 */
package com.pririrex.minimed.connect.ble.api.gap;

public class AdvertisementStartError extends BleGapPeripheralError {

    public final AdvertisementErrorCode reason;

    public AdvertisementStartError(AdvertisementErrorCode reason) {
        super("Error starting advertisement, reason " + reason);
        this.reason = reason;
    }
}
