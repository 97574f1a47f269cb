package com.pririrex.minimed.connect.ble.api.gap;

import io.reactivex.Completable;

/**
 * The Bluetooth GAP (Generic Access Profile) Peripheral role interface for the device side to operate as BLE device.
 */
public interface BleGapPeripheralRx {

    /**
     * Start advertising with given settings and data, whose data arguments may vary per data type.
     *
     * @param isConnectible true if the advertisement is connectable
     * @param mode Advertisement mode
     * @param power TX power level
     * @param data the advertisement data (first scan record),
     *              {@code null} advertises the device name only
     * @param scanResponse the scan response (second scan record) if it differs from the first one,
     *                     may be {@code null}
     * @return an observable for disposing purpose
     */
    Completable startAdvertising(boolean isConnectible, AdvertiseMode mode, AdvertiseTxPower power, AdvertisementData data, AdvertisementData scanResponse);

    /**
     * Stop advertising any content.
     *
     * @return an observable for disposing purpose
     */
    Completable stopAdvertising();

}
