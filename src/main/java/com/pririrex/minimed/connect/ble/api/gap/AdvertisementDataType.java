package com.pririrex.minimed.connect.ble.api.gap;

/**
 * Distinguish between advertise data and scan response data for the same device.
 */
public enum AdvertisementDataType {

    /**
     * This type should be used for the first scan record
     */
    ADVERTISE_DATA,

    /**
     * This type should be used for the second scan record if it differs from the first one.
     */
    SCAN_RESPONSE

}
