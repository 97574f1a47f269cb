/*
 * Builds settings through AdvertiseSettingsProxy.Builder, copying the flag and timeout as given
 * and translating both enums via their apiValue.
 */
package com.pririrex.minimed.connect.ble.api.gap;

import app.advertise.AdvertiseSettingsProxy;

public class AdvertiseSettingsFactoryImpl implements AdvertiseSettingsFactory {
    @Override
    public AdvertiseSettingsProxy createAdvertiseSettings(
            AdvertiseMode mode,
            AdvertiseTxPower txPowerLevel,
            boolean connectable,
            int timeoutMillis) {

        AdvertiseSettingsProxy.Builder builder = new AdvertiseSettingsProxy.Builder();

        builder.setConnectable(connectable);

        // A null mode or txPowerLevel fails here with NullPointerException when apiValue is read.
        builder.setMode(mode.apiValue);
        builder.setTxPowerLevel(txPowerLevel.apiValue);
        builder.setTimeout(timeoutMillis);

        return builder.build();
    }
}
