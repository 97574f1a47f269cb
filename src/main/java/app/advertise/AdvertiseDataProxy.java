package app.advertise;

import android.os.ParcelUuid;

import java.util.List;
import java.util.Map;

/**
 * Content of one BLE advertising or scan response packet, as passed to
 * AdvertiserProxy.startAdvertising.
 */
public interface AdvertiseDataProxy {
    List<ParcelUuid> getServiceUuids();

    boolean isIncludeDeviceName();

    boolean isIncludeTxPowerLevel();

    Map<ParcelUuid, byte[]> getServiceData();

    Map<Integer, byte[]> getManufacturerData();

    /**
     * Fluent builder. Each method updates the packet under construction and returns the same
     * builder for chaining.
     */
    interface Builder {
        /**
         * Add service UUID to advertise data.
         */
        AdvertiseDataProxy.Builder addServiceUuid(ParcelUuid serviceUuid);

        /**
         * Add service data to advertise data.
         */
        AdvertiseDataProxy.Builder addServiceData(ParcelUuid serviceDataUuid, byte[] serviceData);

        /**
         * Set whether the device name should be included in advertise packet.
         */
        AdvertiseDataProxy.Builder setIncludeDeviceName(boolean includeDeviceName);

        /**
         * Add manufacturer data to advertise data.
         */
        AdvertiseDataProxy.Builder addManufacturerData(int id, byte[] manufacturerData);

        /**
         * Whether the transmission power level should be included in the advertise packet.
         */
        AdvertiseDataProxy.Builder setIncludeTxPowerLevel(boolean includeTxPowerLevel);

        /**
         * Build the {@link AdvertiseDataProxy}.
         */
        AdvertiseDataProxy build();
    }
}
