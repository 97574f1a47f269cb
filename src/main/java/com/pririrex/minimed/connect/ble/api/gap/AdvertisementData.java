/*
 * Describes one advertising packet or scan response: a type tag, three lists and two include
 * flags, created only through the nested Builder since the constructor is private. Getters hand
 * out unmodifiable views of the stored lists, and equals and hashCode cover all six fields, so two
 * instances with the same content compare equal. BleGapPeripheralRxImpl reads these getters when
 * it feeds AdvertiseDataFactory.
 */
package com.pririrex.minimed.connect.ble.api.gap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * Provides data to be advertised by a GAP peripheral.
 * <ul>
 * <li>TX power is excluded by default</li>
 * </ul>
 */
public final class AdvertisementData {

    private final AdvertisementDataType dataType;
    private final List<ManufacturerData> manufacturerData;
    private final List<UUID> serviceUuids;
    private final List<ServiceData> serviceData;
    private final boolean includeDeviceName;
    private final boolean includeTxPowerLevel;

    /**
     * @return the list of manufacturer specific data
     */
    public List<ManufacturerData> getManufacturerData() {
        // Unmodifiable view over the live list, not a copy: callers cannot add through it, yet
        // later changes to the underlying list show through.
        return Collections.unmodifiableList(this.manufacturerData);
    }

    /**
     * @return the service specific data
     */
    public List<ServiceData> getServiceData() {
        return Collections.unmodifiableList(this.serviceData);
    }

    /**
     * @return the list of service UUIDs to advertise
     */
    public List<UUID> getServiceUuids() {
        return Collections.unmodifiableList(this.serviceUuids);
    }

    /**
     * @return {@code true} if the device name shall be included in the advertisement data.
     */
    public boolean isIncludeDeviceName() {
        return includeDeviceName;
    }

    /**
     * @return {@code true} if the TX power level shall be included in the advertisement data.
     */
    public boolean isIncludeTxPowerLevel() {
        return includeTxPowerLevel;
    }

    @Override
    public boolean equals(Object o) {
        boolean ret = false;

        if (this == o) {
            ret = true;
        } else if (o != null && AdvertisementData.class == o.getClass()) {
            AdvertisementData that = (AdvertisementData) o;
            // Lists compare element by element in order, so the same entries in another order are
            // unequal; the enum and the flags compare directly.
            ret = (this.includeDeviceName == that.includeDeviceName) && (this.includeTxPowerLevel == that.includeTxPowerLevel) &&
                    (this.dataType == that.dataType) && Objects.equals(this.manufacturerData, that.manufacturerData) &&
                    Objects.equals(this.serviceUuids, that.serviceUuids) && Objects.equals(this.serviceData, that.serviceData);
        }

        return ret;
    }

    @Override
    public int hashCode() {
        return Objects.hash(dataType, manufacturerData, serviceUuids,
                serviceData, includeDeviceName, includeTxPowerLevel
        );
    }

    private AdvertisementData(
            AdvertisementDataType dataType,
            List<ManufacturerData> manufacturerData,
            List<UUID> serviceUuids,
            List<ServiceData> serviceData,
            boolean includeDeviceName,
            boolean includeTxPowerLevel) {
        this.dataType = dataType;
        // Stores the builder's list objects as they are, without copying.
        this.manufacturerData = manufacturerData;
        this.serviceUuids = serviceUuids;
        this.serviceData = serviceData;
        this.includeDeviceName = includeDeviceName;
        this.includeTxPowerLevel = includeTxPowerLevel;
    }

    /**
     * Mutable collector; both include flags start false as field defaults, and dataType is fixed
     * when the builder is created.
     */
    public static class Builder {

        private boolean includeDeviceName;
        private boolean includeTxPowerLevel;
        private final AdvertisementDataType dataType;
        private final List<ManufacturerData> manufacturerData;
        private final List<UUID> serviceUuids;
        private final List<ServiceData> serviceData;

        public Builder(AdvertisementDataType dataType) {
            this.dataType = dataType;
            // Each builder gets fresh empty lists, so separate builders never share entries.
            this.manufacturerData = new ArrayList<>();
            this.serviceUuids = new ArrayList<>();
            this.serviceData = new ArrayList<>();
        }

        public Builder addManufacturerData(ManufacturerData data) {
            // No null or duplicate check; entries are kept in the order added.
            this.manufacturerData.add(data);
            return this;
        }

        public Builder addServiceUuid(UUID serviceUuid) {
            this.serviceUuids.add(serviceUuid);
            return this;
        }

        public AdvertisementData build() {
            // The same list objects are passed on, so entries added after build also appear in
            // every instance already built from this builder.
            return new AdvertisementData(this.dataType, this.manufacturerData, this.serviceUuids, this.serviceData,
                    this.includeDeviceName, this.includeTxPowerLevel);
        }

        public Builder setIncludeTxPowerLevel(boolean includeTxPowerLevel) {
            this.includeTxPowerLevel = includeTxPowerLevel;
            return this;
        }
    }

}
