/*
 * Holds the fields of a BLE advertising payload: service UUIDs, per-UUID service data, per-id
 * manufacturer data and two include flags. The nested Builder collects these through chained
 * calls, and build() hands its own list and maps to the constructor. The constructor stores them
 * as given, so the getters return those same collections. Equality, hashing and the text form
 * cover all five fields.
 */
package app.advertise;

import android.os.ParcelUuid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class AdvertiseDataProxyImpl implements AdvertiseDataProxy {

    private boolean includeDeviceName;

    private boolean includeTxPowerLevel;

    private final List<ParcelUuid> serviceUuids;

    private final Map<ParcelUuid, byte[]> serviceData;

    private final Map<Integer, byte[]> manufacturerData;

    /**
     * Stores the given list and maps by reference, without copying, so later changes made to them
     * show through the getters.
     */
    public AdvertiseDataProxyImpl(
            boolean includeDeviceName,
            boolean includeTxPowerLevel,
            List<ParcelUuid> serviceUuids,
            Map<ParcelUuid, byte[]> serviceData,
            Map<Integer, byte[]> manufacturerData) {

        this.includeDeviceName = includeDeviceName;
        this.includeTxPowerLevel = includeTxPowerLevel;
        this.serviceUuids = serviceUuids;
        this.serviceData = serviceData;
        this.manufacturerData = manufacturerData;
    }

    @Override
    public Map<Integer, byte[]> getManufacturerData() {
        return manufacturerData;
    }

    @Override
    public List<ParcelUuid> getServiceUuids() {
        return serviceUuids;
    }

    @Override
    public Map<ParcelUuid, byte[]> getServiceData() {
        return serviceData;
    }

    @Override
    public boolean isIncludeDeviceName() {
        return includeDeviceName;
    }

    @Override
    public boolean isIncludeTxPowerLevel() {
        return includeTxPowerLevel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AdvertiseDataProxyImpl that = (AdvertiseDataProxyImpl) o;
        // Map equality compares values with their own equals, and byte arrays compare by
        // reference, so two payloads holding equal bytes in separate arrays are not equal.
        return includeDeviceName == that.includeDeviceName &&
                includeTxPowerLevel == that.includeTxPowerLevel &&
                Objects.equals(serviceUuids, that.serviceUuids) &&
                Objects.equals(serviceData, that.serviceData) &&
                Objects.equals(manufacturerData, that.manufacturerData);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, keeping the two consistent.
        return Objects.hash(includeDeviceName, includeTxPowerLevel, serviceUuids, serviceData, manufacturerData);
    }

    @Override
    public String toString() {
        return "AdvertiseDataProxyImpl{" +
                "includeDeviceName=" + includeDeviceName +
                ", includeTxPowerLevel=" + includeTxPowerLevel +
                ", servicesUuids=" + serviceUuids +
                ", servicesData=" + serviceData +
                ", manufacturerData=" + manufacturerData +
                '}';
    }

    /**
     * Starts with both flags false and empty collections; every setter returns this so calls can
     * be chained.
     */
    public static class Builder implements AdvertiseDataProxy.Builder {

        private boolean includeDeviceName;

        private boolean includeTxPowerLevel;

        private List<ParcelUuid> serviceUuids = new ArrayList<>();

        private Map<ParcelUuid, byte[]> serviceData = new HashMap<>();

        private Map<Integer, byte[]> manufacturerData = new HashMap<>();

        public Builder() {
        }

        @Override
        public AdvertiseDataProxy.Builder setIncludeDeviceName(boolean includeDeviceName) {
            this.includeDeviceName = includeDeviceName;
            return this;
        }

        @Override
        public AdvertiseDataProxy.Builder addServiceUuid(ParcelUuid serviceUuid) {
            // Appends without checking, so duplicates are kept in order.
            serviceUuids.add(serviceUuid);
            return this;
        }

        @Override
        public AdvertiseDataProxy.Builder addServiceData(ParcelUuid serviceDataUuid, byte[] serviceData) {
            // A second call with the same UUID replaces the earlier array.
            this.serviceData.put(serviceDataUuid, serviceData);
            return this;
        }

        @Override
        public AdvertiseDataProxy.Builder addManufacturerData(int id, byte[] manufacturerData) {
            // A second call with the same id replaces the earlier array, e.g. adding id 6 twice
            // leaves only the last bytes.
            this.manufacturerData.put(id, manufacturerData);
            return this;
        }

        @Override
        public AdvertiseDataProxy.Builder setIncludeTxPowerLevel(boolean includeTxPowerLevel) {
            this.includeTxPowerLevel = includeTxPowerLevel;
            return this;
        }

        @Override
        public AdvertiseDataProxyImpl build() {
            // Passes the builder's own collections, not copies, so add calls made after build also
            // change the object already built.
            return new AdvertiseDataProxyImpl(includeDeviceName,
                    includeTxPowerLevel, serviceUuids, serviceData, manufacturerData);
        }
    }
}
