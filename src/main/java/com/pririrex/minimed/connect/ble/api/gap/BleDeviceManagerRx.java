package com.pririrex.minimed.connect.ble.api.gap;

import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * This is a Manager for BLE state of the device.
 */
public interface BleDeviceManagerRx {

    /**
     * @param deviceMacAddress the MAC address of the remote device
     * @return a Single reporting the bond state of the device
     */
    Single<BondState> getBondState(String deviceMacAddress);

    /**
     * @return an event stream of Bond States for remote devices
     */
    Flowable<BondStateChangeEvent> observeBondStateChanges();
}
