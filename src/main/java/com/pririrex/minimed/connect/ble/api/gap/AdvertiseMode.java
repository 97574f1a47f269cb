/*
 * Advertising modes, each carrying the matching Android AdvertiseSettings constant that the
 * settings factory hands to the builder unchanged.
 */
package com.pririrex.minimed.connect.ble.api.gap;

import static android.bluetooth.le.AdvertiseSettings.ADVERTISE_MODE_BALANCED;
import static android.bluetooth.le.AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY;
import static android.bluetooth.le.AdvertiseSettings.ADVERTISE_MODE_LOW_POWER;

import android.annotation.TargetApi;

/**
 * Bluetooth Advertising mode.
 * <p>
 * Mapped directly to Android SDK enums.
 */
@TargetApi(21)
public enum AdvertiseMode {
    LOW_LATENCY(ADVERTISE_MODE_LOW_LATENCY),
    BALANCED(ADVERTISE_MODE_BALANCED),
    LOW_POWER(ADVERTISE_MODE_LOW_POWER);

    /**
     * Package-private, so only code in this package, such as AdvertiseSettingsFactoryImpl, reads
     * the raw platform value.
     */
    final int apiValue;

    AdvertiseMode(int apiValue) {
        this.apiValue = apiValue;
    }
}
