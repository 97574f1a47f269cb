package com.pririrex.minimed.connect.ble.api.gap;

import android.bluetooth.le.AdvertiseCallback;

/**
 * Why the system refused to start advertising, from AdvertiseCallback's error codes.
 */
public enum AdvertisementErrorCode {
    DATA_TOO_LARGE(AdvertiseCallback.ADVERTISE_FAILED_DATA_TOO_LARGE),
    TOO_MANY_ADVERTISERS(AdvertiseCallback.ADVERTISE_FAILED_TOO_MANY_ADVERTISERS),
    ALREADY_STARTED(AdvertiseCallback.ADVERTISE_FAILED_ALREADY_STARTED),
    INTERNAL_ERROR(AdvertiseCallback.ADVERTISE_FAILED_INTERNAL_ERROR),
    FEATURE_UNSUPPORTED(AdvertiseCallback.ADVERTISE_FAILED_FEATURE_UNSUPPORTED),
    UNKNOWN(-1);

    private final int apiValue;

    AdvertisementErrorCode(int apiValue) {
        this.apiValue = apiValue;
    }

    public static AdvertisementErrorCode fromApiValue(int apiValue) {
        for (AdvertisementErrorCode code : values()) {
            if (code.apiValue == apiValue) {
                return code;
            }
        }
        return UNKNOWN;
    }
}
