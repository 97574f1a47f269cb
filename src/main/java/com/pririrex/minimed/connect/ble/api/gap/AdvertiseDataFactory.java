/*
 * Contract for turning the device-name and TX-power flags plus manufacturer data, service UUIDs
 * and service data into an AdvertiseDataProxy.
 */
package com.pririrex.minimed.connect.ble.api.gap;

import app.advertise.AdvertiseDataProxy;

import java.util.List;
import java.util.UUID;

public interface AdvertiseDataFactory {
    AdvertiseDataProxy createAdvertiseData(
            boolean includeDeviceName,
            boolean includeTxPowerLevel,
            List<ManufacturerData> manufacturerData,
            List<UUID> serviceUuids,
            List<ServiceData> serviceData
    );
}
