/*
 * TX power levels, each carrying the matching Android AdvertiseSettings constant that the settings
 * factory passes straight to the builder.
 */
package com.pririrex.minimed.connect.ble.api.gap;

import static android.bluetooth.le.AdvertiseSettings.ADVERTISE_TX_POWER_HIGH;
import static android.bluetooth.le.AdvertiseSettings.ADVERTISE_TX_POWER_LOW;
import static android.bluetooth.le.AdvertiseSettings.ADVERTISE_TX_POWER_MEDIUM;
import static android.bluetooth.le.AdvertiseSettings.ADVERTISE_TX_POWER_ULTRA_LOW;

import android.annotation.TargetApi;

/**
 * Bluetooth Advertising transmission power.
 * <p>
 * Mapped directly to Android SDK enums.
 */
@TargetApi(21)
public enum AdvertiseTxPower {
    HIGH(ADVERTISE_TX_POWER_HIGH),
    MEDIUM(ADVERTISE_TX_POWER_MEDIUM),
    LOW(ADVERTISE_TX_POWER_LOW),
    ULTRA_LOW(ADVERTISE_TX_POWER_ULTRA_LOW);

    /**
     * Package-private raw platform value, read by AdvertiseSettingsFactoryImpl; callers outside
     * the package see only the enum.
     */
    final int apiValue;

    AdvertiseTxPower(int apiValue) {
        this.apiValue = apiValue;
    }
}
