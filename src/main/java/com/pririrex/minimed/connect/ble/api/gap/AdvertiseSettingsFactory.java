/*
 * Contract for building an AdvertiseSettingsProxy from mode, TX power, connectability and a
 * timeout in milliseconds.
 */
package com.pririrex.minimed.connect.ble.api.gap;

import app.advertise.AdvertiseSettingsProxy;

public interface AdvertiseSettingsFactory {
    AdvertiseSettingsProxy createAdvertiseSettings(
            AdvertiseMode mode,
            AdvertiseTxPower txPowerLevel,
            boolean connectable,
            int timeoutMillis
    );
}
