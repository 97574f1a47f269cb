/*
 * Implements the factory by feeding each list entry into an AdvertiseDataProxyImpl builder, then
 * setting both include flags and building.
 */
package com.pririrex.minimed.connect.ble.api.gap;

import android.os.ParcelUuid;

import app.advertise.AdvertiseDataProxy;
import app.advertise.AdvertiseDataProxyImpl;

import java.util.List;
import java.util.UUID;

public class AdvertiseDataFactoryImpl implements AdvertiseDataFactory {
    @Override
    public AdvertiseDataProxy createAdvertiseData(
            boolean includeDeviceName,
            boolean includeTxPowerLevel,
            List<ManufacturerData> manufacturerData,
            List<UUID> serviceUuids,
            List<ServiceData> serviceData) {

        AdvertiseDataProxy.Builder builder = new AdvertiseDataProxyImpl.Builder();

        // A null list is skipped, so null and empty lists give the same result; entries are added
        // in list order and duplicates are not filtered.
        if (manufacturerData != null) {
            for (ManufacturerData manufacturerDataHolder : manufacturerData) {
                builder.addManufacturerData(manufacturerDataHolder.manufacturerId, manufacturerDataHolder.data);
            }
        }

        if (serviceUuids != null) {
            for (UUID serviceUuid : serviceUuids) {
                // Each java.util.UUID is wrapped in an Android ParcelUuid, the type the builder's
                // service methods take.
                builder.addServiceUuid(new ParcelUuid(serviceUuid));
            }
        }

        if (serviceData != null) {
            for (ServiceData serviceDataHolder : serviceData) {
                builder.addServiceData(new ParcelUuid(serviceDataHolder.serviceUuid), serviceDataHolder.data);
            }
        }

        // The flags are set after the lists, but each call sets an independent field, so this
        // order does not matter.
        builder.setIncludeTxPowerLevel(includeTxPowerLevel);
        builder.setIncludeDeviceName(includeDeviceName);

        return builder.build();
    }
}
